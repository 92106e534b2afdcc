/*
 * Shows the cached categories in a list, narrows the list as the user types, and hands the tapped
 * category to the host activity. onCreateView binds the views and calls initViews, which loads the
 * list and builds CategoryAdapter. The adapter keeps a full copy and swaps in a filtered list on
 * each keystroke. A row tap hides the keyboard, pops this picker from the back stack and then
 * calls AddBusinessActivity.setCategory.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.AddBusinessActivity;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picker of business categories with a search field. The categories are the ones the
 * home screen last received (pref CATEGORY_LIST); the chosen one goes to
 * AddBusinessActivity.setCategory.
 */
public class SelectCategoryDialog extends Fragment {

    /**
     * The list loaded from preferences; the adapter starts with this same list object.
     */
    List<CategoryItem> categories;
    CategoryAdapter categoryAdapter;

    public SelectCategoryDialog() {
    }

    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.rvSelectCity)
    RecyclerView rvSelectCity;
    @BindView(R.id.txtSelect)
    TextView txtSelect;

    /**
     * Hides the soft keyboard only when the activity has a focused view, because the window token
     * comes from that view.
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
     * Reads the cached category list. A missing or unreadable cache gives an empty list.
     */
    private List<CategoryItem> loadCategories() {
        List<CategoryItem> list = null;
        try {
            // Any exception here, such as one from a malformed JSON string, is caught below and
            // leads to the empty list.
            String json = PrefsHelper.getString(getActivity(), "CATEGORY_LIST");
            if (!json.isEmpty()) {
                // The TypeToken subclass keeps the generic type, so Gson builds CategoryItem
                // objects rather than generic maps.
                list = new Gson().fromJson(json, new TypeToken<List<CategoryItem>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null, which the adapter's constructor relies on when it copies the list.
        return list != null ? list : new ArrayList<CategoryItem>();
    }

    private void initViews() {
        // The layout is shared with the city picker, so the heading is set here.
        txtSelect.setText("Select Category");
        categories = loadCategories();
        rvSelectCity.setLayoutManager(new LinearLayoutManager(getContext()));
        // filter replaces the adapter's items with new lists, so this shared list keeps every
        // category.
        categoryAdapter = new CategoryAdapter(categories);
        rvSelectCity.setAdapter(categoryAdapter);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change to the text and refilters from the full copy each time.
                categoryAdapter.filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment manager adds the returned
        // view.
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
     * Shows items, which starts as the given list and, after any filter call, is a new filtered
     * list.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemViewHolder> {

        List<CategoryItem> items;
        /**
         * Snapshot that filtering always reads from, so clearing the search restores the list.
         */
        private List<CategoryItem> allItems;

        /**
         * items must not be null; loadCategories guarantees a list.
         */
        public CategoryAdapter(List<CategoryItem> items) {
            this.items = items;
            this.allItems = new ArrayList<>();
            allItems.addAll(items);
        }

        /**
         * Case-insensitive substring match on the category name; empty text shows all.
         */
        public void filter(String charText) {
            // Uses the default locale. For example, typing "HO" becomes "ho", which matches
            // "Hotels" and "Shoes".
            charText = charText.toLowerCase();
            // A fresh list, so the list passed to the constructor is never changed.
            items = new ArrayList<>();
            if (charText.length() == 0) {
                items.addAll(allItems);
            } else {
                for (int i = 0; i < allItems.size(); i++) {
                    // Null entries and entries with a null name never match.
                    if (allItems.get(i) != null && allItems.get(i).getCatName() != null
                            && allItems.get(i).getCatName().toLowerCase().contains(charText)) {
                        items.add(allItems.get(i));
                    }
                }
            }
            // Redraws the whole list, because the rows may have changed anywhere.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            final CategoryItem category = items.get(position);
            holder.txtCityName.setText(category.getCatName());
            // Set on every bind, because a recycled holder must act on the category now at this
            // position.
            holder.linearMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyboard is hidden and the picker popped before the category is handed
                    // back.
                    hideKeyboard(getActivity());
                    onCancelClick();
                    // The host must be AddBusinessActivity; any other host makes this cast throw.
                    if (getActivity() != null) {
                        ((AddBusinessActivity) getActivity()).setCategory(category);
                    }
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the same row layout as the city picker, which is why the holder's fields carry
            // city names.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialog_slelect_city, parent, false);
            return new ItemViewHolder(v);
        }

        @Override
        public int getItemCount() {
            // Counts the shown items, which may be filtered.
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
