package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.calrolix.businessbook.R;

/**
 * Fills the activity's bound views. If a layout lacks one of these ids, binding fails as soon as
 * onCreate binds.
 */
public class CategoryDetailActivity_ViewBinding implements Unbinder {
    public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View view) {
        target.rvCategory = Utils.c(view, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
        target.searchView = Utils.c(view, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        target.toolbar = Utils.c(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.linearNoData = Utils.c(view, R.id.linearNoData, "field 'linearNoData'", LinearLayout.class);
        target.swipeToRefresh = Utils.c(view, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
        target.imgScroll = Utils.c(view, R.id.imgScroll, "field 'imgScroll'", ImageView.class);
    }
}
