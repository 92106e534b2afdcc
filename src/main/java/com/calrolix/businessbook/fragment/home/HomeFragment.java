/*
 * Shows the home screen: a banner slider, three category tiles, a fixed grid of menu shortcuts and
 * a distance-sorted list of businesses. onCreateView binds the views and calls setupListeners,
 * which wires scrolling and pull-to-refresh, loads an interstitial ad, builds the menu and posts
 * the first fetch. fetchHomeData sends a fetch_home request through ResponseDispatcher.
 * handleHomeResponse parses a reply into the categories, banners and businesses fields, and the
 * tiles, the slider and BusinessAdapter then read those fields directly. A favourite tap records
 * selectedBusinessPosition before sending add_favourite, and handleFavouriteResponse uses that
 * position to update the row.
 */
package com.calrolix.businessbook.fragment.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.smarteist.autoimageslider.SliderView;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.BusinessDetailActivity;
import com.calrolix.businessbook.activity.BusinessWalletActivity;
import com.calrolix.businessbook.activity.CategoryActivity;
import com.calrolix.businessbook.activity.CategoryDetailActivity;
import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.adpter.ImageSliderAdapter;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.template.TemplateFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessSummary;
import com.calrolix.businessbook.model.CategoryItem;
import com.calrolix.businessbook.model.CompanyImage;
import com.calrolix.businessbook.model.TaggedValue;

import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    /**
     * Filled from the business_list array of each successful reply. BusinessAdapter indexes into
     * this field at bind time, so replacing it changes what the current adapter shows.
     */
    ArrayList<BusinessSummary> businesses;
    /**
     * Null until the first successful reply. showCategories shuffles it in place, so indices 0 to
     * 2 match the three tiles on screen.
     */
    ArrayList<CategoryItem> categories;
    ArrayList<CompanyImage> banners;
    @BindView(R.id.rvCompany) RecyclerView rvCompany;
    @BindView(R.id.swipeToRefresh) SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.imgCategory1) ImageView imgCategory1;
    @BindView(R.id.imgCategory2) ImageView imgCategory2;
    @BindView(R.id.imgCategory3) ImageView imgCategory3;
    @BindView(R.id.txtCategory1) TextView txtCategory1;
    @BindView(R.id.txtCategory2) TextView txtCategory2;
    @BindView(R.id.txtCategory3) TextView txtCategory3;
    @BindView(R.id.txtAddBusiness) TextView txtAddBusiness;
    @BindView(R.id.nestedScroll) NestedScrollView nestedScroll;
    @BindView(R.id.imgScroll) ImageView imgScroll;
    @BindView(R.id.imageSlider) SliderView imageSlider;
    @BindView(R.id.rvHomeMenu) RecyclerView rvHomeMenu;

    private InterstitialAd interstitialAd;
    private ArrayList<TaggedValue> menuItems;
    /**
     * Row index of the last favourite tap, and -1 before any tap. handleFavouriteResponse reads it
     * back when the add_favourite reply is handled.
     */
    int selectedBusinessPosition = -1;

    /**
     * Static, and replaced with a new instance on each reply that has at least one business.
     * handleFavouriteResponse notifies through it.
     */
    public static BusinessAdapter businessAdapter;
    HomeMenuAdapter homeMenuAdapter;



//==================================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before setupListeners, because that method touches the bound views.
        ButterKnife.bind(this, rootView);
        setupListeners();
        return rootView;
    }
