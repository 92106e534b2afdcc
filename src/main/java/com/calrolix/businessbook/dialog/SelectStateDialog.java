/*
 * Shows a searchable list of states taken from CityItem entries. When opened with caller type 1,
 * it passes the tapped state to the hosting AddBusinessActivity. onCreateView inflates and binds
 * the shared selection layout, sets the heading, builds the adapter over the given list, and wires
 * the search box to the adapter's filter. Rows show and match on getState. Any row tap hides the
 * keyboard and pops this fragment; with any other caller type, nothing is reported back.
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
import com.calrolix.businessbook.activity.AddBusinessActivity;
import com.calrolix.businessbook.model.CityItem;

import java.util.ArrayList;
import java.util.List;

public class SelectStateDialog extends Fragment {

    List<CityItem> states;
    /**
     * Only the value 1 is acted on in a row click; the default 0 makes a tap just close the list.
     */
    int callerType = 0;
    SelectCityAdapter cityAdapter;

    /**
     * Used when the framework recreates the fragment; the list is empty and callerType stays 0.
     */
    public SelectStateDialog() {
        this.states = new ArrayList<>();
    }

    public SelectStateDialog(List<CityItem> states, int callerType) {
        this.states = states;
        this.callerType = callerType;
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
        // Set in code because the same layout is inflated by the rent-type and sale-type dialogs,
        // each with its own heading.
        txtSelect.setText("Select State");
        initRecyclerView();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on the whole current text, so removing characters widens the list again.
                cityAdapter.filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initRecyclerView() {
        rvSelectCity.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter snapshots states here; later filters draw from that copy.
        cityAdapter = new SelectCityAdapter(this.states);
        rvSelectCity.setAdapter(cityAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_select_city, container, false);
        // Must precede initViews, which uses txtSelect, edtSearch and rvSelectCity.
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
     * Holds a fixed copy of all entries and the visible list rebuilt by filter. Click handlers
     * index the visible list.
     */
    public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.ItemViewHolder> {

        List<CityItem> items;
        private List<CityItem> allItems;

        public SelectCityAdapter(List<CityItem> items) {
            this.items = items;
            this.allItems = new ArrayList<>();
            allItems.addAll(items);
        }

        /**
         * Lowercases the query and keeps the entries whose lowercased state contains it, skipping
         * null entries. For example, "KER" becomes "ker" and keeps an entry whose state is
         * "Kerala". An empty query restores every entry, and the whole view is refreshed
         * afterwards.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            items = new ArrayList<>();
            if (charText.length() == 0) {
                items.addAll(allItems);
            } else {
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i) != null && allItems.get(i).getState().toLowerCase().contains(charText)) {
                        items.add(allItems.get(i));
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.txtCityName.setText(items.get(position).getState());
            holder.linearMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every tap closes the list whatever the caller type; only the delivery below
                    // depends on callerType.
                    hideKeyboard(getActivity());
                    onCancelClick();

                    // Caller type 1 is the add-business screen, which receives the picked state
                    if (callerType == 1 && getActivity() != null) {
                        ((AddBusinessActivity) getActivity()).setState(items.get(position).getState());
                    }
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false since the RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialog_slelect_city, parent, false);
            return new ItemViewHolder(v);
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, which may be shorter than the full set.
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
