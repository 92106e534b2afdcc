/*
 * Builds a business poster screen: a background image chosen from a template grid or taken from a
 * custom file, a pager of eight page fragments fed with the business's logo, email, mobile and
 * address, and save and share actions on a snapshot of card_business. One of the data constructors
 * must be used so templateType is set; when it is null, onCreateView pops the fragment. Otherwise
 * setupViews wires the grid, the horizontal sub-category strip and the pager, but only while a
 * network is available. Tapping a sub-category marks it selected and calls filterTemplates, which
 * swaps in a grid adapter over the matching subset. Tapping a grid cell marks it selected and
 * loads its image into img_bg_template. Download and share both capture card_business through its
 * drawing cache and depend on the stored "downloading" preference, falling back to a dialog that
 * can open MyBusinessFragment.
 */
package com.calrolix.businessbook.fragment.template;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.business.MyBusinessFragment;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessDetail;
import com.calrolix.businessbook.model.SubCategory;
import com.calrolix.businessbook.model2.CategoryImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BusinessTemplateCreateFrag extends BaseFragment {

    @BindView(R.id.card_business)
    CardView card_business;
    @BindView(R.id.img_bg_template)
    ImageView img_bg_template;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.recycle_template)
    RecyclerView recycle_template;
    @BindView(R.id.rvSubcategory)
    RecyclerView rvSubcategory;
    /**
     * Starting background for the template path; the custom path never reads it.
     */
    String imageUrl;
    /**
     * Set only by the five-argument constructor and stored by reference, so the selection flags
     * changed on this screen live on the caller's objects.
     */
    List<CategoryImage> templates;
    List<SubCategory> categories;
    BusinessDetail businessDetail;
    /**
     * Replaced by a fresh adapter on every filter change; the current instance is the one attached
     * to recycle_template.
     */
    private TempGridAdapter templateAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * "custom" (compared case-insensitively) selects the single-image path, which skips both
     * lists. Any other non-null value selects the template lists. Null makes onCreateView pop the
     * fragment.
     */
    String templateType;
    File customImage;

    /**
     * Leaves every field null, so an instance made through this constructor, including one the
     * fragment manager recreates, is popped in onCreateView.
     */
    public BusinessTemplateCreateFrag() {

    }

    /**
     * Custom-image path: templates, categories and imageUrl stay null, which is why the other
     * methods guard their list access on templateType.
     */
    public BusinessTemplateCreateFrag(BusinessDetail businessDetail, File selectedImage, String templateType) {
        this.businessDetail = businessDetail;
        this.customImage = selectedImage;
        this.templateType = templateType;
    }

    public BusinessTemplateCreateFrag(BusinessDetail businessDetail, List<CategoryImage> templates, List<SubCategory> categories, String imageUrl, String templateType) {
        this.businessDetail = businessDetail;
        this.templates = templates;
        this.categories = categories;
        this.imageUrl = imageUrl;
        this.templateType = templateType;
    }

    /**
     * Rebuilds the grid for the tapped sub-category. "All" shows the full list. Any other name
     * keeps the templates whose getSubCategory equals it exactly and case-sensitively, in their
     * original order. For example, "Food" applied to [Food, Shop, Food] yields the first and third
     * items. When templates is empty, nothing at all changes.
     */
    private void filterTemplates(SubCategory category) {
        List<CategoryImage> images = new ArrayList<>();
        if (templates.size() > 0) {
            if (category.getSubCatename().equals("All")) {
                recycle_template.setVisibility(View.VISIBLE);
                // This branch fills images, but the new adapter is built on templates itself, so
                // it shares the caller's list and its selection flags.
                images.addAll(templates);
                templateAdapter = new TempGridAdapter(templates);
                recycle_template.setAdapter(templateAdapter);
            } else {
                for (int i = 0; i < templates.size(); i++) {
                    if (templates.get(i).getSubCategory().equals(category.getSubCatename())) {
                        images.add(templates.get(i));
                    }
                }
                if (images.size() > 0) {
                    recycle_template.setVisibility(View.VISIBLE);
                    templateAdapter = new TempGridAdapter(images);
                    recycle_template.setAdapter(templateAdapter);
                } else {
                    // No match: the previous adapter stays attached and the grid is hidden until a
                    // category with matches is tapped.
                    templateAdapter.notifyDataSetChanged();
                    recycle_template.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Attaches the eight-page pager. It is skipped when businessDetail is null, because every page
     * reads four values from it.
     */
    private void setupPager() {
        if (businessDetail == null) {
            return;
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        TemplatePagerAdapter pagerAdapter = new TemplatePagerAdapter(getChildFragmentManager());
        view_pager.setAdapter(pagerAdapter);
    }


    /**
     * Modal prompt shown in place of saving or sharing when the "downloading" preference is not
     * "1". Because it is not cancelable, it closes only through its two buttons. The message comes
     * from the "downloading_msg" preference when that value is non-empty; otherwise the layout's
     * own text stays. The confirm button opens MyBusinessFragment with the argument "template".
     */
    private void showDownloadDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_add_business);

        Button btncancel = (Button) dialog.findViewById(R.id.btncancel);
        Button btnAddBusiness = (Button) dialog.findViewById(R.id.btnAddBusiness);
        TextView txtContent = (TextView) dialog.findViewById(R.id.txtContent);
        String msg = PrefsHelper.getString(activity, "downloading_msg");
        if (msg != null && !msg.isEmpty()) {
            txtContent.setText(PrefsHelper.getString(activity, "downloading_msg"));
        }

        btncancel.setOnClickListener(v -> dialog.dismiss());
        btnAddBusiness.setOnClickListener(v -> {
            dialog.dismiss();
            addFullFragment(new MyBusinessFragment("template"), "MyBusinessFragment");
        });
        dialog.show();

    }

    /**
     * Writes the bitmap as a PNG named share_image_<millis>.png into the app-specific Pictures
     * directory. It returns a content Uri from FileProvider so another app can read the file under
     * the grant flag that onShareClick sets. It returns null when writing fails.
     */
    public Uri saveShareImage(Bitmap finalBitmap) {

        Uri bmpUri = null;
        try {

            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 90 does not change the output.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // The authority passed is the package name, so a FileProvider declared with that
            // authority and covering this directory must exist, or getUriForFile throws.
            bmpUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Saves a full-quality JPEG into a folder named after the app on shared external storage,
     * creating the folder when it is missing.
     */
    public Uri saveBrandImage(Bitmap bitmap) {
        Uri bmpUri = null;

        // The result is <external storage root>/<app_name>/BrandImage_<millis>.jpeg; the extension
        // is the format name lowercased, so "JPEG" becomes "jpeg".
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + "BrandImage_" + System.currentTimeMillis() + "." + Bitmap.CompressFormat.JPEG.name().toLowerCase());

        FileOutputStream outputStream = null;
        try {
            // The result of mkdirs is not checked. If the folder is still missing, the stream
            // constructor throws, the catch runs, and null is returned without the toast.
            file.getParentFile().mkdirs();
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            bmpUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), file);
            // Reached only after the file was written and a Uri obtained, so the toast appears
            // only for a completed save.
            Toast.makeText(activity, "Download Image", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;

    }


    /**
     * Wires the screen only when a network is available; offline, the background, both lists and
     * the pager stay empty. The template path sets a three-column grid with every template, a
     * horizontal category strip, and imageUrl as the starting background. The custom path loads
     * only customImage. Both paths then set up the pager.
     */
    public void setupViews() {
        if (UiUtils.isNetworkAvailable(activity)) {
            if (!templateType.equalsIgnoreCase("custom")) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
                recycle_template.setLayoutManager(gridLayoutManager);
                Glide.with(activity).load(imageUrl)
                        .into(img_bg_template);
                templateAdapter = new TempGridAdapter(templates);
                recycle_template.setAdapter(templateAdapter);
                LinearLayoutManager linearInHOri = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                rvSubcategory.setLayoutManager(linearInHOri);
                categoryAdapter = new CategoryAdapter();
                rvSubcategory.setAdapter(categoryAdapter);
            } else {
                Glide.with(activity).load(customImage)
                        .into(img_bg_template);
            }
            setupPager();
        }

    }


    /**
     * Views are bound before setupViews because it uses them. A null templateType, which only the
     * no-argument constructor leaves, removes this fragment from the back stack and returns the
     * inflated but unconfigured view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.business_template_fragment, container, false);
        ButterKnife.bind(this, view);
        if (templateType == null) {
            getFragmentManager().popBackStack();
            return view;
        }

        setupViews();
        return view;
    }

    /**
     * Serves eight page fragments, Tempale1 to Tempale8, each given the same four businessDetail
     * values. Page index i maps to Tempale(i+1), and any index outside 0 to 7 falls back to
     * Tempale1. getCount must stay in step with the cases in the switch.
     */
    class TemplatePagerAdapter extends FragmentPagerAdapter {

        public TemplatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 8;
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return Tempale1.newInstance(businessDetail.getLogoImage(), businessDetail.getBussEmail(), businessDetail.getMobile(), businessDetail.getAddress());
                case 1:
                    return Tempale2.newInstance(businessDetail.getLogoImage(), businessDetail.getBussEmail(), businessDetail.getMobile(), businessDetail.getAddress());
                case 2:
                    return Tempale3.newInstance(businessDetail.getLogoImage(), businessDetail.getBussEmail(), businessDetail.getMobile(), businessDetail.getAddress());
                case 3:
                    return Tempale4.newInstance(businessDetail.getLogoImage(), businessDetail.getBussEmail(), businessDetail.getMobile(), businessDetail.getAddress());
                case 4:
                    return Tempale5.newInstance(businessDetail.getLogoImage(), businessDetail.getBussEmail(), businessDetail.getMobile(), businessDetail.getAddress());
                case 5:
                    return Tempale6.newInstance(businessDetail.getLogoImage(), businessDetail.getBussEmail(), businessDetail.getMobile(), businessDetail.getAddress());
                case 6:
                    return Tempale7.newInstance(businessDetail.getLogoImage(), businessDetail.getBussEmail(), businessDetail.getMobile(), businessDetail.getAddress());
                case 7:
                    return Tempale8.newInstance(businessDetail.getLogoImage(), businessDetail.getBussEmail(), businessDetail.getMobile(), businessDetail.getAddress());
                default:
                    return Tempale1.newInstance(businessDetail.getLogoImage(), businessDetail.getBussEmail(), businessDetail.getMobile(), businessDetail.getAddress());
            }
        }
    }

    /**
     * Before popping, clears the selection flag on every template. Because templates is the
     * caller's list, a flag left set would show the check mark again the next time these objects
     * are displayed. The custom path has no list, so it skips the loop. Nothing happens while the
     * fragment has no manager.
     */
    @OnClick(R.id.linearBack)

    public void onBack() {
        if (getFragmentManager() != null) {
            if (!templateType.equalsIgnoreCase("custom")) {
                for (int i = 0; i < templates.size(); i++) {
                    templates.get(i).setSelected(false);
                }
            }
            getFragmentManager().popBackStack();
        }
    }

    /**
     * When the preference equals "1", captures card_business through its drawing cache, saves the
     * capture as a JPEG and recycles it; otherwise it shows the dialog and captures nothing.
     */
    @OnClick(R.id.linearDownload)
    void onDownloadClick() {
        if (PrefsHelper.getString(activity, "downloading").equals("1")) {
            card_business.setDrawingCacheEnabled(true);
            // createBitmap copies the cache, so the cache can be disabled and destroyed while the
            // copy is being written.
            Bitmap bitmap = Bitmap.createBitmap(card_business.getDrawingCache());
            card_business.setDrawingCacheEnabled(false);
            saveBrandImage(bitmap);
            // Safe to recycle at this point because saveBrandImage has already finished writing
            // the file.
            bitmap.recycle();
            card_business.destroyDrawingCache();
        } else {
            showDownloadDialog();
        }
    }

    /**
     * Captures card_business and writes it through saveShareImage before checking the preference,
     * so the file is written on both branches. Only when the value is "1" does it open the chooser
     * and release the bitmap and cache.
     */
    @OnClick(R.id.linearshare)
    void onShareClick() {
        card_business.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(card_business.getDrawingCache());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        Uri bitmapUri = saveShareImage(bitmap);
        share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
        share.setType("image/*");
        // Lets the receiving app read the FileProvider Uri without its own storage permission.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (PrefsHelper.getString(activity, "downloading").equals("1")) {
            startActivity(Intent.createChooser(share, "Share Image"));
            bitmap.recycle();
            card_business.destroyDrawingCache();
        } else {
            showDownloadDialog();
        }

    }

    /**
     * Grid of template thumbnails over the list it is given. Selection is kept in each item's own
     * flag, and after any tap exactly one item in this list is selected.
     */
    class TempGridAdapter extends RecyclerView.Adapter<TempGridAdapter.GridHoloder> {

        List<CategoryImage> items;

        public TempGridAdapter(List<CategoryImage> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(final GridHoloder holder, final int position) {
            final CategoryImage categoryImage = items.get(position);
            // centerCrop fills the cell, and HIGH priority asks Glide to run these loads ahead of
            // normal-priority ones.
            RequestBuilder<Drawable> builder = Glide.with(activity).load(categoryImage.getImageUrl()).apply(new RequestOptions().centerCrop().priority(Priority.HIGH));
            // On success, hides the loading indicator. Returning false on both paths leaves
            // Glide's normal handling in place, so on failure the indicator simply stays visible.
            builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.img_loading.setVisibility(View.GONE);
                    return false;
                }
            });
            builder.into(holder.img_poster);
            // The check mark follows the item's flag on every bind, so a recycled row never keeps
            // the previous item's mark.
            holder.img_select.setVisibility(categoryImage.isSelected() ? View.VISIBLE : View.GONE);
            // Clears every flag in this list, marks the tapped item, shows its image as the
            // background and redraws all rows so the old mark disappears. The lambda captures the
            // position and item of this bind; the full refresh rebinds every row, giving each a
            // fresh listener.
            holder.rel_image_poster.setOnClickListener(v -> {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelected(false);
                }
                items.get(position).setSelected(true);
                Glide.with(activity).load(categoryImage.getImageUrl()).into(img_bg_template);
                notifyDataSetChanged();
            });

        }

        @Override
        public GridHoloder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_template_grid, parent, false);
            return new GridHoloder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class GridHoloder extends RecyclerView.ViewHolder {

            @BindView(R.id.rel_image_poster)
            RelativeLayout rel_image_poster;

            @BindView(R.id.img_poster)
            ImageView img_poster;
            @BindView(R.id.img_loading)
            ImageView img_loading;
            @BindView(R.id.img_select)
            ImageView img_select;

            public GridHoloder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Horizontal strip over categories. The selected entry gets a gray rounded background with
     * white text; the others get white with black text.
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CatHolder> {

        public CategoryAdapter() {
        }

        @Override
        public void onBindViewHolder(CatHolder holder, int position) {
            final SubCategory subCategory = categories.get(position);
            holder.txtSubCategory.setText(subCategory.getSubCatename());
            if (subCategory.selected) {
                holder.linearMain.setBackground(getResources().getDrawable(R.drawable.gray_bg_radius_17));
                holder.txtSubCategory.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.linearMain.setBackground(getResources().getDrawable(R.drawable.white_bg_radius_17));
                holder.txtSubCategory.setTextColor(getResources().getColor(R.color.black));
            }
            // Single selection: clear every flag, mark this entry, redraw, then refilter the grid.
            // For example, tapping the second of three entries leaves the flags false, true, false
            // and calls filterTemplates with that entry.
            holder.linearMain.setOnClickListener(v -> {
                for (int i = 0; i < categories.size(); i++) {
                    categories.get(i).selected = false;
                }
                categories.get(position).selected = true;

                notifyDataSetChanged();

                filterTemplates(subCategory);
            });
        }

        @Override
        public CatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_item_sub_category, parent, false);
            return new CatHolder(view);

        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        public class CatHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtSubCategory)
            TextView txtSubCategory;
            @BindView(R.id.linearMain)
            LinearLayout linearMain;

            public CatHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }
    }
}
