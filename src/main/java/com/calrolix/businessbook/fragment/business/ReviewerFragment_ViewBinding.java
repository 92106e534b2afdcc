package com.calrolix.businessbook.fragment.business;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Binds the header, the list and the back button; every lookup is required, so the layout must
 * contain all three ids.
 */
public class ReviewerFragment_ViewBinding implements Unbinder {
  public ReviewerFragment_ViewBinding(final ReviewerFragment target, View source) {
    target.txtHeaderTitle = Utils.c(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
    target.rvReviewer = Utils.c(source, R.id.rvReviewer, "field 'rvReviewer'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    // The debouncing listener ignores extra taps that come in quick succession, so onBack runs
    // once per burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }
}
