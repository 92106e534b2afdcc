/*
 * Shows the business list. loadBusinessList posts a business_list request with the stored user id
 * and coordinates. handleBusinessListResponse parses the reply into businesses, sorts it by
 * distance and attaches a fresh BusinessAdapter, whose rows open details, the logo image,
 * navigation or a favourite toggle. The favourite flow relies on shared state: a tap on the icon
 * stores the row index in selectedPosition before addFavourite sends the request, and
 * handleFavouriteResponse writes the returned status into that same list entry. Both the pull
 * gesture and a posted first run start loading, and only when the network is available.
 */
package com.calrolix.businessbook.fragment.business;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.BusinessDetailActivity;
import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessSummary;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class BusinessFragment extends BaseFragment {

    /**
     * The adapter reads this field directly rather than keeping its own copy, so each successful
     * list reply replaces what every row shows. It is assigned just before an adapter is attached.
     */
    ArrayList<BusinessSummary> businesses;
    @BindView(R.id.rvBusiness)
    RecyclerView rvBusiness;
    BusinessAdapter adapter;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.imgScroll)
    ImageView imgScroll;

    @BindView(R.id.txtAddBusiness)
    TextView txtAddBusiness;
    /**
     * Index of the row whose favourite icon was last tapped, and -1 until the first tap.
     * handleFavouriteResponse uses it to decide which entry the reply belongs to.
     */
    int selectedPosition = -1;


    //region CALLS

    private void loadBusinessList() {
        // Shows the spinner at once; handleBusinessListResponse turns it off when the reply
        // arrives.
        swipeToRefresh.setRefreshing(true);
        ResponseDispatcher dispatcher = new ResponseDispatcher(133, this, false);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "business_list");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        // The coordinates come from preferences, so the distances in the reply reflect the last
        // stored location.
        params.put("lat", PrefsHelper.getString(getActivity(), "current_latitude"));
        params.put("lng", PrefsHelper.getString(getActivity(), "current_longitude"));
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * Sends only the business and user ids. The new favourite state comes from the reply's status
     * field rather than being toggled locally, so the icon changes only after the server answers.
     */
    private void addFavourite(String businessId) {
        ResponseDispatcher dispatcher = new ResponseDispatcher(136, this, false);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "add_favourite");
        params.put("business_id", businessId);
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    //endregion

    public void initViews() {
        // The scroll-to-top click and the scroll listener both capture this same layout manager,
        // because they need its row positions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvBusiness.setLayoutManager(layoutManager);
        imgScroll.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Offset 0 places the first row flush with the top, and the list jumps there
                // rather than animating.
                layoutManager.scrollToPositionWithOffset(0,0);
            }
        });
        rvBusiness.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The button appears once the first visible row is at index 2 or later. For
                // example, a first visible position of 1 gives GONE and 2 gives VISIBLE.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    imgScroll.setVisibility(View.VISIBLE);
                } else {
                    imgScroll.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The gesture's own indicator is cleared first. loadBusinessList sets it again
                // only if a request is actually sent, so the spinner does not stay on when
                // offline.
                swipeToRefresh.setRefreshing(false);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    loadBusinessList();
                } else showMessage(1, "Please Check internet connection");
            }
        });

        // Posting queues the first load on the view's message queue, so it runs after onCreateView
        // has returned. The offline branch must switch the indicator off itself because
        // loadBusinessList is skipped.
        swipeToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(true);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    loadBusinessList();
                } else {
                    swipeToRefresh.setRefreshing(false);
                    showMessage(1, "Please Check internet connection");
                }
            }
        });
    }

    public void handleBusinessListResponse(String response) {
        try {
            // Turned off before parsing, so a malformed reply, whose exception is only printed,
            // still ends the refresh.
            swipeToRefresh.setRefreshing(false);
            JSONObject json = new JSONObject(response);
            // optInt yields 0 when the sucess key is missing or not a number, so such replies fall
            // to the else branch and show the result text.
            if (json.optInt("sucess") == 1) {
                // getString throws when mybusiness is missing, and the catch below then leaves the
                // previous list and adapter on screen.
                if(json.getString("mybusiness").equals("1")){
                    txtAddBusiness.setText("My Business");
                }else {
                    txtAddBusiness.setText("Add Business");
                }
                // Gson maps each object in business_list onto a BusinessSummary; an empty array
                // gives an empty list and therefore no rows.
                businesses = new Gson().fromJson(json.getJSONArray("business_list").toString(),
                        new TypeToken<List<BusinessSummary>>() {
                        }.getType());
                // Nearest businesses first
                Collections.sort(businesses, new Comparator<BusinessSummary>() {
                    @Override
                    public int compare(BusinessSummary businessSummary, BusinessSummary t1) {
                        // Sorts in ascending order: for example, distances 2.5, 0.3 and 1.0 become
                        // 0.3, 1.0, 2.5.
                        return Double.compare(businessSummary.getDistance(), t1.getDistance());
                    }
                });
                // A new adapter is attached on every load instead of notifying the old one, and it
                // reads the newly assigned businesses list.
                adapter = new BusinessAdapter();
                rvBusiness.setAdapter(adapter);
            } else showMessage(1, json.optString("result"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects businesses and adapter to exist from an earlier list load and selectedPosition to
     * point into that list. Any exception, such as one from an index of -1, is caught and printed
     * with no change on screen.
     */
    public void handleFavouriteResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("sucess") == 1) {
                businesses.get(selectedPosition).setFav(json.optString("status"));
                // Rebinds every row, so the tapped row's icon and tint follow the new fav value.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * No id is given here; the generated binding ties this method to the cardAddBusiness view. The
     * cast assumes the host activity is MainActivity.
     */
    @OnClick
    void onAddBusinessClick() {
        ((MainActivity) getActivity()).selectDrawerItem("My Business", 4);
    }

    /**
     * An inner, non-static class, so rows can read businesses, set selectedPosition and call the
     * fragment's request and navigation methods.
     */
    public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_home_business, viewGroup, false);
            return new ItemViewHolder(view);
        }


        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Listeners are set again on every bind because recycled holders still carry those of
            // the previous row. Each new listener captures this row's business.
            final BusinessSummary business = businesses.get(position);
            Glide.with(holder.itemView).load(business.getLogo()).placeholder(R.drawable.default_img).into(holder.imgBusiness);
            holder.txtCompanyName.setText(business.getBusinessName());
            holder.txtCategory.setText(business.getCategory());
            holder.ratingBar.setRating((float) business.getRating());
            holder.txtAddress.setText(business.getAddress());
            // Distances are treated as kilometres, and values below 1.0 show as whole metres: for
            // example, 0.4567 rounds to 457 and shows "457 M".
            if (business.getDistance() < 1.0) {
                int dist = (int) Math.round(business.getDistance() * 1000);
                holder.txtKm.setText(dist + " M");
            } else {
                // Otherwise the distance shows with two decimals in the device's default locale:
                // for example, 3.14159 shows "3.14 KM".
                holder.txtKm.setText(String.format("%.2f", business.getDistance()) + " KM");
            }

            // Only the exact string 1 counts as a favourite; null or any other value shows the
            // outline icon. SRC_IN tints the icon's opaque pixels with the chosen colour.
            if (business.getFav() != null && business.getFav().equals("1")) {
                holder.imgFavorite.setImageResource(R.drawable.ic_favorite_fill);
                holder.imgFavorite.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            } else {
                holder.imgFavorite.setImageResource(R.drawable.ic_favorite);
                holder.imgFavorite.setColorFilter(ContextCompat.getColor(getActivity(), R.color.paytm_gray), PorterDuff.Mode.SRC_IN);
            }

            holder.imgFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UiUtils.isNetworkAvailable(getActivity())) {
                        // The position captured at bind time is stored before the request, so the
                        // reply can be matched to this row.
                        selectedPosition = position;
                        addFavourite(business.getBussId());
                    } else {
                        showMessage(1, "Please check internet connection");
                    }
                }
            });

            holder.itemView.setOnClickListener(view -> {
                openBusinessDetail(business, view);
            });

            holder.imgBusiness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ImageViewActivity.class);
                    intent.putExtra("image_path", business.getLogo());
                    startActivity(intent);
                }
            });

            holder.linearKm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String co = business.getBusinessLat() + "," + business.getBusinessLng();
                        // Builds a google.navigation URI from "lat,lng" and restricts the intent
                        // to the Google Maps package, so no other map app is offered.
                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + co);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getActivity(), "Please install google map application or change navigation type from setting", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }

        private void openBusinessDetail(BusinessSummary business, View view) {
            Intent intent = new Intent(getActivity(), BusinessDetailActivity.class);
            // The key BUSINESS_ID must match the key the detail activity reads.
            intent.putExtra("BUSINESS_ID", business.getBussId());
            startActivity(intent);
        }


        @Override
        public int getItemCount() {
            // Counts the fragment's current list, which is always assigned before this adapter is
            // created.
            return businesses.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.imgBusiness)
            ImageView imgBusiness;

            @BindView(R.id.txtCompanyName)
            TextView txtCompanyName;

            @BindView(R.id.txtCategory)
            TextView txtCategory;

            @BindView(R.id.txtAddress)
            TextView txtAddress;

            @BindView(R.id.imgFavorite)
            ImageView imgFavorite;

            @BindView(R.id.ratingBar)
            RatingBar ratingBar;

            @BindView(R.id.linearKm)
            LinearLayout linearKm;

            @BindView(R.id.txtKm)
            TextView txtKm;

            /**
             * ButterKnife.bind fills the annotated fields through the generated ItemViewHolder
             * binding, so the row layout must contain all eight ids.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
