/*
 * Binds the edit-post layout to EditTimeLineFragment: it fills the image and text fields and sends
 * clicks on the close icon, the update button and the edit area to onBack, onUpdateClick and
 * onEditClick. Every view is looked up as required, so a missing id makes binding fail.
 */
package com.calrolix.businessbook.fragment.timeline;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class EditTimeLineFragment_ViewBinding implements Unbinder {
  public EditTimeLineFragment_ViewBinding(final EditTimeLineFragment target, View source) {
    target.imgTimeline = Utils.findRequiredViewAsType(source, R.id.imgTimeline, "field 'imgTimeline'", ImageView.class);
    target.edtTimeLine = Utils.findRequiredViewAsType(source, R.id.edtTimeLine, "field 'edtTimeLine'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.imgClose, "method 'onBack'");
    // The debouncing listener drops quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'onUpdateClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearEdit, "method 'onEditClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick();
      }
    });
  }

  /**
   * Unbinding does nothing, so the fragment's view fields keep their references.
   */
  @Override
  public void unbind() {
  }
}
