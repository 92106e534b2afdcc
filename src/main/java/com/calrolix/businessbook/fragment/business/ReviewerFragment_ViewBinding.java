/*
 * Binds the fragment's header title and list fields and routes taps on the back icon to onBack,
 * then undoes both on unbind. The back view is kept in a field so unbind can detach its listener.
 */
package com.calrolix.businessbook.fragment.business;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ReviewerFragment_ViewBinding implements Unbinder {
  private ReviewerFragment target;
  private View viewImgBack;

  public ReviewerFragment_ViewBinding(final ReviewerFragment target, View source) {
    this.target = target;
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
    target.rvReviewer = Utils.findRequiredViewAsType(source, R.id.rvReviewer, "field 'rvReviewer'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    viewImgBack = view;
    // ButterKnife's debouncing listener drops taps that arrive before the previous one has been
    // handled, so rapid repeat taps are not all passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeaderTitle = null;
    target.rvReviewer = null;

    // Detaching the listener here stops a later tap from calling onBack on the released fragment.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
