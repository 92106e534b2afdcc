/*
 * Shows a full-screen list of eight fixed blood groups and passes the tapped one back to the
 * registration or profile screen. onCreateView inflates the layout, binds views through
 * ButterKnife, and only then fills the RecyclerView, so rvBloodGroups is set before
 * populateBloodGroups uses it. Tapping a row pops this fragment off the back stack, then looks up
 * fragments tagged "RegisterFragment" and "ProfileFragment" and calls setBloodGroup on each one
 * found. The cancel label only pops the back stack.
 */
package com.calrolix.businessbook.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.login.RegisterFragment;
import com.calrolix.businessbook.fragment.profile.ProfileFragment;

import java.util.ArrayList;

public class BloodGroupDialog extends Fragment {

    @BindView(R.id.rvBloodGroups)
    RecyclerView rvBloodGroups;

    private void setupViews() {
        populateBloodGroups();
    }

    private void populateBloodGroups() {
        // These strings go unchanged to the receiving screens, so the exact spelling and order
        // here are what the list shows and what those screens receive.
        ArrayList<String> bloodGroups = new ArrayList<>();
        bloodGroups.add("A - Positive");
        bloodGroups.add("A - Negative");
        bloodGroups.add("B - positive");
        bloodGroups.add("B - Negative");

        bloodGroups.add("O - Negative");
        bloodGroups.add("O - Positive");
        bloodGroups.add("AB - Positive");
        bloodGroups.add("AB - Negative");

        // A RecyclerView shows no rows without a layout manager, so this vertical one must be set
        // along with the adapter.
        rvBloodGroups.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBloodGroups.setAdapter(new BloodGroupAdapter(bloodGroups));
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_blood, container, false);
        // Binding has to happen before setupViews, because populateBloodGroups dereferences
        // rvBloodGroups.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @OnClick(R.id.txtCancel)
    void onCancelClick() {
        // getFragmentManager returns null once the fragment is detached, and the pop is skipped in
        // that case.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    public class BloodGroupAdapter extends RecyclerView.Adapter<BloodGroupAdapter.ItemViewHolder> {

        ArrayList<String> bloodGroups;

        public BloodGroupAdapter(ArrayList<String> bloodGroups) {
            this.bloodGroups = bloodGroups;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // The position given to this bind call picks the label and, through the listener
            // below, the value handed back.
            holder.txtBloodGroup.setText(bloodGroups.get(position));

            holder.linearMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCancelClick();
                    // Hand the chosen group to whichever form screen opened the dialog
                    if (getFragmentManager() != null) {
                        // findFragmentByTag finds a fragment only if it was added under exactly
                        // this tag, and the cast expects that tag to belong to a RegisterFragment.
                        Fragment fragment = getFragmentManager().findFragmentByTag("RegisterFragment");
                        if (fragment != null) {
                            ((RegisterFragment) fragment).setBloodGroup(bloodGroups.get(position));
                        }

                        // Both lookups run, so if both screens are in the manager, both receive
                        // the same value.
                        Fragment fragment2 = getFragmentManager().findFragmentByTag("ProfileFragment");
                        if (fragment2 != null) {
                            ((ProfileFragment) fragment2).setBloodGroup(bloodGroups.get(position));
                        }
                    }
                }
            });
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_blood_group, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return bloodGroups.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.linearMain)
            LinearLayout linearMain;

            @BindView(R.id.txtBloodGroup)
            TextView txtBloodGroup;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
