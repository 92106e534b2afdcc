package com.calrolix.businessbook.fragment.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.facebook.ads.NativeAdLayout;
import com.calrolix.businessbook.R;

/**
 * Binds the fragment's views from fragment_favorite. Each id must exist with the stated type, or
 * the bind fails at onCreateView.
 */
public class FavoriteFragment_ViewBinding implements Unbinder {
  public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
    target.rvFavorite = c_2.c(source, R.id.rvFavorite, "field 'rvFavorite'", RecyclerView.class);
    target.linearNoData = c_2.c(source, R.id.linearNoData, "field 'linearNoData'", LinearLayout.class);
    target.swipeToRefresh = c_2.c(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.imgScroll = c_2.c(source, R.id.imgScroll, "field 'imgScroll'", ImageView.class);
    // The ad container must be a NativeAdLayout for showNativeAd to add ads into it.
    target.nativeAdContainer = c_2.c(source, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
  }
}
