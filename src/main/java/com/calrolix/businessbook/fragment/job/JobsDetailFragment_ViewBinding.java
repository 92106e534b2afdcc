/*
 * Wires a JobsDetailFragment to its inflated layout. The constructor looks up each bound view in
 * source, checks its type, stores it in the matching field of target, and attaches click listeners
 * that forward to the fragment's handler methods. Every lookup is required, so a missing or
 * wrongly typed view fails at once, with the quoted field or method name in the error.
 */
package com.calrolix.businessbook.fragment.job;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.calrolix.businessbook.R;

public class JobsDetailFragment_ViewBinding implements Unbinder {
  public JobsDetailFragment_ViewBinding(final JobsDetailFragment target, View source) {
    target.txtDesignation = Utils.findRequiredViewAsType(source, R.id.txtDesignation, "field 'txtDesignation'", TextView.class);
    target.txtKm = Utils.findRequiredViewAsType(source, R.id.txtKm, "field 'txtKm'", TextView.class);
    target.txtBusinessName = Utils.findRequiredViewAsType(source, R.id.txtBusinessName, "field 'txtBusinessName'", TextView.class);
    target.txtDepartment = Utils.findRequiredViewAsType(source, R.id.txtDepartment, "field 'txtDepartment'", TextView.class);
    target.txtFresher = Utils.findRequiredViewAsType(source, R.id.txtFresher, "field 'txtFresher'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", TextView.class);
    target.txtQualification = Utils.findRequiredViewAsType(source, R.id.txtQualification, "field 'txtQualification'", TextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
    target.txtSkills = Utils.findRequiredViewAsType(source, R.id.txtSkills, "field 'txtSkills'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    // One local is reused for each view that needs a listener; btnApply is both a field and a
    // click source, so it is found once, cast and stored, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onApplyClick'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", Button.class);
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap calls onApplyClick once, which matters because that handler can
    // post an application.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    target.linearTimeAddress = Utils.findRequiredViewAsType(source, R.id.linearTimeAddress, "field 'linearTimeAddress'", LinearLayout.class);
    target.txtInviteTime = Utils.findRequiredViewAsType(source, R.id.txtInviteTime, "field 'txtInviteTime'", TextView.class);
    target.txtInviteAddress = Utils.findRequiredViewAsType(source, R.id.txtInviteAddress, "field 'txtInviteAddress'", TextView.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
    // The remaining views are only click sources, so they are found but not stored in fields.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearKm, "method 'onKmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCompanyDetail, "method 'onCompanyDetailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgChat, "method 'onChatClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEmail, "method 'onEmailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick();
      }
    });
  }

  /**
   * Nothing is released here, so the fragment's view fields and click listeners stay in place
   * after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
