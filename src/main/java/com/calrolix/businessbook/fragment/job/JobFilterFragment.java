/*
 * Shows a screen for choosing job filters from three category lists (department, location, job
 * type), one shown at a time in a RecyclerView. Picking a category tab highlights it, records the
 * category in filterType and builds a fresh adapter over that list; the search box then narrows
 * that adapter by substring on the category's text field. Ticking a row flips the selected flag on
 * the shared JobFilter object, so the fragment's own lists keep the choices across tab switches.
 * Apply gathers every selected item, closes the screen and hands them to the fragment tagged
 * JobFragment; Clear All unselects everything and asks that fragment to reset its list.
 */
package com.calrolix.businessbook.fragment.job;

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
import com.calrolix.businessbook.model.JobFilter;
import com.calrolix.businessbook.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class JobFilterFragment extends BaseFragment {

    @BindView(R.id.rvFilters)
    RecyclerView rvFilters;
    @BindView(R.id.linearDepartment)
    LinearLayout linearDepartment;
    @BindView(R.id.viewDepartment)
    View viewDepartment;
    @BindView(R.id.linearLocation)
    LinearLayout linearLocation;
    @BindView(R.id.viewLocation)
    View viewLocation;
    @BindView(R.id.linearJobType)
    LinearLayout linearJobType;
    @BindView(R.id.viewJobType)
    View viewJobType;
    @BindView(R.id.edtSearch)
    EditText edtSearch;

    // 0 = department, 1 = location, 2 = job type
    int filterType = -1;
    /**
     * Replaced on each tab click; the search watcher always calls whichever adapter is current at
     * the time of the keystroke.
     */
    JobFilterAdapter filterAdapter;
    /**
     * These lists are used as given, not copied: the adapters, Clear All and Apply all work on the
     * same JobFilter objects, so a row ticked in the list is read back here.
     */
    ArrayList<JobFilter> departments, locations, jobTypes;

    /**
     * Fragments need a public no-argument constructor for re-creation; this one starts with three
     * empty lists, so a re-created fragment shows no filter entries.
     */
    public JobFilterFragment() {
        this(new ArrayList<JobFilter>(), new ArrayList<JobFilter>(), new ArrayList<JobFilter>());
    }

    public JobFilterFragment(ArrayList<JobFilter> departments, ArrayList<JobFilter> locations, ArrayList<JobFilter> jobTypes) {
        this.departments = departments;
        this.locations = locations;
        this.jobTypes = jobTypes;
    }

    /**
     * Needs the bound views, so it runs after binding; selecting the department tab first sets
     * filterType to 0 and creates filterAdapter before the watcher can call filter on it.
     */
    public void initViews() {
        rvFilters.setLayoutManager(new LinearLayoutManager(getActivity()));
        onDepartmentClick();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Filters on every keystroke; switching tabs does not reapply the typed text,
                // because the new adapter starts with its full list.
                filterAdapter.filter(text);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_filter, container, false);
        // Binding must come before initViews, which reads the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * The chosen tab gets a white background and its indicator view shown, the other two go grey
     * and hidden; a new adapter is built so its unfiltered copy matches this tab's list.
     */
    @OnClick
    void onDepartmentClick() {
        filterType = 0;

        linearDepartment.setBackgroundColor(getResources().getColor(R.color.white));
        viewDepartment.setVisibility(View.VISIBLE);
        linearLocation.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        viewLocation.setVisibility(View.GONE);
        linearJobType.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        viewJobType.setVisibility(View.GONE);

        filterAdapter = new JobFilterAdapter(departments);
        rvFilters.setAdapter(filterAdapter);

    }

    /**
     * Same steps as the department tab, applied to the location list with filterType 1.
     */
    @OnClick
    void onLocationtClick() {
        filterType = 1;

        linearDepartment.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        viewDepartment.setVisibility(View.GONE);
        linearLocation.setBackgroundColor(getResources().getColor(R.color.white));
        viewLocation.setVisibility(View.VISIBLE);
        linearJobType.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        viewJobType.setVisibility(View.GONE);

        filterAdapter = new JobFilterAdapter(locations);
        rvFilters.setAdapter(filterAdapter);

    }

    /**
     * Same steps again for the job type list with filterType 2.
     */
    @OnClick
    void onJobTypeClick() {
        filterType = 2;

        linearDepartment.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        viewDepartment.setVisibility(View.GONE);
        linearLocation.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        viewLocation.setVisibility(View.GONE);
        linearJobType.setBackgroundColor(getResources().getColor(R.color.white));
        viewJobType.setVisibility(View.VISIBLE);

        filterAdapter = new JobFilterAdapter(jobTypes);
        rvFilters.setAdapter(filterAdapter);

    }

    @OnClick
    void onClearAllClick() {
        // Unselects items in all three lists, not only the tab on screen.
        for (int i = 0; i < departments.size(); i++) {
            departments.get(i).setSelected(false);
        }
        for (int i = 0; i < locations.size(); i++) {
            locations.get(i).setSelected(false);
        }
        for (int i = 0; i < jobTypes.size(); i++) {
            jobTypes.get(i).setSelected(false);
        }
        // Looked up by tag; if no fragment has that tag, only the selections here are cleared.
        Fragment fragment = getFragmentManager().findFragmentByTag("JobFragment");
        if (fragment != null) {
            JobFragment jobFragment = (JobFragment) fragment;
            jobFragment.resetJobList();
        }
        // Redraws the current tab's rows so their boxes show unchecked.
        filterAdapter.notifyDataSetChanged();
    }

    @OnClick
    void onApplyClick() {
        // Each selected filter is tagged with a short code for its category
        ArrayList<JobFilter> selectedFilters = new ArrayList<>();
        // Lists are scanned in a fixed order, so the result holds departments first, then
        // locations, then job types; for example, one selected department and two selected job
        // types give a list of three in that order.
        for (int i = 0; i < departments.size(); i++) {
            if (departments.get(i).isSelected()) {
                // setTitle replaces the item's title with the category code, and the change stays
                // on the shared object after Apply.
                departments.get(i).setTitle("De");
                selectedFilters.add(departments.get(i));
            }
        }
        for (int i = 0; i < locations.size(); i++) {
            if (locations.get(i).isSelected()) {
                locations.get(i).setTitle("Lo");
                selectedFilters.add(locations.get(i));
            }
        }

        for (int i = 0; i < jobTypes.size(); i++) {
            if (jobTypes.get(i).isSelected()) {
                jobTypes.get(i).setTitle("Jo");
                selectedFilters.add(jobTypes.get(i));
            }
        }
        // With nothing selected the screen stays open and a message is shown instead.
        if (selectedFilters.size() > 0) {


            // popBackStack only queues the pop, so the fragment manager is still reachable for the
            // lookup that follows.
            onBack();
            Fragment fragment = getFragmentManager().findFragmentByTag("JobFragment");
            if (fragment != null) {
                JobFragment jobFragment = (JobFragment) fragment;
                jobFragment.applyFilters(selectedFilters);
            }
        } else {
            showMessage(1, "Please Apply Filter");
        }
    }

    /**
     * Guarded because getFragmentManager returns null once the fragment is no longer attached.
     */
    @OnClick
    public void onBack() {
        if (getFragmentManager() != null)
            getFragmentManager().popBackStack();
    }

    /**
     * visibleItems starts as the very list passed in and is replaced by a new list on each filter
     * call; allItems is a separate list of the same JobFilter references and never changes, so
     * clearing the search brings every item back.
     */
    public class JobFilterAdapter extends RecyclerView.Adapter<JobFilterAdapter.ItemViewHolder> {
        ArrayList<JobFilter> visibleItems;
        private List<JobFilter> allItems;

        public JobFilterAdapter(ArrayList<JobFilter> list) {
            this.visibleItems = list;
            allItems = new ArrayList<>();
            allItems.addAll(list);
        }

        /**
         * Matching is a case-insensitive substring test on the field of the current category; for
         * example, typing Sal on the department tab gives sal, which keeps a department named
         * Sales because sales contains sal.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            visibleItems = new ArrayList<>();
            if (charText.length() == 0) {
                visibleItems.addAll(allItems);
            } else {
                for (int i = 0; i < allItems.size(); i++) {
                    // Null entries are skipped rather than shown.
                    if (allItems.get(i) != null) {
                        if (filterType == 0) {
                            if (allItems.get(i).getDepartment().toLowerCase().contains(charText)) {
                                visibleItems.add(allItems.get(i));
                            }
                        } else if (filterType == 1) {
                            if (allItems.get(i).getLocation().toLowerCase().contains(charText)) {
                                visibleItems.add(allItems.get(i));
                            }
                        } else {
                            if (allItems.get(i).getJobType().toLowerCase().contains(charText)) {
                                visibleItems.add(allItems.get(i));
                            }
                        }

                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_job_filters, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            final JobFilter item = visibleItems.get(position);
            // Set on every bind because row views are reused and would otherwise keep another
            // item's check mark.
            if (item.isSelected())
                holder.checkbox.setChecked(true);
            else
                holder.checkbox.setChecked(false);
            // The label is the category's field followed by the item count in brackets, e.g. Sales
            // (4).
            if (filterType == 0) {
                holder.checkbox.setText(item.getDepartment() + " (" + item.getCount() + ")");
            } else if (filterType == 1) {
                holder.checkbox.setText(item.getLocation() + " (" + item.getCount() + ")");
            } else {
                holder.checkbox.setText(item.getJobType() + " (" + item.getCount() + ")");
            }
            // Captures this row's item and position; it only flips the model flag, while the
            // CheckBox toggles its own check mark.
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isSelected())
                        visibleItems.get(position).setSelected(false);
                    else
                        visibleItems.get(position).setSelected(true);
                }
            });


        }

        @Override
        public int getItemCount() {
            return visibleItems.size();
        }

        /**
         * Its checkbox field is filled by ButterKnife.bind in the constructor.
         */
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
