/*
 * Binds the activity's six view fields to views found by id in its content view, and clears them
 * on unbind. Each lookup uses findRequiredViewAsType, so the content layout must hold every id
 * with the matching view type. Otherwise binding fails with an exception naming the field. The
 * binding is created when onCreate calls ButterKnife.bind(this).
 */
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

public class CategoryDetailActivity_ViewBinding implements Unbinder {
    private CategoryDetailActivity target;

    public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View view) {
        this.target = target;
        target.rvCategory = Utils.findRequiredViewAsType(view, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(view, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.linearNoData = Utils.findRequiredViewAsType(view, R.id.linearNoData, "field 'linearNoData'", LinearLayout.class);
        target.swipeToRefresh = Utils.findRequiredViewAsType(view, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
        target.imgScroll = Utils.findRequiredViewAsType(view, R.id.imgScroll, "field 'imgScroll'", ImageView.class);
    }

    @Override
    public void unbind() {
        CategoryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw rather than null the fields again.
        this.target = null;

        target.rvCategory = null;
        target.searchView = null;
        target.toolbar = null;
        target.linearNoData = null;
        target.swipeToRefresh = null;
        target.imgScroll = null;
    }
}
