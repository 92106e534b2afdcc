/*
 * Connects a MySellDetailFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches click listeners that forward to
 * onMoreClick, onBack, onViewerClick and onShareCLick. The four clicked views are also kept in
 * this object's own fields so that unbind can later detach their listeners. unbind is meant to run
 * once, after the constructor: it nulls the fragment's view fields and removes the listeners, and
 * a second call throws.
 */
package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.smarteist.autoimageslider.SliderView;
import com.calrolix.businessbook.R;

public class MySellDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private MySellDetailFragment target;

  /**
   * Held so that unbind can remove the listener; the fragment also receives this same view as
   * imgMore.
   */
  private View viewImgMore;

  /**
   * imgBack has no field in the fragment, so this reference is the only way unbind can reach it to
   * clear its listener.
   */
  private View viewImgBack;

  /**
   * Like viewImgBack, this is kept only so that unbind can clear the viewer click listener.
   */
  private View viewLinearViewer;

  /**
   * Kept only so that unbind can clear the share click listener.
   */
  private View viewImgShare;

  public MySellDetailFragment_ViewBinding(MySellDetailFragment target, View source) {
    this.target = target;
    // Each lookup fails with the quoted description if the id is absent from source or the view is
    // not of the requested class, so a layout missing any of these views stops binding here.
    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'imageSlider'", SliderView.class);
    target.txtViewer = Utils.findRequiredViewAsType(source, R.id.txtViewer, "field 'txtViewer'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtSubCategory = Utils.findRequiredViewAsType(source, R.id.txtSubCategory, "field 'txtSubCategory'", TextView.class);
    // view1 and view2 are bound as plain View, so no type check is made for them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txtDetail, "field 'txtDetail'", TextView.class);
    target.linearBrand = Utils.findRequiredViewAsType(source, R.id.linearBrand, "field 'linearBrand'", LinearLayout.class);
    target.txtBrand = Utils.findRequiredViewAsType(source, R.id.txtBrand, "field 'txtBrand'", TextView.class);
    target.linearYear = Utils.findRequiredViewAsType(source, R.id.linearYear, "field 'linearYear'", LinearLayout.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txtYear, "field 'txtYear'", TextView.class);
    target.linearFuelType = Utils.findRequiredViewAsType(source, R.id.linearFuelType, "field 'linearFuelType'", LinearLayout.class);
    target.txtFuelType = Utils.findRequiredViewAsType(source, R.id.txtFuelType, "field 'txtFuelType'", TextView.class);
    target.linearTransmission = Utils.findRequiredViewAsType(source, R.id.linearTransmission, "field 'linearTransmission'", LinearLayout.class);
    target.txtTransmission = Utils.findRequiredViewAsType(source, R.id.txtTransmission, "field 'txtTransmission'", TextView.class);
    target.linearKmDriven = Utils.findRequiredViewAsType(source, R.id.linearKmDriven, "field 'linearKmDriven'", LinearLayout.class);
    target.txtKmDriven = Utils.findRequiredViewAsType(source, R.id.txtKmDriven, "field 'txtKmDriven'", TextView.class);
    target.linearOwner = Utils.findRequiredViewAsType(source, R.id.linearOwner, "field 'linearOwner'", LinearLayout.class);
    target.txtOwner = Utils.findRequiredViewAsType(source, R.id.txtOwner, "field 'txtOwner'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    View view;
    // imgMore is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.imgMore, "field 'imgMore' and method 'onMoreClick'");
    target.imgMore = Utils.castView(view, R.id.imgMore, "field 'imgMore'", ImageView.class);
    viewImgMore = view;
    // The debouncing listener ignores a further click that arrives while an earlier one is still
    // being handled, so one burst of taps does not call onMoreClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick();
      }
    });
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
    // The back, viewer and share views are only click targets, so they are found without a cast
    // and are never stored in the fragment.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearViewer, "method 'onViewerClick'");
    viewLinearViewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "method 'onShareCLick'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareCLick();
      }
    });
  }

  @Override
  public void unbind() {
    MySellDetailFragment target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be collected while the
    // fragment object itself stays alive.
    target.imageSlider = null;
    target.txtViewer = null;
    target.txtPrice = null;
    target.txtTitle = null;
    target.txtAddress = null;
    target.txtSubCategory = null;
    target.view1 = null;
    target.txtDetail = null;
    target.linearBrand = null;
    target.txtBrand = null;
    target.linearYear = null;
    target.txtYear = null;
    target.linearFuelType = null;
    target.txtFuelType = null;
    target.linearTransmission = null;
    target.txtTransmission = null;
    target.linearKmDriven = null;
    target.txtKmDriven = null;
    target.linearOwner = null;
    target.txtOwner = null;
    target.view2 = null;
    target.txtDescription = null;
    target.imgMore = null;
    target.txtCategory = null;
    target.nativeAdContainer = null;

    // Each listener captures the fragment, so removing them keeps the detached views from holding
    // it.
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    viewLinearViewer.setOnClickListener(null);
    viewLinearViewer = null;

    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
  }
}
