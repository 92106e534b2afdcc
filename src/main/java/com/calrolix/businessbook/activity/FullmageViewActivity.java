/*
 * Shows a swipeable, full-screen gallery of company images, opened at a given image, with a
 * counter in the form current/total. onCreate reads the image list from the IMAGE_LIST extra and
 * the start index from POS. It hands the list to FullImagePagerAdapter and keeps the counter in
 * step through a page-change listener. The adapter inflates one zoomable PhotoView page per image,
 * loads the image with Glide and hides that page's progress bar once loading ends, whether it
 * succeeds or fails.
 */
package com.calrolix.businessbook.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.model.CompanyImage;

import java.util.ArrayList;

public class FullmageViewActivity extends AppCompatActivity {


    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Bound by ButterKnife to the back area, so a tap there acts like the system back key.
     */
    @OnClick(R.id.linearBack)
    void onBackClick() {
        onBackPressed();
    }

    @BindView(R.id.txtCounter)
    TextView txtCounter;


    ArrayList<CompanyImage> images;

    /**
     * Zero-based index of the page to open; defaults to the first image when POS is absent.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_view);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            // Hides the status bar, on API 23 and later only.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }


        // The list must be non-null, since both the adapter and the counter below call size on it.
        images = (ArrayList<CompanyImage>) getIntent().getSerializableExtra("IMAGE_LIST");
        position = getIntent().getExtras().getInt("POS", 0);
        viewPager.setAdapter(new FullImagePagerAdapter(FullmageViewActivity.this, images));
        viewPager.setCurrentItem(position);

        // The counter is one-based: POS 2 with five images shows 3/5.
        txtCounter.setText((position + 1) + "/" + images.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Same one-based form as in onCreate, updated whenever a new page is selected.
                txtCounter.setText((i + 1) + "/" + images.size());
            }
        });
    }


    /**
     * ViewPager creates and destroys the pages; the object returned by instantiateItem is the page
     * view itself, which isViewFromObject and destroyItem rely on.
     */
    class FullImagePagerAdapter extends PagerAdapter {
        LayoutInflater inflater;
        ArrayList<CompanyImage> images;

        public FullImagePagerAdapter(Context context, ArrayList<CompanyImage> images) {

            this.images = images;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The cast requires the row layout's root to be a RelativeLayout; the object is the
            // same view that instantiateItem returned.
            return view == ((RelativeLayout) object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewGroup) container).removeView((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching and added to the container further down, because the
            // adapter is responsible for adding each page to the container.
            View view = inflater.inflate(R.layout.row_item_full_image_view, container, false);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.imageViewMain);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);


            // Glide is bound to the activity, so its requests follow the activity's lifecycle.
            RequestBuilder<Drawable> requestBuilder = Glide.with(FullmageViewActivity.this)
                    .load(images.get(position).getImage());

            // Both callbacks only hide this page's progress bar and return false, so Glide still
            // delivers the image, or handles the failure itself, in the PhotoView.
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });

            requestBuilder.into(photoView);


            ((ViewGroup) container).addView(view);
            // Returned as the key object that isViewFromObject and destroyItem receive.
            return view;
        }
    }

}
