/*
 * A picker fragment. onCreateView inflates the layout, binds its views, then initViews builds a
 * BusinessAdapter over the businesses list and sends every edit of the search text to the
 * adapter's filter. The adapter copies that list once at construction and rebuilds its visible
 * list from the copy on each filter call. A row tap hides the keyboard, pops the picker and hands
 * the business to the fragment tagged AddJobFragment, if that fragment is found.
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
import com.calrolix.businessbook.fragment.job.AddJobFragment;
import com.calrolix.businessbook.model.CityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picker of the user's own businesses (CityItem entries with business id and name),
 * with a search field. The chosen entry goes to the fragment tagged "AddJobFragment".
 */
public class SelectBusinessDialog extends Fragment {

    /**
     * Never null once constructed. The adapter first shows this same list object, until the first
     * filter call replaces its visible list.
     */
    ArrayList<CityItem> businesses;
    BusinessAdapter businessAdapter;

    /**
     * The fragment manager recreates a fragment through this constructor, so a recreated picker
     * starts with an empty list.
     */
    public SelectBusinessDialog() {
        this(new ArrayList<CityItem>());
    }

    /**
     * A null list (the businesses are not loaded yet) shows an empty picker.
     */
    public SelectBusinessDialog(ArrayList<CityItem> businesses) {
        this.businesses = businesses != null ? businesses : new ArrayList<CityItem>();
    }

    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.rvSelectCity)
    RecyclerView rvSelectCity;
    @BindView(R.id.txtSelect)
    TextView txtSelect;

    /**
     * Hides the keyboard only when a view has focus, because the window token comes from the
     * focused view; a null activity or service does nothing.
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
     * Needs the bound views, so it runs only after ButterKnife.bind.
     */
    private void initViews() {
        txtSelect.setText("Select Business");
        rvSelectCity.setLayoutManager(new LinearLayoutManager(getContext()));
        businessAdapter = new BusinessAdapter(businesses);
        rvSelectCity.setAdapter(businessAdapter);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The filter runs on every keystroke, with the full current text.
                businessAdapter.filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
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
            // popBackStack is asynchronous, so this fragment stays attached until the transaction
            // runs, and code after this call can still use the fragment manager.
            getFragmentManager().popBackStack();
        }
    }

    public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.ItemViewHolder> {

        List<CityItem> items;
        /**
         * Snapshot that filtering always reads from, so clearing the search restores the list.
         */
        private List<CityItem> allItems;

        /**
         * allItems is a copy, so later changes to the list passed in do not reach the filter.
         */
        public BusinessAdapter(List<CityItem> items) {
            this.items = items;
            this.allItems = new ArrayList<>();
            allItems.addAll(items);
        }

        /**
         * Case-insensitive substring match on the business name; empty text shows all.
         */
        public void filter(String charText) {
            // Lower-cases both sides, so "tea" matches "City Tea Stall".
            charText = charText.toLowerCase();
            // A new list replaces items instead of changing the old one, which may be the caller's
            // businesses list.
            items = new ArrayList<>();
            // Empty text copies every entry back, null entries included.
            if (charText.length() == 0) {
                items.addAll(allItems);
            } else {
                // Non-empty text skips entries that are null or have no name.
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i) != null && allItems.get(i).getBussName() != null
                            && allItems.get(i).getBussName().toLowerCase().contains(charText)) {
                        items.add(allItems.get(i));
                    }
                }
            }
            // Redraws the whole list, because any number of rows may have changed.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            final CityItem business = items.get(position);
            holder.txtCityName.setText(business.getBussName());
            holder.linearMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyboard is hidden and the picker popped before the business is handed
                    // back.
                    hideKeyboard(getActivity());
                    // Pops the picker first; the fragment manager is still reachable below,
                    // because the pop has not run yet.
                    onCancelClick();
                    if (getFragmentManager() != null) {
                        // The add-job fragment is found by its tag; with no such fragment, the
                        // selection is dropped.
                        Fragment fragment = getFragmentManager().findFragmentByTag("AddJobFragment");
                        if (fragment != null) {
                            ((AddJobFragment) fragment).onBusinessSelected(business);
                        }
                    }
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
            // Counts the visible, possibly filtered, list, not the full snapshot.
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtCityName)
            TextView txtCityName;
            @BindView(R.id.linearMain)
            LinearLayout linearMain;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // Binding through the row view fills txtCityName and linearMain before
                // onBindViewHolder reads them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
