/*
 * Shows a searchable list of category names and reports the tapped one to the fragment tagged
 * AddSaleFragment, either as a sub category or as a brand. The selectType string picks the mode:
 * in initViews it sets the heading, and on a row tap it decides which AddSaleFragment method
 * receives the name. onCreateView inflates and binds the layout, then initViews wires the search
 * box to the adapter's filter and attaches the adapter. A row tap hides the keyboard and pops this
 * fragment before notifying the form; Cancel only pops.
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
import com.calrolix.businessbook.model.Category;
import com.calrolix.businessbook.fragment.sale.AddSaleFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectSaleTypeDialog extends Fragment {

    List<Category> saleTypes;
    /**
     * Compared case-insensitively with "SUB", so "sub" also means sub-category mode. Every other
     * value, including the empty default, means brand mode.
     */
    String selectType;
    SelectSellTypeAdapter saleTypeAdapter;

    /**
     * Used when the framework recreates the fragment; gives an empty list and brand mode.
     */
    public SelectSaleTypeDialog() {
        this(new ArrayList<Category>(), "");
    }

    public SelectSaleTypeDialog(List<Category> saleTypes, String selectType) {
        this.saleTypes = saleTypes;
        this.selectType = selectType;
    }

    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.rvSelectCity)
    RecyclerView rvSelectCity;
    @BindView(R.id.txtSelect)
    TextView txtSelect;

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
        // "SUB" lists sub categories, anything else lists brands
        if (selectType.equalsIgnoreCase("SUB")) {
            txtSelect.setText("Select Sub Category");
        } else {
            txtSelect.setText("Select Brand");
        }

        // The watcher is registered before the adapter is created below. That ordering holds
        // because the watcher only calls the adapter once the user types, after initViews has
        // finished.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-filters on the whole current text each time, so clearing the box shows every
                // category again.
                saleTypeAdapter.filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        rvSelectCity.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter snapshots saleTypes here, so every later filter draws from the list as it
        // was at this point.
        saleTypeAdapter = new SelectSellTypeAdapter(this.saleTypes);
        rvSelectCity.setAdapter(saleTypeAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_select_city, container, false);
        // Binding must come before initViews, which reads txtSelect, edtSearch and rvSelectCity.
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
     * Holds a fixed copy of all categories and the visible list rebuilt by filter. Binding and
     * clicks index the visible list.
     */
    public class SelectSellTypeAdapter extends RecyclerView.Adapter<SelectSellTypeAdapter.ItemViewHolder> {

        List<Category> items;
        private List<Category> allItems;

        public SelectSellTypeAdapter(List<Category> items) {
            this.items = items;
            this.allItems = new ArrayList<>();
            allItems.addAll(items);
        }

        /**
         * Lowercases the query and keeps the categories whose lowercased name contains it,
         * skipping null entries. For example, "SHO" becomes "sho" and keeps "Shoes". An empty
         * query copies back the whole set. The view is refreshed after each call.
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

                    if (getFragmentManager() != null) {
                        // If no fragment carries this tag the pick is dropped. The cast requires
                        // the tagged fragment to be an AddSaleFragment.
                        Fragment fragment = getFragmentManager().findFragmentByTag("AddSaleFragment");
                        if (fragment != null) {
                            AddSaleFragment addSaleFragment = (AddSaleFragment) fragment;
                            // Mode is checked again at tap time, with the same test as the
                            // heading. "SUB" sends the name to onSubCategorySelected, and any
                            // other value sends it to setBrand.
                            if (selectType.equalsIgnoreCase("SUB")) {
                                addSaleFragment.onSubCategorySelected(items.get(position).getName());
                            } else {
                                addSaleFragment.setBrand(items.get(position).getName());
                            }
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
            // Size of the filtered list, not of the full set.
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
