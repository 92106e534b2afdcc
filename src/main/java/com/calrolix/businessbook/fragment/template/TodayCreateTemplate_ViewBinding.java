/*
 * Binds the fragment's five view fields by id, then attaches click listeners to three views that
 * call onBack, onShareClick and onDownloadClick. Each lookup throws with the quoted description
 * when its id is missing or the view has the wrong type.
 */
package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class TodayCreateTemplate_ViewBinding implements Unbinder {
    /**
     * The target is final so the anonymous listeners below can call its methods.
     */
    public TodayCreateTemplate_ViewBinding(final TodayCreateTemplate target, View source) {
        target.img_bg_template = Utils.findRequiredViewAsType(source, R.id.img_bg_template, "field 'img_bg_template'", ImageView.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.recycle_template = Utils.findRequiredViewAsType(source, R.id.recycle_template, "field 'recycle_template'", RecyclerView.class);
        target.card_business = Utils.findRequiredViewAsType(source, R.id.card_business, "field 'card_business'", CardView.class);
        target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.linearBack, "method 'onBack'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, so a quick double tap runs the action only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearshare, "method 'onShareClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearDownload, "method 'onDownloadClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownloadClick();
            }
        });
    }

    /**
     * Neither the fields nor the listeners are cleared, so they keep referring to the target after
     * unbinding.
     */
    @Override
    public void unbind() {
    }
}
