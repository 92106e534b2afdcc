/*
 * Lets the user pick rent filters from three lists (category, rent type and city), shown one at a
 * time in a single RecyclerView. Each tab click sets filterType and swaps in a new
 * RentFilterAdapter over that list; the adapter reads filterType to choose which field to label
 * and search by. Ticking a row flips the hasResults flag on the shared RentSearch object, which is
 * how selections survive tab switches. Apply gathers the flagged entries, tags each with its
 * list's query name, pops this screen and hands them to the fragment tagged "RentFragment". Clear
 * All resets every flag.
 */
package com.calrolix.businessbook.fragment.rent;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.model.RentSearch;

import java.util.ArrayList;
import java.util.List;

public class RentFilterFragment extends BaseFragment {

    @BindView(R.id.rvFilters)
    RecyclerView rvFilters;
    @BindView(R.id.linearType)
    LinearLayout linearType;
    @BindView(R.id.viewType)
    View viewType;
    @BindView(R.id.linearRentType)
    LinearLayout linearRentType;
    @BindView(R.id.viewRentType)
    View viewRentType;
    @BindView(R.id.linearCity)
    LinearLayout linearCity;
    @BindView(R.id.viewCity)
    View viewCity;
    @BindView(R.id.edtSearch)
    EditText edtSearch;


    /**
     * Adapter for the tab currently shown. It is replaced on each tab click, so the search watcher
     * always filters the current one.
     */
    RentFilterAdapter adapter;

    ArrayList<RentSearch> cityFilters;
    ArrayList<RentSearch> rentTypeFilters;
    ArrayList<RentSearch> typeFilters;

    /**
     * Selects the list in use: 0 is category, 1 is rent type and 2 is city; the adapter treats any
     * value other than 0 or 1 as city. It starts at -1, but setupViews calls onTypeClick, which
     * sets it to 0.
     */
    int filterType = -1;

    /**
     * The second list is stored as the rent type list. The lists are kept, not copied, so flag
     * changes made here show on the caller's objects.
     */
    public RentFilterFragment(ArrayList<RentSearch> cityFilters, ArrayList<RentSearch> departmentFilters, ArrayList<RentSearch> typeFilters) {
        this.cityFilters = cityFilters;
        this.rentTypeFilters = departmentFilters;
        this.typeFilters = typeFilters;
    }

    public RentFilterFragment() {
        // Starts with three empty lists, so every tab shows no rows.
        this(new ArrayList<RentSearch>(), new ArrayList<RentSearch>(), new ArrayList<RentSearch>());
    }

    /**
     * Order matters: the layout manager is set and onTypeClick creates the first adapter before
     * the watcher can call adapter.filter.
     */
    public void setupViews() {
        rvFilters.setLayoutManager(new LinearLayoutManager(getActivity()));
        onTypeClick();

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rent_filter, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }


    @OnClick(R.id.btnApply)
    void onApplyClick() {
        // Builds the result in a fixed order: category entries first, then rent type, then city.
        // For example, one ticked category and two ticked cities give three entries with queries
        // RENT_CATEGORY, CITY, CITY. setQuery changes the shared objects themselves.
        ArrayList<RentSearch> filters = new ArrayList<>();
        for (int i = 0; i < typeFilters.size(); i++) {
            if (typeFilters.get(i).hasResults()) {
                typeFilters.get(i).setQuery("RENT_CATEGORY");
                filters.add(typeFilters.get(i));
            }
        }

        for (int i = 0; i < rentTypeFilters.size(); i++) {
            if (rentTypeFilters.get(i).hasResults()) {
                rentTypeFilters.get(i).setQuery("RENT_TYPE");
                filters.add(rentTypeFilters.get(i));
            }
        }
        for (int i = 0; i < cityFilters.size(); i++) {
            if (cityFilters.get(i).hasResults()) {
                cityFilters.get(i).setQuery("CITY");
                filters.add(cityFilters.get(i));
            }
        }

        // With nothing ticked, the screen stays open and shows a message instead.
        if(filters.size()>0) {
            // Pops this screen first. RentFragment is then looked up by tag and cast, and it
            // receives the list only if found.
            onBack();

            Fragment fragment = getFragmentManager().findFragmentByTag("RentFragment");
            if (fragment != null) {
                ((RentFragment) fragment).applyFilters(filters);
            }
        }else{
            showMessage(1, "Please Apply Filter");
        }
    }

    @OnClick(R.id.imgBack)
    public void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Each tab handler shows its own tab in white with its underline view visible, greys the other
     * two and hides their underlines, then binds a fresh adapter over its list.
     */
    @OnClick(R.id.linearCity)
    void onCityClick() {
        filterType = 2;
        linearType.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        viewType.setVisibility(View.GONE);
        linearRentType.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        viewRentType.setVisibility(View.GONE);
        linearCity.setBackgroundColor(getResources().getColor(R.color.white));
        viewCity.setVisibility(View.VISIBLE);
        adapter = new RentFilterAdapter(cityFilters);
        rvFilters.setAdapter(adapter);
    }