//==================================================================================================

    @OnClick void onAddBusinessClick(){
        ((MainActivity)getActivity()).selectDrawerItem("My Business",4);
    }

    /**
     * Index 0 is the first tile after the shuffle in showCategories, so the tile shown and the
     * category opened match. This needs a parsed reply with at least one category.
     */
    @OnClick void onCategory1Click(){
        Intent intent = new Intent(getActivity(),CategoryDetailActivity.class);
        intent.putExtra("CATEGORY_NAME",categories.get(0).getCatName());
        startActivity(intent);
    }

    @OnClick void onCategory2Click(){
        Intent intent = new Intent(getActivity(),CategoryDetailActivity.class);
        intent.putExtra("CATEGORY_NAME",categories.get(1).getCatName());
        startActivity(intent);
    }

    @OnClick void onCategory3Click(){
        Intent intent = new Intent(getActivity(),CategoryDetailActivity.class);
        intent.putExtra("CATEGORY_NAME",categories.get(2).getCatName());
        startActivity(intent);
    }

    /**
     * Hands the whole category list from the last parsed reply to CategoryActivity under "LIST".
     */
    @OnClick void onMoreClick(){
        Intent intent = new Intent(getActivity(),CategoryActivity.class);
        intent.putExtra("LIST",categories);
        startActivity(intent);
    }

    public void setupListeners(){
        // Kept final so the back-to-top handler can reset this list as well as the outer
        // NestedScrollView.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvCompany.setLayoutManager(layoutManager);

        imgScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both calls are needed: the list sits inside the scroll view, so the list is
                // reset to its first row and the outer view jumps to the top.
                layoutManager.scrollToPositionWithOffset(0,0);
                nestedScroll.fullScroll(View.FOCUS_UP);
            }
        });

        nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The back-to-top button appears only once the outer view has scrolled past 550
                // pixels. At 550 or less it is removed from layout with GONE.
                if(scrollY > 550){
                    imgScroll.setVisibility(View.VISIBLE);
                }else{
                    imgScroll.setVisibility(View.GONE);
                }
            }
        });

        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary ,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The gesture's spinner is stopped at once; fetchHomeData(false) turns it back on
                // itself while the request runs.
                swipeToRefresh.setRefreshing(false);
                fetchHomeDataIfOnline(false);
            }
        });
        // Posted so the first fetch runs after the refresh layout is attached. It passes true,
        // which leaves the swipe spinner off for this fetch.
        swipeToRefresh.post(new Runnable() {
            @Override
            public void run() {
                fetchHomeDataIfOnline(true);
            }
        });

        // The ad starts loading now, so it may be ready by the time the BrandImage entry is
        // tapped.
        loadInterstitialAd();
        setupHomeMenu();
    }

    private void loadInterstitialAd() {
        // Any earlier ad is destroyed first, so only one InterstitialAd is held at a time.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        // The placement id comes from the FB_FULL_SCREEN_ADS string resource.
        interstitialAd = new InterstitialAd(activity, getResources().getString(R.string.FB_FULL_SCREEN_ADS));
// Create listeners for the Interstitial Ad
        AbstractAdListener interstitialAdListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // After dismissal the used ad is destroyed and a new one is loaded for the next
                // tap. The screen that the no-ad path opens is then started.
                interstitialAd.destroy();
                interstitialAd = null;
                loadInterstitialAd();
                startActivity(new Intent(activity, TemplateFragment.class));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
            }
            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
            }
        };

        // The listener and video caching are attached through this config, so loadAd has to come
        // after the config is built.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig =  interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .withRewardData(new RewardData("YOUR_USER_ID", "YOUR_REWARD", 10))
                .build();
        interstitialAd.loadAd(loadAdConfig);

    }

    private void setupHomeMenu() {
        // Each entry uses count for a drawable resource id and name as both the label and the
        // click key. The order fixes the position-based tints in HomeMenuAdapter; for example,
        // BrandImage lands at index 11 and is tinted red.
        menuItems = new ArrayList<>();

        TaggedValue value = new TaggedValue();
        value.count = R.drawable.category_icon;
        value.name = "Categories";
        menuItems.add(value);

        TaggedValue value5 = new TaggedValue();
        value5.count = R.drawable.account_icon;
        value5.name = "KhataVahi";
        getResources().getColor(R.color.green);
        menuItems.add(value5);

        value = new TaggedValue();
        value.count = R.drawable.ic_erning;
        value.name = "Earning";
        // enabled makes the adapter start the blink animation on this icon. Only Earning and
        // BrandImage set it.
        value.enabled = true;
        getResources().getColor(R.color.earning_bg);
        menuItems.add(value);

        value = new TaggedValue();
        value.count = R.drawable.ic_business;
        value.name = "My Business";
        getResources().getColor(R.color.business_bg);
        menuItems.add(value);

        value = new TaggedValue();
        value.count = R.drawable.ic_job;
        value.name = "Applied Vacancy";
        getResources().getColor(R.color.colorPrimary);
        menuItems.add(value);


        value = new TaggedValue();
        value.count = R.drawable.ic_job;
        value.name = "My Vacancy";
        getResources().getColor(R.color.colorPrimary);
        menuItems.add(value);

        value = new TaggedValue();
        value.count = R.drawable.sell_icon;
        value.name = "My Sell";
        getResources().getColor(R.color.colorPrimary);
        menuItems.add(value);

        value = new TaggedValue();
        value.count = R.drawable.rent_sale_icon;
        value.name = "My Property";
        getResources().getColor(R.color.colorPrimary);
        menuItems.add(value);

        value = new TaggedValue();
        value.count = R.drawable.ic_my_post;
        value.name = "My Post";
        getResources().getColor(R.color.colorPrimary);
        menuItems.add(value);

        value = new TaggedValue();
        value.count = R.drawable.ic_favorite_fill;
        value.name = "Favorites";
        getResources().getColor(R.color.colorPrimary);
        menuItems.add(value);

        value = new TaggedValue();
        value.count = R.drawable.ic_inbox;
        value.name = "Inbox";
        value.value = "0";
        getResources().getColor(R.color.colorPrimary);
        menuItems.add(value);

        value = new TaggedValue();
        value.count = R.drawable.ic_template;
        value.name = "BrandImage";
        value.enabled = true;
        menuItems.add(value);

        // The adapter keeps this same list object.
        homeMenuAdapter = new HomeMenuAdapter(menuItems);
        rvHomeMenu.setAdapter(homeMenuAdapter);
    }

    private void fetchHomeDataIfOnline(boolean showPB) {
        // When offline, the retry dialog shows the no-network text instead of a request being
        // sent.
        if(UiUtils.isNetworkAvailable(getActivity())){
            fetchHomeData(showPB);
        }else{
            showErrorDialog("NO_NETWORK");
        }
    }

    private void fetchHomeData(boolean showPB) {
        // With showPB false, the swipe spinner is turned on here. handleHomeResponse turns it off
        // again.
        if(!showPB){
            swipeToRefresh.setRefreshing(true);
        }

        // While MainActivity.businessOpened is set, the dispatcher is always passed false,
        // whatever the caller asked.
        if(MainActivity.businessOpened){
            showPB = false;
        }

        ResponseDispatcher dispatcher = new ResponseDispatcher(104,this,showPB);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "fetch_home");
        // User id and location are read from preferences. The Firebase token is sent with each
        // request.
        params.put("user_id", PrefsHelper.getString(getActivity(),"user_id"));
        params.put("lat", PrefsHelper.getString(getActivity(),"current_latitude"));
        params.put("lng", PrefsHelper.getString(getActivity(),"current_longitude"));
        params.put("token", FirebaseInstanceId.getInstance().getToken());
        dispatcher.dispatchResponse(getActivity(),AppConstants.API_URL,params);
    }

    public void handleHomeResponse(String response, boolean isSuccess){
        try{
            // The spinner is stopped first, before any parsing, so a reply that throws still
            // clears it.
            swipeToRefresh.setRefreshing(false);
            Log.d("RESPONSE",response);

            if(isSuccess){
                JSONObject responseObject = new JSONObject(response);

                // A missing key makes getString, getInt or getJSONArray throw. The catch at the
                // end only prints the trace, so every step after the failing one is skipped.
                String businesFlag = responseObject.getString("mybusiness");

                // A value of "1" makes the same button read My Business; any other value makes it
                // read Add Business.
                if(businesFlag.equals("1")){
                    txtAddBusiness.setText("My Business");
                }else{
                    txtAddBusiness.setText("Add Business");
                }

                // Gson reads each array from its string form into a typed list. An empty array
                // gives an empty list, and the blocks below then skip it.
                com.google.gson.Gson gson = new com.google.gson.Gson();
                Type listType = new com.google.gson.reflect.TypeToken<List<CategoryItem>>(){}.getType();
                categories = gson.fromJson(responseObject.getJSONArray("category").toString(), listType);
                listType = new com.google.gson.reflect.TypeToken<List<CompanyImage>>(){}.getType();
                banners = gson.fromJson(responseObject.getJSONArray("banner").toString(), listType);
                listType = new com.google.gson.reflect.TypeToken<List<BusinessSummary>>(){}.getType();
                businesses = gson.fromJson(responseObject.getJSONArray("business_list").toString(), listType);

                // Empty arrays leave the earlier slider, tiles, list and cached JSON as they were.
                if(banners.size() > 0){
                    setupBannerSlider(banners);
                    // The raw array is cached under BANNER_LIST only when it has entries.
                    // CATEGORY_LIST and BUSINESS_LIST below work the same way.
                    PrefsHelper.putString(getActivity(),"BANNER_LIST",responseObject.getJSONArray("banner").toString());
                }

                if(categories.size() > 0){
                    showCategories();
                    PrefsHelper.putString(getActivity(),"CATEGORY_LIST",responseObject.getJSONArray("category").toString());
                }

                if(businesses.size() > 0){

                    // Sorts ascending by distance, nearest first: for example, 0.3, 2.1, 0.8
                    // becomes 0.3, 0.8, 2.1.
                    Collections.sort(businesses, new Comparator<BusinessSummary>() {
                        @Override
                        public int compare(BusinessSummary a, BusinessSummary b) {
                            return Double.compare(a.getDistance() , b.getDistance());
                        }});

                    // A fresh adapter is set rather than the old one being notified. It reads the
                    // businesses field that was just sorted.
                    businessAdapter = new BusinessAdapter();
                    rvCompany.setAdapter(businessAdapter);
                    PrefsHelper.putString(getActivity(),"BUSINESS_LIST",responseObject.getJSONArray("business_list").toString());
                }

                // Counts above zero are pushed to MainActivity; a zero leaves its badges
                // untouched.
                if(responseObject.getInt("notificati_count") > 0){
                    ((MainActivity)getActivity()).showNotificationCount();
                }

                if(responseObject.getInt("chat_count") > 0){
                    ((MainActivity)getActivity()).setChatCount(responseObject.getInt("chat_count"));
                }

                if(!responseObject.getString("youtube").isEmpty()){
                    // The activity can be gone by the time the reply arrives, so getActivity() is checked
                    // before a link is stored on it.
                    if(getActivity() != null)
                        ((MainActivity)getActivity()).youtubeLink = responseObject.getString("youtube");
                }

                // Same guard as for the YouTube link above.
                if(!responseObject.getString("facebook").isEmpty()){
                    if(getActivity() != null)
                        ((MainActivity)getActivity()).facebookUrl = responseObject.getString("facebook");
                }

                // Passes the server's v_code with an empty message, which selects the
                // update_content text.
                checkAppVersion(responseObject.getString("v_code"),"");

            }else{
                // A reply flagged unsuccessful shows the slow-connection variant of the retry
                // dialog.
                showErrorDialog("SLOW");
            }

        }catch (Exception e){ e.printStackTrace();}
    }

    private void showCategories() {
        // Shuffled in place, so each reply can show a different three, and the tile click handlers
        // read the same indices afterwards. Indices 0 to 2 are read, so the list needs at least
        // three entries.
        Collections.shuffle(categories);

        com.bumptech.glide.Glide.with(getActivity())
                .load(categories.get(0).getImage()).centerInside()
                .placeholder(R.drawable.default_img).into(imgCategory1);

        com.bumptech.glide.Glide.with(getActivity())
                .load(categories.get(1).getImage()).centerInside()
                .placeholder(R.drawable.default_img).into(imgCategory2);

        com.bumptech.glide.Glide.with(getActivity())
                .load(categories.get(2).getImage()).centerInside()
                .placeholder(R.drawable.default_img).into(imgCategory3);

        txtCategory1.setText(categories.get(0).getCatName());
        // Marking each label selected lets a marquee-ellipsized TextView scroll a long name.
        txtCategory1.setSelected(true);

        txtCategory2.setText(categories.get(1).getCatName());
        txtCategory2.setSelected(true);
        txtCategory3.setText(categories.get(2).getCatName());
        txtCategory3.setSelected(true);
    }

    private void setupBannerSlider(List<CompanyImage> imageList){

        ImageSliderAdapter adapter = new ImageSliderAdapter(getActivity(),imageList,1);

        imageSlider.setSliderAdapter(adapter);
        imageSlider.setIndicatorAnimation(com.smarteist.autoimageslider.IndicatorAnimations.THIN_WORM);
        imageSlider.setSliderTransformAnimation(com.smarteist.autoimageslider.SliderAnimations.SIMPLETRANSFORMATION);
        imageSlider.setAutoCycleDirection(0);
        imageSlider.setIndicatorSelectedColor(Color.WHITE);
        imageSlider.setIndicatorUnselectedColor(Color.GRAY);
        // Slides advance every 5 seconds. Auto cycling is enabled before startAutoCycle is called.
        imageSlider.setScrollTimeInSec(5);
        imageSlider.setAutoCycle(true);
        imageSlider.startAutoCycle();
    }

    /**
     * Binds rows straight from the outer businesses field, so the item count and content follow
     * whatever list that field holds at layout time.
     */
    public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.ItemViewHolder>{

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_home_business,parent,false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
            // Final so the click listeners below capture this row's item.
            final BusinessSummary business = businesses.get(position);

            com.bumptech.glide.Glide.with(holder.itemView)
                    .load(businesses.get(position).getLogo())
                    .placeholder(R.drawable.default_img).into(holder.imgBusiness);

            holder.txtCompanyName.setText(business.getBusinessName());
            holder.txtCategory.setText(business.getCategory());
            holder.ratingBar.setRating((float) business.getRating());
            holder.txtAddress.setText(business.getAddress());

            // Distances under 1 are shown in metres: 0.4567 becomes round(456.7) = 457, shown as
            // "457 M". From 1 up, the distance shows two decimals, so 3.14159 becomes "3.14 KM",
            // using the default locale's decimal separator.
            if(businesses.get(position).getDistance() < 1){
                int dis = (int) Math.round(businesses.get(position).getDistance() * 1000);
                holder.txtKm.setText(dis +" M");
            }else {
                holder.txtKm.setText(String.format("%.2f",businesses.get(position).getDistance()) +" KM");
            }

            // Only a fav value of exactly "1" counts as a favourite, drawn filled and tinted
            // colorPrimary. Null or any other value shows the outline icon in gray.
            if(business.getFav() != null && business.getFav().equals("1")){
                holder.imgFavorite.setImageResource(R.drawable.ic_favorite_fill);
                holder.imgFavorite.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(),R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            }else{
                holder.imgFavorite.setImageResource(R.drawable.ic_favorite);
                holder.imgFavorite.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(),R.color.paytm_gray), android.graphics.PorterDuff.Mode.SRC_IN);
            }

            holder.imgFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(UiUtils.isNetworkAvailable(getActivity())){
                        // Stored before the request so that the reply handler can find this row.
                        selectedBusinessPosition = position;
                        addFavourite(business.getBussId());
                    }else{
                        showMessage(1,"Please check internet connection");
                    }
                }
            });

            // Tapping the row opens the detail screen. The logo and distance views have their own
            // listeners, which open the image viewer or the map instead.
            holder.itemView.setOnClickListener(v -> openBusinessDetail(business,v));

            holder.imgBusiness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ImageViewActivity.class);
                    intent.putExtra("image_path",business.getLogo());
                    startActivity(intent);
                }
            });

            holder.linearKm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMap(business);
                }
            });

        }

        private void openBusinessDetail(BusinessSummary business, View v) {
            Intent intent = new Intent(getActivity(), BusinessDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only the id travels in the intent, under BUSINESS_ID.
            intent.putExtra("BUSINESS_ID",business.getBussId());
            startActivity(intent);
        }

        private void openMap(BusinessSummary company){
            try{
                // Builds "lat,lng" as the navigation target: for example, 12.97 and 77.59 give
                // google.navigation:q=12.97,77.59.
                String lat = company.getBusinessLat()  + "," + company.getBusinessLng();

                Uri gmmIntentUri = Uri.parse("google.navigation:q="+ lat);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Pinning the Maps package means a device without that app throws
                // ActivityNotFoundException, which the toast below handles.
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);

            }catch (android.content.ActivityNotFoundException ex){
                Toast.makeText(getActivity(),"Please install google map application or change navigation type from setting", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public int getItemCount() {
            return businesses.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.imgBusiness) ImageView imgBusiness;
            @BindView(R.id.txtCompanyName) TextView txtCompanyName;
            @BindView(R.id.txtCategory) TextView txtCategory;
            @BindView(R.id.txtAddress) TextView txtAddress;
            @BindView(R.id.imgFavorite) ImageView imgFavorite;
            @BindView(R.id.ratingBar) RatingBar ratingBar;
            @BindView(R.id.txtKm) TextView txtKm;
            @BindView(R.id.linearKm) LinearLayout linearKm;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the annotated fields through the matching _ViewBinding class.
                ButterKnife.bind(this,itemView);
            }
        }
    }

    private void addFavourite(String favouriteId){
        // Sent with false, unlike the home fetch. The user id comes from preferences.
        ResponseDispatcher dispatcher = new ResponseDispatcher(105,this,false);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "add_favourite");
        params.put("business_id", favouriteId);
        params.put("user_id", PrefsHelper.getString(getActivity(),"user_id"));
        dispatcher.dispatchResponse(getActivity(),AppConstants.API_URL,params);
    }

    public void handleFavouriteResponse(String response){
        try{
            JSONObject responseObject = new JSONObject(response);
            // The reply key is spelled "sucess" and only a value of 1 counts. optInt gives 0 for a
            // missing key, so nothing changes then.
            if(responseObject.optInt("sucess") == 1){
                // The row stored at tap time gets the server's status string. onBindViewHolder
                // compares that string with "1" to pick the icon.
                businesses.get(selectedBusinessPosition).setFav(responseObject.optString("status"));

                responseObject.optString("status");
                // The whole list is redrawn, not only the changed row.
                businessAdapter.notifyDataSetChanged();
            }

        }catch (Exception e){ e.printStackTrace();}
    }

    public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.ItemViewHolder>{
        /**
         * The same list object that setupHomeMenu built and passed in.
         */
        ArrayList<TaggedValue> items;

        public HomeMenuAdapter(ArrayList<TaggedValue> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_home_menu,parent,false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
            final TaggedValue item = items.get(position);

            holder.imgItem.setImageResource(item.count);
            holder.txtItemName.setText(item.name);

            // The tint depends on position, not name: 0 is gray, 1 green, 2 earning_bg, 3
            // business_bg, 11 red, and all others colorPrimary. Position 2 alone blends with
            // MULTIPLY instead of replacing colour with SRC_IN.
            if(position == 0){
                holder.imgItem.setColorFilter(androidx.core.content.ContextCompat.getColor(activity,R.color.paytm_gray), android.graphics.PorterDuff.Mode.SRC_IN);
            }else if(position == 1){
                holder.imgItem.setColorFilter(androidx.core.content.ContextCompat.getColor(activity,R.color.green), android.graphics.PorterDuff.Mode.SRC_IN);
            }else if(position == 2){
                holder.imgItem.setColorFilter(androidx.core.content.ContextCompat.getColor(activity,R.color.earning_bg), android.graphics.PorterDuff.Mode.MULTIPLY);
            }else if(position == 3){
                holder.imgItem.setColorFilter(androidx.core.content.ContextCompat.getColor(activity,R.color.business_bg), android.graphics.PorterDuff.Mode.SRC_IN);
            }else if(position == 11){
                holder.imgItem.setColorFilter(androidx.core.content.ContextCompat.getColor(activity,R.color.red), android.graphics.PorterDuff.Mode.SRC_IN);
            }else{
                holder.imgItem.setColorFilter(androidx.core.content.ContextCompat.getColor(activity,R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            }

            if(item.enabled){
                Animation animBlink = AnimationUtils.loadAnimation(getActivity(),R.anim.blink);
                holder.imgItem.startAnimation(animBlink);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // Dispatch is by name, ignoring case. Categories and KhataVahi build an intent
                    // here, and the other entries switch screens through MainActivity, with the
                    // index picking the drawer item.
                    if(item.name.equalsIgnoreCase("Categories")) {
                        intent = new Intent(getActivity(), CategoryActivity.class);
                        intent.putExtra("LIST",categories);
                    }else if(item.name.equalsIgnoreCase("KhataVahi")) {
                        intent = new Intent(getActivity(), BusinessWalletActivity.class);
                    }
                    else if(item.name.equalsIgnoreCase("Earning")) {
                        ((MainActivity)getActivity()).selectDrawerItem("My Earning",9);
                    }
                    else if(item.name.equalsIgnoreCase("My Sell")) {
                        ((MainActivity)getActivity()).selectDrawerItem(item.name,7);
                    }
                    else if(item.name.equalsIgnoreCase("My Property")) {
                        ((MainActivity)getActivity()).selectDrawerItem("My Property Rent/Sale",6);
                    }
                    else if(item.name.equalsIgnoreCase("Applied Vacancy")) {
                        ((MainActivity)getActivity()).selectDrawerItem("My Applied Vacancy",8);
                    }
                    else if(item.name.equalsIgnoreCase("My Vacancy")) {
                        ((MainActivity)getActivity()).selectDrawerItem(item.name,5);
                    }
                    else if(item.name.equalsIgnoreCase("My Post")) {
                        ((MainActivity)getActivity()).selectDrawerItem(item.name,3);
                    }
                    else if(item.name.equalsIgnoreCase("Inbox")) {
                        ((MainActivity)getActivity()).selectDrawerItem(item.name,2);
                    }
                    else if(item.name.equalsIgnoreCase("Favorites")) {
                        ((MainActivity)getActivity()).selectDrawerItem(item.name,10);
                    } else if(item.name.equalsIgnoreCase("My Business")) {
                        ((MainActivity)getActivity()).selectDrawerItem(item.name,4);
                    }if(item.name.equalsIgnoreCase("BrandImage")) {
                        // The interstitial is shown only once it is loaded. Otherwise the target
                        // screen opens straight away; after a shown ad, the dismiss listener opens
                        // it.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            startActivity(new Intent(activity, TemplateFragment.class));
                        }
                    }

                    // The drawer and BrandImage branches leave intent null. Only Categories and
                    // KhataVahi reach startActivity here.
                    if(intent == null) return;
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.imgItem) ImageView imgItem;
            @BindView(R.id.txtItemName) TextView txtItemName;
            @BindView(R.id.relativeMain) RelativeLayout relativeMain;
            @BindView(R.id.relativeMsgCount) RelativeLayout relativeMsgCount;
            @BindView(R.id.txtCount) TextView txtCount;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    public void checkAppVersion(String versionCode,String msg) {
        try {
            String ver = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            // Both versions are read as floats: server "2.1" against installed "2.0" shows the
            // dialog, while an equal or lower value does nothing.
            if (Float.parseFloat(versionCode) > Float.parseFloat(ver)) {
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle("Update Alert!");
                // An empty msg picks the update_content resource; any other msg shows the fixed
                // text.
                alertDialog.setMessage(msg.isEmpty()?getResources().getString(R.string.update_content) : "Please update app...");

                // Not cancelable, so the dialog stays until Update is pressed.
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Opens the store app through a market: URI and falls back to the web
                            // store page when no app handles it. The hosting activity is then
                            // finished.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                        }
                        getActivity().finish();
                    }
                });
                alertDialog.show();
            }
        } catch (Exception e) {
            // A non-numeric version or missing package info only prints the trace, and no dialog
            // appears.
            e.printStackTrace();
        }
    }

    private void showErrorDialog(String error){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null){
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Not cancelable, so Try again is the only way out. It retries through the network check,
        // which can show this dialog again.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dg_slow_connection);
        Button btnTryAgain = (Button) dialog.findViewById(R.id.btnTryAgain);
        TextView txtContent = dialog.findViewById(R.id.txtContent);

        // "SLOW" selects the slow-network text; any other code shows the check-connection text.
        txtContent.setText(error.equals("SLOW") ? "Your network connection very slow please try again." : "Please Check Your Internet Connection");

        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dialog.dismiss();
                fetchHomeDataIfOnline(true);
            }
        });

        dialog.show();
    }
}
