/*
 * Shows one image full screen and zoomable, loaded from the URL in the image_path extra, which the
 * category list sends when a logo is tapped. Glide loads it into the bound PhotoView, and the
 * progress bar is hidden once loading succeeds or fails. The back area calls onBackPressed.
 */
package com.calrolix.businessbook.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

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

public class ImageViewActivity extends AppCompatActivity {


    @BindView(R.id.imgBusiness)
    PhotoView imgBusiness;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @OnClick(R.id.linearBack)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        ButterKnife.bind(this);

        // The fullscreen flag is applied on API 23 and later only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }


        if (getIntent() != null) {
            String logo = getIntent().getStringExtra("image_path");
            RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                    .load(logo);

            // Both callbacks return false, so Glide still sets the loaded image, or handles the
            // failure itself, in the PhotoView; the listener only hides the progress bar.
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

            // Starts the request; Glide.with(this) ties it to this activity's lifecycle.
            requestBuilder.into(imgBusiness);

        }
    }
}
