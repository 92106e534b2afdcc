/*
 * Shows the used products of one category in a two-column grid, with pull-to-refresh. initViews
 * sets up the grid and starts fetchSells, which posts the user's id, location, name and city. The
 * reply goes to handleSellsResponse, which keeps the matching listings, sorts them by distance and
 * puts them in a fresh SellAdapter. Each row, bound by ItemViewHolder, shows one product and opens
 * either navigation to it or its detail screen. The category comes from the constructor and
 * survives re-creation through the saved state.
 */
package com.calrolix.businessbook.fragment.sale;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.Listing;

import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Used products of one category (one of the five tiles on the sell screen), nearest first. It
 * asks fetch_sell, as the sell screen does, and keeps the products whose category matches.
 */
public class SellCategoryDetailFragment extends BaseFragment {

    /**
     * The category name as the server stores it, e.g. "Bikes" or "Electronics & Appliances".
     */
    String category;
    /**
     * Replaced, not cleared, by every successful reply. The instance outlives its view, so a view
     * rebuilt from the back stack shows the last list at once, before the new fetch returns.
     */
    ArrayList<Listing> products = new ArrayList<>();
    SellAdapter adapter;

    @BindView(R.id.txtHeaderTitle)
    TextView txtHeaderTitle;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.rvSells)
    RecyclerView rvSells;
    @BindView(R.id.linearNoData)
    LinearLayout linearNoData;

    /**
     * Needed for re-creation by the framework; category is then null until onCreateView reads it
     * back from the saved state.
     */
    public SellCategoryDetailFragment() {
    }

    public SellCategoryDetailFragment(String category) {
        this.category = category;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a fragment rebuilt through the empty constructor can restore its category
        // in onCreateView.
        outState.putString("category", category);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a missing category is restored, so one given through the constructor wins. With no
        // saved state and no argument it stays null, and then no listing will match.
        if (savedInstanceState != null && category == null) {
            category = savedInstanceState.getString("category");
        }
        View view = inflater.inflate(R.layout.fragment_sell_category_detail, container, false);
        // Must come before initViews, which uses the bound views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    public void initViews() {
        txtHeaderTitle.setText(category);
        // Hidden until a reply shows whether the category has any products.
        linearNoData.setVisibility(View.GONE);
        rvSells.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new SellAdapter(products);
        rvSells.setAdapter(adapter);

        // A pull refresh uses the swipe spinner (showProgress false). Offline, it stops the
        // spinner at once, since no reply will come to stop it.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (UiUtils.isNetworkAvailable(getActivity()))
                    fetchSells(false);
                else {
                    swipeToRefresh.setRefreshing(false);
                    showMessage(1, "Please Check internet connection");
                }
            }
        });

        // The first load passes showProgress true, which leaves the swipe spinner off and hands
        // progress display to ResponseDispatcher.
        if (UiUtils.isNetworkAvailable(getActivity()))
            fetchSells(true);
        else
            showMessage(1, "Please Check internet connection");
    }

    @OnClick(R.id.imgBack)
    public void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    public void fetchSells(boolean showProgress) {
        // With showProgress true the swipe spinner stays off; either way handleSellsResponse turns
        // it off.
        if (!showProgress)
            swipeToRefresh.setRefreshing(true);

        // The request does not carry the category, so the server returns all sell listings and the
        // filtering happens in handleSellsResponse.
        RequestParams rp = new RequestParams();
        rp.put("key", AppConstants.API_KEY);
        rp.put("action", "fetch_sell");
        rp.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        rp.put("lat", PrefsHelper.getString(getActivity(), "current_latitude"));
        rp.put("lng", PrefsHelper.getString(getActivity(), "current_longitude"));
        rp.put("user_name", PrefsHelper.getString(getActivity(), "name"));
        rp.put("user_city", PrefsHelper.getString(getActivity(), "city"));

        ResponseDispatcher.fetchData(getActivity(), rp, showProgress, new ResultCallback() {
            @Override
            public void onResult(String response) {
                handleSellsResponse(response);
            }
        });
    }

    /**
     * Keeps the products of this category (case-insensitive), nearest first. A reply without
     * "sucess" 1 leaves the list as it was.
     */
    public void handleSellsResponse(String response) {
        // The reply can arrive after the views are gone, and without this guard the view calls
        // below would throw NullPointerException.
        if (swipeToRefresh == null) {
            return;
        }
        swipeToRefresh.setRefreshing(false);
        try {
            JSONObject jObj = new JSONObject(response);
            // optInt gives 0 when the key is missing or not a number, so such a reply is ignored.
            if (jObj.optInt("sucess") == 1) {
                Type type = new TypeToken<List<Listing>>() {
                }.getType();
                // getJSONArray throws when myoldproduct is absent; the catch below swallows that
                // and leaves the list unchanged.
                List<Listing> all = new Gson().fromJson(jObj.getJSONArray("myoldproduct").toString(), type);
                products = new ArrayList<>();
                for (Listing listing : all) {
                    // For example, with category "Bikes" a listing of "bikes" is kept and one with
                    // no category is skipped.
                    if (listing.getProductCategory() != null && listing.getProductCategory().equalsIgnoreCase(category)) {
                        products.add(listing);
                    }
                }
                Collections.sort(products, new Comparator<Listing>() {
                    @Override
                    public int compare(Listing obj1, Listing obj2) {
                        // Sorts by ascending distance, e.g. 0.4 before 2.5. Collections.sort is
                        // stable, so listings at equal distances keep the server's order.
                        return Double.compare(obj1.getDistance(), obj2.getDistance());
                    }
                });
                // A new adapter is needed because products now points to a new list that the old
                // adapter does not hold.
                adapter = new SellAdapter(products);
                rvSells.setAdapter(adapter);
                linearNoData.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so rows can call the fragment's startActivity, getActivity and
     * addFullFragment.
     */
    public class SellAdapter extends RecyclerView.Adapter<SellAdapter.ItemViewHolder> {

        /**
         * Holds the list it was given, not a copy; getItemCount and bindItem read it by position.
         */
        ArrayList<Listing> items;

        public SellAdapter(ArrayList<Listing> items) {
            this.items = items;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_sell, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.bindItem(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgSellPost)
            ImageView imgSellPost;
            @BindView(R.id.txtCategory)
            TextView txtCategory;
            @BindView(R.id.txtTitle)
            TextView txtTitle;
            @BindView(R.id.txtPrice)
            TextView txtPrice;
            @BindView(R.id.txtAddress)
            TextView txtAddress;
            @BindView(R.id.txtKm)
            TextView txtKm;
            @BindView(R.id.linearKm)
            LinearLayout linearKm;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindItem(int position) {
                final Listing listing = items.get(position);

                // Only the first image is shown; with no images the placeholder is set directly.
                if (listing.getImages() != null && listing.getImages().size() > 0)
                    Glide.with(itemView).load(listing.getImages().get(0).getImage()).placeholder(R.drawable.default_img).into(imgSellPost);
                else
                    imgSellPost.setImageResource(R.drawable.default_img);

                txtCategory.setText(listing.getProductSubcategory());
                txtTitle.setText(listing.getTitle());
                // The price is shown as given, e.g. 2500 as ₹2500, with no number formatting.
                txtPrice.setText("₹" + listing.getPrice());
                txtAddress.setText(listing.getCity());

                // Under 1 km the distance is shown in metres, e.g. 0.4567 as 457 M.
                if (listing.getDistance() < 1) {
                    int meters = (int) Math.round(listing.getDistance() * 1000);
                    txtKm.setText(meters + " M");
                } else
                    txtKm.setText(String.format("%.2f", listing.getDistance()) + " KM");

                linearKm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Opens turn-by-turn navigation to the listing's coordinates.
                            // setPackage limits the intent to the maps app, and when that app is
                            // not installed startActivity throws ActivityNotFoundException, which
                            // is caught below.
                            Uri uri = Uri.parse("google.navigation:q=" + listing.getLat() + "," + listing.getLng());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setPackage("com.google.android.apps.maps");
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(getActivity(), "Please install google map application or change navigation type from setting", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row opens the detail screen for this listing, with the tag
                        // SellDetailFragment.
                        addFullFragment(new SellDetailFragment(listing), "SellDetailFragment");
                    }
                });
            }
        }
    }
}
