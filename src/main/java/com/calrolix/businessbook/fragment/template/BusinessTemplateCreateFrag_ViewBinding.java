/*
 * Connects BusinessTemplateCreateFrag to its inflated view. It stores five required views in the
 * fragment's fields and installs click handlers on the back, share and download containers, which
 * call onBack, onShareClick and onDownloadClick. The three clickable views are kept so unbind can
 * remove their listeners, dropping the link from those views back to the fragment. unbind also
 * nulls the view fields and may run only once.
 */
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

public class BusinessTemplateCreateFrag_ViewBinding implements Unbinder {
  private BusinessTemplateCreateFrag target;

  private View viewLinearBack;
  private View viewLinearshare;
  private View viewLinearDownload;

  public BusinessTemplateCreateFrag_ViewBinding(final BusinessTemplateCreateFrag target,
      View source) {
    this.target = target;
    target.img_bg_template = Utils.findRequiredViewAsType(source, R.id.img_bg_template, "field 'img_bg_template'", ImageView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.recycle_template = Utils.findRequiredViewAsType(source, R.id.recycle_template, "field 'recycle_template'", RecyclerView.class);
    target.rvSubcategory = Utils.findRequiredViewAsType(source, R.id.rvSubcategory, "field 'rvSubcategory'", RecyclerView.class);
    target.card_business = Utils.findRequiredViewAsType(source, R.id.card_business, "field 'card_business'", CardView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.linearBack, "method 'onBack'");
    viewLinearBack = view;
    // The debouncing listener ignores further taps until the main thread has handled the first
    // one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearshare, "method 'onShareClick'");
    viewLinearshare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearDownload, "method 'onDownloadClick'");
    viewLinearDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessTemplateCreateFrag target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_bg_template = null;
    target.view_pager = null;
    target.recycle_template = null;
    target.rvSubcategory = null;
    target.card_business = null;

    // Removing the listeners matters because the views may outlive this binding, and each listener
    // holds the fragment.
    viewLinearBack.setOnClickListener(null);
    viewLinearBack = null;
    viewLinearshare.setOnClickListener(null);
    viewLinearshare = null;
    viewLinearDownload.setOnClickListener(null);
    viewLinearDownload = null;
  }
}
