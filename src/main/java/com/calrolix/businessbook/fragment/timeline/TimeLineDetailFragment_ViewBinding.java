/*
 * Stores the post detail views in the fragment's fields and attaches five click listeners that
 * call the fragment's back, image, call, email and business handlers; unbind reverses both. Views
 * that are both a field and a click target are looked up once and then cast, so the field and the
 * listener share one view. The constructor needs every id present, and unbind can run only once.
 */
package com.calrolix.businessbook.fragment.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Fills the post detail views and routes the back, image, call, email and business clicks.
 */
public class TimeLineDetailFragment_ViewBinding implements Unbinder {
  private TimeLineDetailFragment target;
  /**
   * Each of these five keeps a clicked view so that unbind can detach its listener; imgBack has no
   * fragment field of its own.
   */
  private View viewImgBack;
  private View viewImgPost;
  private View viewLinearCall;
  private View viewLinearEmail;
  private View viewLinearBusiness;

  public TimeLineDetailFragment_ViewBinding(final TimeLineDetailFragment target, View source) {
    this.target = target;

    View view;
    // Fields with no click handler are found and type-checked in one call; a missing id or wrong
    // class throws IllegalStateException.
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtPostText = Utils.findRequiredViewAsType(source, R.id.txtPostText, "field 'txtPostText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // imgPost is both a field and a click target, so it is found once, and then castView checks
    // its type before the listener is attached.
    view = Utils.findRequiredView(source, R.id.imgPost, "field 'imgPost' and method 'onImageClick'");
    target.imgPost = Utils.castView(view, R.id.imgPost, "field 'imgPost'", ImageView.class);
    viewImgPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearCall, "field 'linearCall' and method 'onCallClick'");
    target.linearCall = Utils.castView(view, R.id.linearCall, "field 'linearCall'", LinearLayout.class);
    viewLinearCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearEmail, "field 'linearEmail' and method 'onEmailClick'");
    target.linearEmail = Utils.castView(view, R.id.linearEmail, "field 'linearEmail'", LinearLayout.class);
    viewLinearEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearBusiness, "field 'linearBusiness' and method 'onBusinessClick'");
    target.linearBusiness = Utils.castView(view, R.id.linearBusiness, "field 'linearBusiness'", LinearLayout.class);
    viewLinearBusiness = view;
    // A GONE view receives no touches, so when setupViews hides the business row, onBusinessClick
    // is never reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessClick();
      }
    });
  }

  @Override
  public void unbind() {
    TimeLineDetailFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUser = null;
    target.txtUserName = null;
    target.txtCity = null;
    target.txtDate = null;
    target.txtPostText = null;
    target.imgPost = null;
    target.linearCall = null;
    target.linearEmail = null;
    target.linearBusiness = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous classes
    // once the binding is dropped.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgPost.setOnClickListener(null);
    viewImgPost = null;
    viewLinearCall.setOnClickListener(null);
    viewLinearCall = null;
    viewLinearEmail.setOnClickListener(null);
    viewLinearEmail = null;
    viewLinearBusiness.setOnClickListener(null);
    viewLinearBusiness = null;
  }
}
