/*
 * Connects a RentDetailFragment to its inflated layout. The constructor looks up each required
 * view by id in source, checks its type and stores it in the fragment's fields. It then attaches
 * click listeners to the back, location, chat and call images that forward to the fragment's
 * handler methods. The fragment object must already exist, since only its fields and methods are
 * touched here.
 */
package com.calrolix.businessbook.fragment.rent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class RentDetailFragment_ViewBinding implements Unbinder {
  public RentDetailFragment_ViewBinding(final RentDetailFragment target, View source) {
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // class; the quoted text names the field in that error.
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtRentType = Utils.findRequiredViewAsType(source, R.id.txtRentType, "field 'txtRentType'", TextView.class);
    target.txtKm = Utils.findRequiredViewAsType(source, R.id.txtKm, "field 'txtKm'", TextView.class);
    target.txtContactPerson = Utils.findRequiredViewAsType(source, R.id.txtContactPerson, "field 'txtContactPerson'", TextView.class);
    target.linearPrice = Utils.findRequiredViewAsType(source, R.id.linearPrice, "field 'linearPrice'", LinearLayout.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", TextView.class);
    target.txtMobileNo = Utils.findRequiredViewAsType(source, R.id.txtMobileNo, "field 'txtMobileNo'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", com.facebook.ads.NativeAdLayout.class);
    // Holder reused for each clickable view. These views are not stored in the fragment; they only
    // receive listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posted after
    // the previous click has run on the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLocation, "method 'onKmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgChat, "method 'onChatClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCall, "method 'onCallClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallClick();
      }
    });
  }

  /**
   * Does nothing: the fields and click listeners set by the constructor stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
