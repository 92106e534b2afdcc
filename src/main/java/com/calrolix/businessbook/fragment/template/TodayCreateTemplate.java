/*
 * Fetches the brand images and business details for one brand name from the server, then shows the
 * images of the first category in a three-column grid. The selected image is drawn as the large
 * background, and a pager of eight template fragments shows the business's logo, email, mobile and
 * address over it. Download and share draw the business card view into a bitmap and write it to a
 * file, but only when the "downloading" preference saved from the last response is "1"; otherwise
 * a dialog offers to add a business. Views must be bound before initSwipeRefresh runs, and the
 * pager is built only after businessData has been filled.
 */
package com.calrolix.businessbook.fragment.template;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.business.MyBusinessFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessDetail;
import com.calrolix.businessbook.model2.BusinessData;
import com.calrolix.businessbook.model2.CategoryImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class TodayCreateTemplate extends BaseFragment {

    /**
     * Large preview of the selected grid image; Glide loads into it after each successful fetch
     * and on each grid tap.
     */
    @BindView(R.id.img_bg_template)
    ImageView img_bg_template;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.recycle_template)
    RecyclerView recycle_template;
    /**
     * Null until a response with "sucess" equal to 1 is parsed; setupViewPager returns early while
     * it is null, and every pager page reads it.
     */
    BusinessDetail businessData;
    /**
     * The same list object is handed to TempGridAdapter, so selection flags changed through either
     * reference are seen by both.
     */
    List<CategoryImage> templates;
    String brandName;
    @BindView(R.id.card_business)
    CardView card_business;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    /**
     * Last parsed response, assigned from inside the network callback.
     */
    private BusinessData response;
    private TempGridAdapter gridAdapter;

    /**
     * Used when the system recreates the fragment; brandName is then restored in onCreateView from
     * the saved state.
     */
    public TodayCreateTemplate() {
    }

    /**
     * The brand name is kept in this field and in the saved state, so a fragment recreated through
     * the no-argument constructor has it too.
     */
    public TodayCreateTemplate(String brandName) {
        this.brandName = brandName;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreateView.
        outState.putString("brand_name", brandName);
    }

    private void setupViewPager() {
        if (businessData == null) {
            return;
        }

        // The child fragment manager is used because the template pages are nested inside this
        // fragment; a new adapter replaces the old one after each successful load.
        TemplatePagerAdapter adapter = new TemplatePagerAdapter(getChildFragmentManager());
        view_pager.setAdapter(adapter);

    }

    private void showAddBusinessDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        //inflate a layout of your own to display as an asking dialog
        dialog.setContentView(R.layout.dialog_add_business);


        Button btncancel = dialog.findViewById(R.id.btncancel);
        Button btnAddBusiness = dialog.findViewById(R.id.btnAddBusiness);
        TextView txtContent = dialog.findViewById(R.id.txtContent);
        // The message stored by loadTemplates replaces the layout's own text only when it is
        // non-null and non-empty.
        String message = PrefsHelper.getString(activity, "downloading_msg");
        if (message != null && !message.isEmpty()) {
            txtContent.setText(PrefsHelper.getString(activity, "downloading_msg"));

        }


        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnAddBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The "template" argument is passed to the business screen, which opens full
                // screen under the given tag.
                addFullFragment(new MyBusinessFragment("template"), "MyBusinessFragment");
            }
        });

        dialog.show();
    }




    /**
     * Writes a PNG with a timestamped name into the app-specific external pictures folder and
     * returns a FileProvider URI for it, or null on an IOException.
     */
    public Uri saveShareImage(Bitmap image) {
        Uri imagePath = null;
        try {
            File imageFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            image.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The provider authority is the package name itself, so the manifest's provider must
            // declare that same authority.
            imagePath = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * Saves a JPEG at quality 100 into a folder named after the app on shared storage, creating the
     * folder when it does not exist yet; a failed write returns null and shows no toast.
     */
    public Uri saveBrandImage(Bitmap image) {


        Uri imagePath = null;
        try {
            File imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + getResources().getString(R.string.app_name) + File.separator + "BrandImage_" + System.currentTimeMillis() + "." + Bitmap.CompressFormat.JPEG.name().toLowerCase());
            imageFile.getParentFile().mkdirs();
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            image.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            imagePath = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), imageFile);
            // An IOException skips this line, so the toast appears only after the file is written
            // and its URI is obtained.
            Toast.makeText(activity, "Download Image", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePath;
    }



    /**
     * Passing true leaves the refresh spinner as it is; in either case the callback stops it once
     * a response arrives.
     */
    void loadTemplates(boolean s) {
        if (!s) {
            swipeToRefresh.setRefreshing(true);
        }
        RequestParams params = new RequestParams();


        // The request asks for the brand's images by name for the stored user id.
        params.put("key", AppConstants.API_KEY);
        params.put("action", "BrandImage_byname");
        params.put("user_id", PrefsHelper.getString(activity, "user_id"));
        params.put("name", brandName);


        ResponseDispatcher.fetchData(activity, params, true, new ResultCallback() {
            @Override
            public void onResult(String response) {
                try {
                    // The spinner is stopped before parsing, so a malformed response cannot leave
                    // it spinning.
                    swipeToRefresh.setRefreshing(false);
                    JSONObject jsonObject = new JSONObject(response);

                    // optInt yields 0 for a missing or non-numeric "sucess", so any such response
                    // leaves the screen unchanged.
                    if (jsonObject.optInt("sucess") == 1) {
                        Gson gson = new Gson();
                        TodayCreateTemplate.this.response = gson.fromJson(jsonObject.toString(), BusinessData.class);
                        // These two preferences later decide whether download and share go ahead,
                        // and what text the add-business dialog shows.
                        PrefsHelper.putString(activity, "downloading", TodayCreateTemplate.this.response.getDownload());
                        PrefsHelper.putString(activity, "downloading_msg", TodayCreateTemplate.this.response.getDownloadMessage());

                        businessData=TodayCreateTemplate.this.response.getBusinessDetail();
                        // Only the first category is used; an empty category or image list throws
                        // here, and the catch below swallows it after businessData has already
                        // been replaced but before the grid and pager are rebuilt.
                        templates=TodayCreateTemplate.this.response.getCategoryList().get(0).getImageList();
                        GridLayoutManager manager = new GridLayoutManager(activity, 3);
                        recycle_template.setLayoutManager(manager);


                        // The first image starts selected and drawn as the background, so the
                        // grid's check mark and the preview agree after each load.
                        templates.get(0).setSelected(true);
                        Glide.with(activity).load(templates.get(0).getImageUrl())
                                .into(img_bg_template);
                        gridAdapter = new TempGridAdapter(templates);
                        recycle_template.setAdapter(gridAdapter);


                        // Runs last, once businessData holds the new details that the pages read.
                        setupViewPager();

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Wires pull-to-refresh and starts the first load; without a network at creation the screen
     * stays empty until the user pulls down while online.
     */
    public void initSwipeRefresh() {
        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // pulls down to refresh
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (UiUtils.isNetworkAvailable(activity)) {
                    loadTemplates(false);
                } else {
                    swipeToRefresh.setRefreshing(false);
                    UiUtils.showToast(1, "Please Check internet connection", activity);
                }

            }
        });
        // loads on start
        if (UiUtils.isNetworkAvailable(activity)) {
            loadTemplates(false);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The saved name is restored only while the field is still null, so a name given through
        // the constructor wins.
        if (savedInstanceState != null && brandName == null) {
            brandName = savedInstanceState.getString("brand_name");
        }
        // inflate the view for this fragment
        View v = inflater.inflate(R.layout.business_template_fragment, container, false);
        // Binding must come before initSwipeRefresh, which uses swipeToRefresh right away.
        ButterKnife.bind(this, v);
        initSwipeRefresh();
        return v;
    }

    /**
     * Clears every selection flag before leaving, so the shared item objects come back unselected;
     * there are none to clear if templates never loaded.
     */
    @OnClick
    public void onBack() {
        if (getFragmentManager() != null) {

            for (int i=0;templates!=null && i<templates.size();i++)
            {
                templates.get(i).setSelected(false);
            }
            // Runs after the flags are cleared, and only while a fragment manager is attached;
            // otherwise the tap does nothing.
            getFragmentManager().popBackStack();

        }

    }

    @OnClick
    void onDownloadClick() {
        // Only a stored "downloading" value of "1" lets the card be saved; any other value opens
        // the add-business dialog.
        if (PrefsHelper.getString(activity, "downloading").equals("1")) {
            // Enabling the drawing cache makes getDrawingCache render the card's current look,
            // including the selected background and pager page.
            card_business.setDrawingCacheEnabled(true);
            Bitmap drawingCache = Bitmap.createBitmap(card_business.getDrawingCache());
            card_business.setDrawingCacheEnabled(false);
            saveBrandImage(drawingCache);
            // The bitmap is recycled only after saveBrandImage returns, because compress has
            // already written it synchronously by then.
            drawingCache.recycle();
            card_business.destroyDrawingCache();
        } else {
            showAddBusinessDialog();
        }
    }

    @OnClick
    void onShareClick() {
        card_business.setDrawingCacheEnabled(true);
        // The card is rendered, and saveShareImage below writes it to a file, before the download
        // flag is checked.
        Bitmap drawingCache = Bitmap.createBitmap(card_business.getDrawingCache());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, saveShareImage(drawingCache));
        // This second setType replaces the earlier "text/plain", so the intent goes out as an
        // image share that carries both the text and the stream.
        share.setType("image/*");
        // The read grant lets the receiving app open the FileProvider URI of the saved PNG.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (PrefsHelper.getString(activity, "downloading").equals("1")) {
            startActivity(Intent.createChooser(share, "Share Image"));
            drawingCache.recycle();
            card_business.destroyDrawingCache();
        } else {
            showAddBusinessDialog();
        }

    }

    /**
     * Supplies one template fragment per page, each given the same four business fields; it is
     * created only through setupViewPager, so businessData is non-null whenever getItem runs.
     */
    class TemplatePagerAdapter extends FragmentPagerAdapter {

        public TemplatePagerAdapter(FragmentManager fm) {
            super(fm);


        }

        @Override
        public int getCount() {

            // Eight pages match the cases 0 to 7 in getItem.
            return 8;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return Tempale1.newInstance(businessData.getLogoImage(), businessData.getBussEmail()
                            , businessData.getMobile(), businessData.getAddress());


                case 1:
                    return Tempale2.newInstance(businessData.getLogoImage(), businessData.getBussEmail()
                            , businessData.getMobile(), businessData.getAddress());


                case 2:
                    return Tempale3.newInstance(businessData.getLogoImage(), businessData.getBussEmail()
                            , businessData.getMobile(), businessData.getAddress());

                case 3:
                    return Tempale4.newInstance(businessData.getLogoImage(), businessData.getBussEmail()
                            , businessData.getMobile(), businessData.getAddress());


                case 4:
                    return Tempale5.newInstance(businessData.getLogoImage(), businessData.getBussEmail()
                            , businessData.getMobile(), businessData.getAddress());

                case 5:
                    return Tempale6.newInstance(businessData.getLogoImage(), businessData.getBussEmail()
                            , businessData.getMobile(), businessData.getAddress());

                case 6:
                    return Tempale7.newInstance(businessData.getLogoImage(), businessData.getBussEmail()
                            , businessData.getMobile(), businessData.getAddress());
                case 7:
                    return Tempale8.newInstance(businessData.getLogoImage(), businessData.getBussEmail()
                            , businessData.getMobile(), businessData.getAddress());


            }
            // Reached only for a position outside 0 to 7, which getCount never produces.
            return Tempale1.newInstance(businessData.getLogoImage(), businessData.getBussEmail()
                    , businessData.getMobile(), businessData.getAddress());


        }
    }

    /**
     * Shows each image with a check mark driven by its selection flag; a tap moves the single
     * selection and redraws the background preview.
     */
    class TempGridAdapter extends RecyclerView.Adapter<TempGridAdapter.GridHoloder> {

        /**
         * Same list object as the fragment's templates field.
         */
        List<CategoryImage> items;

        public TempGridAdapter(List<CategoryImage> templateList) {

            items = templateList;
        }

        @Override
        public void onBindViewHolder( final GridHoloder holder, final int position) {
           final CategoryImage item=items.get(position);
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(activity).load(item.getImageUrl())
                    .apply(new RequestOptions().centerCrop().priority(Priority.HIGH));
            drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide handle the failure as usual, and the loading
                    // indicator stays visible.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The loading indicator is hidden once the poster image is ready; returning
                    // false still lets Glide set it into the view.
                    holder.img_loading.setVisibility(View.GONE);
                    return false;
                }
            });
            drawableRequestBuilder.into(holder.img_poster);

            // Both branches set visibility because recycled holders keep the state of the item
            // they showed before.
            if (item.isSelected()) {

                holder.img_select.setVisibility(View.VISIBLE);

            } else {

                holder.img_select.setVisibility(View.GONE);
            }
            // For example, with item 0 selected, tapping item 2 clears every flag, sets item 2,
            // loads its image as the background, and notifyDataSetChanged rebinds all rows so the
            // mark moves from row 0 to row 2.
            holder.rel_image_poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    for (int i = 0; i < items.size(); i++) {

                        items.get(i).setSelected(false);

                    }
                    items.get(position).setSelected(true);
                    Glide.with(activity).load(item.getImageUrl())
                            .into(img_bg_template);
                    notifyDataSetChanged();

                }
            });


        }

        @NonNull
        @Override
        public GridHoloder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // The view is inflated with the parent but not attached, so it takes the
            // RecyclerView's layout params.
            View v = LayoutInflater.from(activity).inflate(R.layout.row_template_grid, viewGroup, false);
            return new GridHoloder(v);
        }

        @Override
        public int getItemCount() {
            return items.size();


        }


        /**
         * Holds the four views of one grid row; ButterKnife.bind fills them from the row view.
         */
        public class GridHoloder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_poster)
            ImageView img_poster;
            @BindView(R.id.img_loading)
            ImageView img_loading;
            @BindView(R.id.img_select)
            ImageView img_select;
            @BindView(R.id.rel_image_poster)
            RelativeLayout rel_image_poster;

            public GridHoloder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }


}
