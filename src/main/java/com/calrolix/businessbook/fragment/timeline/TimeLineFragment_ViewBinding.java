/*
 * Connects a timeline fragment to its inflated layout. The constructor finds five required views
 * in source and stores them on the fragment's fields. It also gives imgTimeline and imgSend
 * debounced click listeners that call the fragment's onPickImageClick and onSendClick. unbind
 * undoes all of this, and a second call to it throws.
 */
package com.calrolix.businessbook.fragment.timeline;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Binds the post list and the new-post box (layout fragment_timeline); a tap on the post image
 * picks an image and imgSend sends the post.
 */
public class TimeLineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings were
   * already cleared.
   */
  private TimeLineFragment target;
  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View viewImgTimeline;
  private View viewImgSend;

  public TimeLineFragment_ViewBinding(final TimeLineFragment target, View source) {
    this.target = target;

    View view;
    target.rvTimeLine = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvTimeLine'", RecyclerView.class);
    target.edtTimeLine = Utils.findRequiredViewAsType(source, R.id.edtTimeLine, "field 'edtTimeLine'", EditText.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.imgScroll = Utils.findRequiredViewAsType(source, R.id.imgScroll, "field 'imgScroll'", ImageView.class);
    // imgTimeline is both a field and a click target, so it is looked up once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.imgTimeline, "field 'imgTimeline' and method 'onPickImageClick'");
    target.imgTimeline = Utils.castView(view, R.id.imgTimeline, "field 'imgTimeline'", ImageView.class);
    viewImgTimeline = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the main thread re-enables
    // clicks after the previous one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickImageClick();
      }
    });
    // imgSend has only a method binding, so no fragment field is set for it and viewImgSend is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.imgSend, "method 'onSendClick'");
    viewImgSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    TimeLineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTimeLine = null;
    target.edtTimeLine = null;
    target.imgTimeline = null;
    target.swipeToRefresh = null;
    target.imgScroll = null;

    // Removing the listeners lets the views stop holding the anonymous listeners, which reference
    // the old target.
    viewImgTimeline.setOnClickListener(null);
    viewImgTimeline = null;
    viewImgSend.setOnClickListener(null);
    viewImgSend = null;
  }
}
