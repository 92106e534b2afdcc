/*
 * Connects the detail layout's views to CatalogDetailFragment's fields and click handlers. The
 * constructor looks up each id with required lookups, which throw when a view is missing, and
 * casts the result to the field's type. Where a view has a handler, it attaches a debouncing
 * listener that forwards the click to the named fragment method.
 */
package com.calrolix.businessbook.fragment.catelog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class CatalogDetailFragment_ViewBinding implements Unbinder {
  public CatalogDetailFragment_ViewBinding(final CatalogDetailFragment target, View source) {
    View view;
    // imgCatalog is both stored as a field and used as the click source for onCatalogClick.
    view = Utils.findRequiredView(source, R.id.imgCatalog, "field 'imgCatalog' and method 'onCatalogClick'");
    target.imgCatalog = Utils.castView(view, R.id.imgCatalog, "field 'imgCatalog'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCatalogClick();
      }
    });
    // The video frame is stored so populateViews can show it, and its clicks go to onVideoClick.
    view = Utils.findRequiredView(source, R.id.relativeVideoImage, "field 'relativeVideoImage' and method 'onVideoClick'");
    target.relativeVideoImage = Utils.castView(view, R.id.relativeVideoImage, "field 'relativeVideoImage'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoClick();
      }
    });
    // These views are only stored for populateViews to fill; they get no listeners.
    target.imgCatalogVideo = Utils.findRequiredViewAsType(source, R.id.imgCatalogVideo, "field 'imgCatalogVideo'", ImageView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtSalePrice = Utils.findRequiredViewAsType(source, R.id.txtSalePrice, "field 'txtSalePrice'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.linearPrice = Utils.findRequiredViewAsType(source, R.id.linearPrice, "field 'linearPrice'", LinearLayout.class);
    // The back, email, share, chat-app and chat views are looked up only to attach listeners and
    // are not kept in any field.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearEmail, "method 'onInquiryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInquiryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearShare, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearWhatsApp, "method 'onClickWhatsApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWhatsApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearChat, "method 'onChatClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatClick();
      }
    });
  }

  /**
   * Does nothing, so the fragment's view fields and the listeners stay in place after unbinding.
   */
  @Override
  public void unbind() {
  }
}
