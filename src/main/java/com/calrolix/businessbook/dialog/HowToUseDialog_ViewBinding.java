/*
 * Binds HowToUseDialog's pager, dot row and button to its layout, and routes button taps to
 * onGetStarted through a debounced listener. unbind nulls the three fields, detaches the listener,
 * and throws if it is called a second time.
 */
package com.calrolix.businessbook.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class HowToUseDialog_ViewBinding implements Unbinder {
  private HowToUseDialog target;

  private View viewTxtDone;

  public HowToUseDialog_ViewBinding(final HowToUseDialog target, View source) {
    this.target = target;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
    View view;
    // A single lookup serves both the txtDone field and the click binding, so the description
    // names both for the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.txtDone, "field 'txtDone' and method 'onGetStarted'");
    // castView checks that the found view is a TextView before it is stored.
    target.txtDone = Utils.castView(view, R.id.txtDone, "field 'txtDone'", TextView.class);
    viewTxtDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetStarted();
      }
    });
  }

  @Override
  public void unbind() {
    HowToUseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layoutDots = null;
    target.txtDone = null;

    viewTxtDone.setOnClickListener(null);
    viewTxtDone = null;
  }
}
