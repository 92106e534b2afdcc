/*
 * Shows the businesses of one category, passed in the launching intent as CATEGORY_NAME, in a
 * pull-to-refresh list sorted from nearest to farthest. On creation, setupViews wires the list,
 * the scroll-to-top button, refresh, the toolbar and the search view, then posts an initial load.
 * loadBusinesses sends a request through ResponseDispatcher, and onBusinessListResponse parses the
 * business_list array, sorts it and builds a fresh BusinessAdapter. The adapter's shown list is
 * the same object as the businesses field, so search filtering and the favourite update stay in
 * step. Message events are received through EventBus only between onStart and onStop and are shown
 * as dialogs.
 */
package com.calrolix.businessbook.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.event.MessageEvent;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessSummary;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CategoryDetailActivity extends AppCompatActivity {


    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;

    @BindView(R.id.searchView)
    MaterialSearchView searchView;

    @BindView(R.id.linearNoData)
    LinearLayout linearNoData;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    @BindView(R.id.imgScroll)
    ImageView imgScroll;

    /**
     * Parsed list from the last successful response, sorted by distance; the adapter displays this
     * very list, so filtering rewrites its contents.
     */
    ArrayList<BusinessSummary> businesses;

    /**
     * Category sent with each list request; it becomes null if the intent has no CATEGORY_NAME
     * extra, since getStringExtra returns null for a missing key.
     */
    String categoryName = "";


    BusinessAdapter adapter;
    /**
     * Row position of the last favourite tap, which onFavouriteResponse uses to find the business
     * to update; it stays -1 until a heart is tapped.
     */
    int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail_screen);
        // Binding must come before setupViews, which uses every bound view.
        ButterKnife.bind(this);

        // The light status bar flag, which draws dark status icons, exists only from API 23 on,
        // hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        setupViews();
    }


    private void setupViews() {

        // Final so the scroll-to-top click and the scroll listener can share the same manager.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvCategory.setLayoutManager(layoutManager);

        imgScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the first row, with no animation and no offset.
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
                // Example: once the row at index 2 is the first visible one, the button appears;
                // with index 0 or 1 first, it hides again, so it shows only after the first two
                // rows have scrolled away.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();

                if (firstPosition > 1) {
                    imgScroll.setVisibility(View.VISIBLE);
                } else {
                    imgScroll.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        if (getIntent() != null) {
            categoryName = getIntent().getStringExtra("CATEGORY_NAME");
            toolbar.setTitle(categoryName);
        }

        swipeToRefresh.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture's own spinner is turned off at once; loadBusinesses turns it
                // back on, so when offline it stays off and only the toast appears.
                swipeToRefresh.setRefreshing(false);
                if (UiUtils.isNetworkAvailable(getApplicationContext())) {
                    loadBusinesses();
                } else {
                    UiUtils.showToast(1, "Please Check internet connection", getApplicationContext());
                }
            }
        });
        // Posted so it runs from the view's message queue after onCreate returns rather than
        // inside it, letting the spinner show on the attached view; this is the screen's first
        // load.
        swipeToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(true);
                if (UiUtils.isNetworkAvailable(getApplicationContext())) {
                    loadBusinesses();
                } else {
                    swipeToRefresh.setRefreshing(false);
                    UiUtils.showToast(1, "Please Check internet connection", getApplicationContext());
                }
            }
        });


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow routes through onBackPressed, so an open search closes before the screen
        // does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchView.setVoiceSearch(false);
        searchView.setEllipsize(true);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering happens only on submit; the adapter is null until the first list
                // response arrives, so an earlier submit does nothing.
                if (adapter != null) {
                    adapter.filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves the search view's own handling in place; the list is not
                // filtered while typing.
                return false;
            }
        });
    }

    private void loadBusinesses() {
        // Turned on here as well so every caller, not only the pull gesture, shows progress;
        // onBusinessListResponse turns it off.
        swipeToRefresh.setRefreshing(true);
        ResponseDispatcher dispatcher = new ResponseDispatcher(109, this, false);

        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "fetch_business_bycategory");
        params.put("category", categoryName);
        // The user id and the stored current latitude and longitude are read from PrefsHelper at
        // request time, so each refresh picks up newer values.
        params.put("user_id", PrefsHelper.getString(getApplicationContext(), "user_id"));
        params.put("lat", PrefsHelper.getString(getApplicationContext(), "current_latitude"));
        params.put("lng", PrefsHelper.getString(getApplicationContext(), "current_longitude"));

        dispatcher.dispatchResponse(this, AppConstants.API_URL, params);

    }


    /**
     * Handles the list response: the literal text null means no results and shows the empty view;
     * otherwise the business_list array is turned into BusinessSummary objects with Gson.
     */
    public void onBusinessListResponse(String response) {
        try {
            // Stopped first so the spinner ends on every path, including the empty and error ones.
            swipeToRefresh.setRefreshing(false);

            if (response.equals("null")) {
                rvCategory.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
                return;
            }

            JSONObject jsonObject = new JSONObject(response);

            Gson gson = new Gson();

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // BusinessSummary objects rather than untyped maps.
            Type listType = new TypeToken<List<BusinessSummary>>() {
            }.getType();

            // A missing business_list key makes getJSONArray throw; the catch below logs it and
            // leaves the screen as it was, apart from the spinner.
            businesses = gson.fromJson(jsonObject.getJSONArray("business_list").toString(), listType);

            if (businesses.size() > 0) {
                Collections.sort(businesses, new Comparator<BusinessSummary>() {
                    @Override
                    public int compare(BusinessSummary o1, BusinessSummary o2) {
                        // Ascending distance, so the nearest business comes first.
                        return Double.compare(o1.getDistance(), o2.getDistance());
                    }
                });

                rvCategory.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);

                // A new adapter per response discards any previous search filter, since its full
                // copy is taken from this fresh list.
                adapter = new BusinessAdapter(businesses);
                rvCategory.setAdapter(adapter);
            } else {
                rvCategory.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any parse failure, or a null response failing the equals call, ends here: the stack
            // trace is printed and the visible list is left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Requests the favourite change for one business for the stored user; the tapped row's index
     * was saved in selectedPosition before this call.
     */
    private void addFavourite(String businessId) {

        ResponseDispatcher dispatcher = new ResponseDispatcher(110, this, true);

        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "add_favourite");
        params.put("business_id", businessId);
        params.put("user_id", PrefsHelper.getString(getApplicationContext(), "user_id"));

        dispatcher.dispatchResponse(this, AppConstants.API_URL, params);

    }

    public void onFavouriteResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Success is read from the sucess key; on success the toast text comes from result,
            // and on failure from Result.
            if (jsonObject.optInt("sucess") == 1) {
                UiUtils.showToast(2, jsonObject.optString("result"), getApplicationContext());
                // The returned status becomes the business's fav value; onBindViewHolder draws the
                // filled heart only for the string 1, and notifyDataSetChanged repaints the icon.
                businesses.get(selectedPosition).setFav(jsonObject.optString("status"));
                adapter.notifyDataSetChanged();
            } else {
                UiUtils.showToast(1, jsonObject.optString("Result"), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open search, and only a second press leaves the screen.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_item, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The search view opens from this toolbar item, so it has no trigger until the menu is
        // created.
        searchView.setMenuItem(item);
        return true;
    }


    /**
     * Delivered on the main thread, so the dialog can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        UiUtils.showToastDialog(event.getTitle(), event.getMessage(), 1, event.getButtonText(), getSupportFragmentManager());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the screen is stopped are not
        // shown here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register in onStart; EventBus refuses to register the same subscriber
        // twice, so a missing unregister would break the next start.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adapter over the activity's business list; each row shows logo, name, category, rating,
     * address, distance and favourite state, and filter narrows the shown rows by search text.
     */
    public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.ItemViewHolder> {

        /**
         * Full set that every filter pass reads from; filtering never changes it.
         */
        ArrayList<BusinessSummary> allItems;
        ArrayList<BusinessSummary> filteredItems;

        public BusinessAdapter(ArrayList<BusinessSummary> businesses) {
            allItems = new ArrayList<>();
            // the shown list is the caller's list itself; allItems keeps a copy for filtering
            filteredItems = businesses;

            allItems.addAll(businesses);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false because RecyclerView attaches rows itself.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_home_business, viewGroup, false);
            return new ItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Reads from the filtered list, so positions refer to the rows currently shown.
            final BusinessSummary summary = filteredItems.get(position);

            // Glide, tied to the row view, loads the logo and shows the default image until the
            // logo arrives.
            Glide.with(holder.itemView).load(summary.getLogo())
                    .placeholder(R.drawable.default_img)
                    .into(holder.imgBusiness);

            holder.txtCompanyName.setText(summary.getBusinessName());
            holder.txtCategory.setText(summary.getCategory());
            holder.ratingBar.setRating((float) summary.getRating());
            holder.txtAddress.setText(summary.getAddress());

            // Under one kilometre the distance is shown in metres: 0.4567 rounds to 457 M, and
            // 0.9996 rounds up to 1000 M. From 1.0 upward it has two decimals, so 3.14159 becomes
            // 3.14 KM; String.format uses the default locale, which may write a comma as the
            // decimal mark.
            if (summary.getDistance() < 1.0) {
                int meters = (int) Math.round(summary.getDistance() * 1000);
                holder.txtKm.setText(meters + " M");
            } else {
                holder.txtKm.setText(String.format("%.2f", summary.getDistance()) + " KM");
            }

            // A null fav is treated the same as not favourite.
            if (summary.getFav() != null && summary.getFav().equals("1")) {
                holder.imgFavorite.setImageResource(R.drawable.ic_favorite_fill);
                holder.imgFavorite.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            } else {
                holder.imgFavorite.setImageResource(R.drawable.ic_favorite);
                holder.imgFavorite.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.paytm_gray), PorterDuff.Mode.SRC_IN);
            }

            // Listeners are set again on every bind because holders are reused for other rows;
            // each closure captures this bind's summary and position.
            holder.imgFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UiUtils.isNetworkAvailable(getApplicationContext())) {
                        // Stored before the request so onFavouriteResponse updates the tapped
                        // row's business; because the shown list is businesses itself, a filtered
                        // position still indexes the right entry.
                        selectedPosition = position;
                        addFavourite(summary.getBussId());
                    } else {
                        UiUtils.showToast(1, "Please check internet connection", getApplicationContext());
                    }
                }
            });

            holder.itemView.setOnClickListener((view) -> {
                openDetail(summary, view);
            });

            // Opens ImageViewActivity, which reads the logo URL from the image_path extra.
            holder.imgBusiness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CategoryDetailActivity.this, ImageViewActivity.class);
                    intent.putExtra("image_path", summary.getLogo());
                    startActivity(intent);
                }
            });

            holder.linearKm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Destination as lat,lng for a turn-by-turn navigation URI, and the intent
                        // is restricted to the Google Maps package.
                        String centerLat = summary.getBusinessLat() + "," + summary.getBusinessLng();

                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + centerLat);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Please install google map application or change navigation type from setting", Toast.LENGTH_LONG).show();
                    }

                }
            });


        }

        /**
         * Opens the detail screen, passing only the business id.
         */
        private void openDetail(BusinessSummary summary, View view) {
            Intent intent = new Intent(CategoryDetailActivity.this, BusinessDetailActivity.class);
            intent.putExtra("BUSINESS_ID", summary.getBussId());
            startActivity(intent);
        }


        @Override
        public int getItemCount() {

            return filteredItems.size();
        }

        /**
         * Rebuilds the shown list in place. It lower-cases the query with the default locale and
         * keeps items whose name, product or about text contains it; an empty query restores every
         * item. Example: the query Cafe matches a business named Blue Cafe or one whose about text
         * mentions cafe.
         */
        public void filter(String query) {

            query = query.toLowerCase(Locale.getDefault());
            // Clearing filteredItems also empties the activity's businesses list, as they are one
            // object; allItems is untouched, so a later empty query brings everything back.
            filteredItems.clear();
            if (query.length() == 0) {
                filteredItems.addAll(allItems);
            } else {
                for (BusinessSummary item : allItems) {
                    if (item.getBusinessName().toLowerCase(Locale.getDefault()).contains(query) ||
                            item.getProduct().toLowerCase(Locale.getDefault()).contains(query) ||
                            item.getAbout().toLowerCase(Locale.getDefault()).contains(query)) {
                        filteredItems.add(item);
                    }
                }
            }

            // Full refresh, because the whole contents of the list may have changed.
            notifyDataSetChanged();
        }


        /**
         * Holder for one row; ButterKnife.bind fills its fields through the generated
         * CategoryDetailActivity$BusinessAdapter$ItemViewHolder_ViewBinding class.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.imgBusiness)
            ImageView imgBusiness;

            @BindView(R.id.imgFavorite)
            ImageView imgFavorite;

            @BindView(R.id.txtCompanyName)
            TextView txtCompanyName;

            @BindView(R.id.txtCategory)
            TextView txtCategory;

            @BindView(R.id.txtAddress)
            TextView txtAddress;

            @BindView(R.id.ratingBar)
            RatingBar ratingBar;

            @BindView(R.id.txtKm)
            TextView txtKm;

            @BindView(R.id.linearKm)
            LinearLayout linearKm;

            public ItemViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }

        }
    }
}
