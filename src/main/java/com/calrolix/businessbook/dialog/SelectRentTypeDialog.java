/*
 * Shows a searchable list of rent-type names and hands the tapped name back to the fragment tagged
 * AddRentFragment. onCreateView inflates the shared selection layout, binds the views, builds the
 * adapter over the list passed in, and hooks the search box so that each edit re-filters the
 * adapter. Tapping a row hides the keyboard, pops this fragment off the back stack, then calls
 * onRentTypeSelected on the rent form if a fragment with that tag is found. Cancel pops the back
 * stack without reporting anything.
 */
package com.calrolix.businessbook.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.model.NamedItem;
import com.calrolix.businessbook.fragment.rent.AddRentFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectRentTypeDialog extends Fragment {

    /**
     * List handed to the adapter in initRecyclerView; the adapter takes a snapshot of it there,
     * and every filter result is drawn from that snapshot.
     */
    List<NamedItem> rentTypes;
    SelectRentTypeAdapter rentTypeAdapter;

    public SelectRentTypeDialog(List<NamedItem> rentTypes) {
        this.rentTypes = rentTypes;
    }

    /**
     * The framework recreates fragments through the no-argument constructor, so a recreated dialog
     * starts with an empty list and shows no rows.
     */
    public SelectRentTypeDialog() {
        this(new ArrayList<NamedItem>());
    }

    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.rvSelectCity)
    RecyclerView rvSelectCity;

    /**
     * Does nothing unless there is an activity, an input method service and a focused view whose
     * window token can be passed on.
     */
    private void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound list and search box. The adapter
     * is created before the watcher is added, so the first keystroke always finds it.
     */
    private void initViews() {
        initRecyclerView();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on the whole current text rather than the change, so deleting characters
                // widens the list again.
                rentTypeAdapter.filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initRecyclerView() {
        rvSelectCity.setLayoutManager(new LinearLayoutManager(getContext()));
        rentTypeAdapter = new SelectRentTypeAdapter(rentTypes);
        rvSelectCity.setAdapter(rentTypeAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_select_city, container, false);
        // Binding must come before initViews; otherwise edtSearch and rvSelectCity are still null
        // when it uses them.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    @OnClick(R.id.txtCancel)
    public void onCancelClick() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Holds a fixed copy of every entry plus the visible list that filter rebuilds. Positions used
     * in binding and clicks index the visible list.
     */
    public class SelectRentTypeAdapter extends RecyclerView.Adapter<SelectRentTypeAdapter.ItemViewHolder> {

        List<NamedItem> items;
        /**
         * Copied once in the constructor and not changed afterwards, so every filter starts again
         * from the full set.
         */
        private List<NamedItem> allItems;

        public SelectRentTypeAdapter(List<NamedItem> items) {
            this.items = items;
            this.allItems = new ArrayList<>();
            allItems.addAll(items);
        }

        /**
         * Lowercases the query and keeps the entries whose lowercased name contains it anywhere,
         * skipping null entries. For example, "TH" becomes "th" and keeps "Monthly" but not
         * "Daily". An empty query restores every entry. A new list is built on each call, then the
         * whole view is refreshed.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            items = new ArrayList<>();
            if (charText.length() == 0) {
                items.addAll(allItems);
            } else {
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i) != null && allItems.get(i).getName().toLowerCase().contains(charText)) {
                        items.add(allItems.get(i));
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.txtCityName.setText(items.get(position).getName());
            holder.linearMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard(getActivity());
                    onCancelClick();

                    // The form is found by tag only after the pop is requested; if no fragment has
                    // that tag, the pick is dropped. The cast requires the tagged fragment to be
                    // an AddRentFragment.
                    if (getFragmentManager() != null) {
                        Fragment fragment = getFragmentManager().findFragmentByTag("AddRentFragment");
                        if (fragment != null) {
                            AddRentFragment addRentFragment = (AddRentFragment) fragment;
                            // Reads from the visible list at the position captured when this row
                            // was bound.
                            addRentFragment.onRentTypeSelected(items.get(position).getName());
                        }
                    }
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself. The parent
            // is still passed so the row's layout params apply.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialog_slelect_city, parent, false);
            return new ItemViewHolder(v);
        }

        @Override
        public int getItemCount() {
            // Counts the visible list, which after a filter can be shorter than the full set.
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtCityName)
            TextView txtCityName;
            @BindView(R.id.linearMain)
            LinearLayout linearMain;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
