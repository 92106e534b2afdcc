/*
 * Wires the applied-jobs fragment to its layout. The constructor fills each bound widget field
 * from the source view and attaches click listeners that forward taps on the resume image, the
 * resume menu icon and the add-resume view to the fragment's handlers. The three clicked views are
 * kept in fields so unbind can detach their listeners after nulling the widget fields; unbind
 * throws if called a second time.
 */
package com.calrolix.businessbook.fragment.job;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.calrolix.businessbook.R;

public class MyAppliedJobFragment_ViewBinding implements Unbinder {
  private MyAppliedJobFragment target;
  /**
   * These keep the views that carry click listeners, because the fragment has no field for the
   * add-resume view and unbind still has to reach it.
   */
  private View viewImgPdf;
  private View viewImgMore;
  private View viewAddResume;

  public MyAppliedJobFragment_ViewBinding(final MyAppliedJobFragment target, View source) {
    this.target = target;
    target.rvMyJobs = Utils.findRequiredViewAsType(source, R.id.rvMyJobs, "field 'rvMyJobs'", RecyclerView.class);
    target.linearAddResume = Utils.findRequiredViewAsType(source, R.id.linearAddResume, "field 'linearAddResume'", LinearLayout.class);
    target.cardMyResume = Utils.findRequiredViewAsType(source, R.id.cardMyResume, "field 'cardMyResume'", CardView.class);
    View view;
    // Looked up as a plain view first, so the same view can fill imgPdf after the type cast and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.imgPdf, "field 'imgPdf' and method 'onResumeImageClick'");
    target.imgPdf = Utils.castView(view, R.id.imgPdf, "field 'imgPdf'", ImageView.class);
    viewImgPdf = view;
    // DebouncingOnClickListener filters out taps that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResumeImageClick();
      }
    });
    target.txtQualification = Utils.findRequiredViewAsType(source, R.id.txtQualification, "field 'txtQualification'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtSkills = Utils.findRequiredViewAsType(source, R.id.txtSkills, "field 'txtSkills'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgMore, "field 'imgMore' and method 'onResumeMoreClick'");
    target.imgMore = Utils.castView(view, R.id.imgMore, "field 'imgMore'", ImageView.class);
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResumeMoreClick();
      }
    });
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linearNoData, "field 'linearNoData'", LinearLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
    // This view fills no field; only its click is bound, forwarding to onAddResumeClick.
    view = Utils.findRequiredView(source, R.id.AddResume, "method 'onAddResumeClick'");
    viewAddResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddResumeClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyAppliedJobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyJobs = null;
    target.linearAddResume = null;
    target.cardMyResume = null;
    target.imgPdf = null;
    target.txtQualification = null;
    target.txtDate = null;
    target.txtSkills = null;
    target.imgMore = null;
    target.linearNoData = null;
    target.txtNoData = null;
    target.nativeAdContainer = null;

    // All three views are non-null here because the constructor set each one; their listeners are
    // removed after the fragment's fields are cleared.
    viewImgPdf.setOnClickListener(null);
    viewImgPdf = null;
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
    viewAddResume.setOnClickListener(null);
    viewAddResume = null;
  }
}
