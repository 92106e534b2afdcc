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
import com.calrolix.businessbook.activity.AddBusinessActivity;
import com.calrolix.businessbook.fragment.job.AddJobFragment;
import com.calrolix.businessbook.fragment.login.RegisterFragment;
import com.calrolix.businessbook.fragment.profile.ProfileFragment;
import com.calrolix.businessbook.fragment.rent.AddRentFragment;
import com.calrolix.businessbook.model.CityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picker of cities with a search field. The chosen city name goes to the caller's
 * setCity: the add-business screen for callerType 1, otherwise the register, profile, add-rent or
 * add-vacancy fragment found under its tag.
 */
public class SelectCityDialog extends Fragment {

    List<CityItem> cities;
    int callerType = 0;
    CityAdapter cityAdapter;

    /**
     * A picker the framework re-creates through this constructor starts with no cities and
     * callerType 0, as neither value is saved.
     */
    public SelectCityDialog() {
        this(null, 0);
    }

    /**
     * callerType 1 hands the choice to AddBusinessActivity; 0 to the fragment that opened the
     * picker. A null list (the cities are not loaded yet) shows an empty picker.
     */
    public SelectCityDialog(List<CityItem> cities, int callerType) {
        // The list is kept by reference and copied into the adapter in onCreateView; changes after
        // that never reach the search.
        this.cities = cities != null ? cities : new ArrayList<CityItem>();
        this.callerType = callerType;
    }

    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.rvSelectCity)
    RecyclerView rvSelectCity;
    @BindView(R.id.txtSelect)
    TextView txtSelect;

    /**
     * Does nothing unless there is an activity, an input manager and a focused view.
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

    private void initViews() {
        txtSelect.setText("Select City");
        initRecyclerView();
        // Each keystroke refilters; the adapter exists once initRecyclerView has run.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                cityAdapter.filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initRecyclerView() {
        rvSelectCity.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter copies this.cities, so the picker shows whatever the list holds at this
        // point.
        cityAdapter = new CityAdapter(this.cities);
        rvSelectCity.setAdapter(cityAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_select_city, container, false);
        // Binding must come before initViews, which reads the bound views.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    @OnClick(R.id.txtCancel)
    public void onCancelClick() {
        // Pops the back stack entry that showed this picker; a detached picker has no manager.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Hands the chosen city to the caller. For callerType 0 every one of the four fragments
     * present under its tag receives it.
     */
    private void deliverCity(String city) {
        // Only 1 selects the activity; every other value, not just 0, goes to the tag lookup.
        if (callerType == 1) {
            // The host must be AddBusinessActivity, or the cast throws.
            if (getActivity() != null) {
                ((AddBusinessActivity) getActivity()).setCity(city);
            }
            return;
        }
        if (getFragmentManager() != null) {
            // Each tag must belong to a fragment of the matching class, or the cast throws. With
            // no break, the order only sets who is called first.
            Fragment register = getFragmentManager().findFragmentByTag("RegisterFragment");
            if (register != null) {
                ((RegisterFragment) register).setCity(city);
            }
            Fragment profile = getFragmentManager().findFragmentByTag("ProfileFragment");
            if (profile != null) {
                ((ProfileFragment) profile).setCity(city);
            }
            Fragment addRent = getFragmentManager().findFragmentByTag("AddRentFragment");
            if (addRent != null) {
                ((AddRentFragment) addRent).setCity(city);
            }
            Fragment addJob = getFragmentManager().findFragmentByTag("AddJobFragment");
            if (addJob != null) {
                ((AddJobFragment) addJob).setCity(city);
            }
        }
    }

    public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ItemViewHolder> {

        List<CityItem> items;
        /**
         * Snapshot that filtering always reads from, so clearing the search restores all cities.
         */
        private List<CityItem> allItems;

        public CityAdapter(List<CityItem> items) {
            this.items = items;
            this.allItems = new ArrayList<>();
            // Copied once, so filtering never changes the list the dialog was given.
            allItems.addAll(items);
        }

        /**
         * Case-insensitive substring match on the city name; empty text shows all. For example,
         * "pur" keeps "Jaipur" and "Nagpur".
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            // A fresh list each time; the first keystroke thus stops the adapter sharing the
            // caller's list.
            items = new ArrayList<>();
            if (charText.length() == 0) {
                items.addAll(allItems);
            } else {
                for (int i = 0; i < allItems.size(); i++) {
                    // Null entries or names are skipped by a non-empty query yet kept by an empty
                    // one.
                    if (allItems.get(i) != null && allItems.get(i).getCityName() != null
                            && allItems.get(i).getCityName().toLowerCase().contains(charText)) {
                        items.add(allItems.get(i));
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The name is read at bind time, so a tap delivers the text shown in that row.
            final String city = items.get(position).getCityName();
            holder.txtCityName.setText(city);
            holder.linearMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyboard is hidden and the picker popped before the city is handed back.
                    hideKeyboard(getActivity());
                    // popBackStack is asynchronous, so deliverCity still finds the fragment
                    // manager and the tagged fragments right after.
                    onCancelClick();
                    deliverCity(city);
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialog_slelect_city, parent, false);
            return new ItemViewHolder(v);
        }

        @Override
        public int getItemCount() {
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