    @OnClick(R.id.linearRentType)
    void onDepartmentClick() {
        filterType = 1;
        linearType.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        viewType.setVisibility(View.GONE);
        linearRentType.setBackgroundColor(getResources().getColor(R.color.white));
        viewRentType.setVisibility(View.VISIBLE);
        linearCity.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        viewCity.setVisibility(View.GONE);
        adapter = new RentFilterAdapter(rentTypeFilters);
        rvFilters.setAdapter(adapter);
    }

    @OnClick(R.id.linearType)
    void onTypeClick() {
        filterType = 0;
        linearType.setBackgroundColor(getResources().getColor(R.color.white));
        viewType.setVisibility(View.VISIBLE);
        linearRentType.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        viewRentType.setVisibility(View.GONE);
        linearCity.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        viewCity.setVisibility(View.GONE);
        adapter = new RentFilterAdapter(typeFilters);
        rvFilters.setAdapter(adapter);
    }

    @OnClick(R.id.btnClearAll)
    void onClearAllClick() {
        // Clears the flag on every entry in all three lists, not just the visible one.
        for (int i = 0; i < typeFilters.size(); i++) {
            typeFilters.get(i).setHasResults(false);
        }
        for (int i = 0; i < rentTypeFilters.size(); i++) {
            rentTypeFilters.get(i).setHasResults(false);
        }
        for (int i = 0; i < cityFilters.size(); i++) {
            cityFilters.get(i).setHasResults(false);
        }
        // RentFragment, if present, refreshes its list; the current adapter is then notified so
        // the checkboxes redraw unticked.
        Fragment fragment = getFragmentManager().findFragmentByTag("RentFragment");
        if (fragment != null) {
            ((RentFragment) fragment).refreshList();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * items is the list on screen, and allItems is a copy of the full list taken at construction.
     * Filtering swaps items for a new list built from allItems, so the full list is kept. Both
     * hold the same RentSearch objects, so a tick in a filtered view still reaches the lists that
     * Apply reads.
     */
    public class RentFilterAdapter extends RecyclerView.Adapter<RentFilterAdapter.ItemViewHolder> {
        ArrayList<RentSearch> items;
        private List<RentSearch> allItems;

        public RentFilterAdapter(ArrayList<RentSearch> items) {
            this.items = items;
             this.allItems = new ArrayList<RentSearch>();
            this.allItems.addAll(items);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_job_filters, viewGroup, false);
            return new ItemViewHolder(v);
        }

        /**
         * Matches a case-insensitive substring on the field for the current filterType. An empty
         * query restores all rows, and null entries are skipped. For example, "EL" is lowered to
         * "el" and keeps a city named "Delhi".
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            items = new ArrayList<>();
            if (charText.length() == 0) {
                items.addAll(allItems);
            } else {
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i) != null) {
                        if (filterType == 0) {
                            if (allItems.get(i).getRentCategory().toLowerCase().contains(charText)) {
                                items.add(allItems.get(i));
                            }
                        } else if (filterType == 1) {
                            if (allItems.get(i).getType().toLowerCase().contains(charText)) {
                                items.add(allItems.get(i));
                            }
                        } else {
                            if (allItems.get(i).getCity().toLowerCase().contains(charText)) {
                                items.add(allItems.get(i));
                            }
                        }
                    }

                }
            }
            notifyDataSetChanged();
        }


        @Override
        public void onBindViewHolder(ItemViewHolder viewHolder, final int i) {
            // The checked state is set from hasResults on every bind, because a recycled row would
            // otherwise keep another row's state.
            final RentSearch rentSearch = items.get(i);

            if (rentSearch.hasResults()) {
                viewHolder.checkbox.setChecked(true);
            } else {
                viewHolder.checkbox.setChecked(false);
            }

            // The label is the field for the current tab plus its count, e.g. "Flat (3)".
            if (filterType == 0) {
                viewHolder.checkbox.setText(rentSearch.getRentCategory() + " (" + rentSearch.getCount() + ")");
            } else if (filterType == 1) {
                viewHolder.checkbox.setText(rentSearch.getType() + " (" + rentSearch.getCount() + ")");
            } else {
                viewHolder.checkbox.setText(rentSearch.getCity() + " (" + rentSearch.getCount() + ")");
            }
            // Clicking flips hasResults on the bound entry. The CheckBox toggles its own tick, so
            // the listener only updates the model.
            viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rentSearch.hasResults()) {
                        items.get(i).setHasResults(false);
                    } else {
                        items.get(i).setHasResults(true);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.checkbox)
            CheckBox checkbox;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
