/*
 * Lists the categories passed in through the "LIST" intent extra, with a toolbar search that
 * narrows the list by name and a button that jumps back to the top. onCreate binds views and calls
 * setupViews, which builds the adapter and all listeners; onCreateOptionsMenu later connects the
 * search view to the toolbar's search item. Tapping a row opens CategoryDetailActivity with that
 * category's name. While the activity is started it receives MessageEvent posts through EventBus
 * and shows each one as a dialog.
 */
package com.calrolix.businessbook.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.event.MessageEvent;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.CategoryItem;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryActivity extends AppCompatActivity {

    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    @BindView(R.id.searchView)
    MaterialSearchView searchView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgScroll)
    ImageView imgScroll;

    CategoryAdapter adapter;
    /**
     * Same list object as the adapter's items, so filtering through the adapter also changes this
     * list.
     */
    ArrayList<CategoryItem> categories;

    private void setupViews() {

        // The extra holds the list sent by the caller, and the cast expects an ArrayList of
        // CategoryItem.
        if (getIntent() != null) {
            categories = new ArrayList<>();
            categories = (ArrayList<CategoryItem>) getIntent().getSerializableExtra("LIST");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvCategory.setLayoutManager(layoutManager);
        // Jumps straight to the first row with no offset and no smooth scrolling.
        imgScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });

        rvCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The top button shows once the first visible row is at position 2 or later, and
                // hides again at positions 0 and 1.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    imgScroll.setVisibility(View.VISIBLE);
                } else {
                    imgScroll.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The adapter is created here, before the search listener below, which calls
        // adapter.filter on every query change.
        adapter = new CategoryAdapter(categories);
        rvCategory.setAdapter(adapter);

        // getSupportActionBar is called only after the toolbar has been installed as the action
        // bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchView.setVoiceSearch(false);
        searchView.setEllipsize(true);
        // Filters on each keystroke; returning false leaves the search view's own handling in
        // place, and submit adds nothing.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

    }

    /**
     * While the search overlay is open, back closes it instead of leaving the activity.
     */
    @Override
    public void onBackPressed() {
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(CategoryActivity.this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setupViews();
    }

    /**
     * Links the search view to the action_search menu item so that tapping it opens the overlay;
     * returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_item, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        return true;
    }

    /**
     * Delivered on the main thread, so the dialog is shown straight from here; only events posted
     * between onStart and onStop arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        UiUtils.showToastDialog(event.getTitle(), event.getMessage(),1, event.getButtonText(),getSupportFragmentManager());
    }

    /**
     * Registering in onStart and unregistering in onStop limit event delivery to the visible
     * period; the two must stay paired, since EventBus rejects registering the same subscriber
     * twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemViewHolder> {

        ArrayList<CategoryItem> items;
        ArrayList<CategoryItem> allItems;

        /**
         * items aliases the caller's list, while allItems is a private snapshot from which every
         * filter starts.
         */
        public CategoryAdapter(ArrayList<CategoryItem> categories) {
            items = categories;
            allItems = new ArrayList<>();
            allItems.addAll(categories);
        }

        /**
         * Case-insensitive substring match on the category name under the default locale; an empty
         * query restores all categories in their original order. Example: "bak" keeps "Bakery".
         */
        public void filter(String text) {
            text = text.toLowerCase(Locale.getDefault());
            items.clear();
            if (text.length() == 0) {
                items.addAll(allItems);
            }
            else {
                for (CategoryItem item : allItems) {
                    if (item.getCatName().toLowerCase(Locale.getDefault()).contains(text)) {
                        items.add(item);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Reading from categories matches the filtered rows because it is the same list as
            // items.
            CategoryItem category = categories.get(position);

            // Loads the item's image into the row, showing default_img until the load completes.
            Glide.with(holder.itemView)
                    .load(category.getImage())
                    .placeholder(R.drawable.default_img)
                    .into(holder.imgCategory);

            holder.txtCategory.setText(category.getCatName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the name goes to the detail screen; no other part of the item is passed
                    // on.
                    Intent intent = new Intent(CategoryActivity.this, CategoryDetailActivity.class);
                    intent.putExtra("CATEGORY_NAME", category.getCatName());
                    startActivity(intent);
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_categories,
                    parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgCategory)
            ImageView imgCategory;
            @BindView(R.id.txtCategory)
            TextView txtCategory;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
