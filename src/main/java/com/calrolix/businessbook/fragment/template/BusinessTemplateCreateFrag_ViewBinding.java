package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Binds the screen's views and routes the back, share and download buttons to their handlers.
 * Debouncing drops rapid repeat taps, so one burst does not save or share twice.
 */
public class BusinessTemplateCreateFrag_ViewBinding implements Unbinder {
  public BusinessTemplateCreateFrag_ViewBinding(final BusinessTemplateCreateFrag target,
      View source) {
    target.img_bg_template = Utils.c(source, R.id.img_bg_template, "field 'img_bg_template'", ImageView.class);
    target.view_pager = Utils.c(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.recycle_template = Utils.c(source, R.id.recycle_template, "field 'recycle_template'", RecyclerView.class);
    target.rvSubcategory = Utils.c(source, R.id.rvSubcategory, "field 'rvSubcategory'", RecyclerView.class);
    target.card_business = Utils.c(source, R.id.card_business, "field 'card_business'", CardView.class);
    View view;
    view = Utils.b(source, R.id.linearBack, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.b(source, R.id.linearshare, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    view = Utils.b(source, R.id.linearDownload, "method 'onDownloadClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick();
      }
    });
  }
}
