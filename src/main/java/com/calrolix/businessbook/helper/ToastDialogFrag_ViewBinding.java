/*
 * Wires the message dialog's four views into the fragment's fields and sends OK clicks, debounced,
 * to onOkClick. unbind clears the fields and the OK listener, and throws if called twice.
 */
package com.calrolix.businessbook.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Fills the message dialog's views and routes btnOk clicks to onOkClick.
 */
public class ToastDialogFrag_ViewBinding implements Unbinder {
  private ToastDialogFrag target;
  /**
   * btnOk has no fragment field, so this is the only reference unbind can use to detach its
   * listener.
   */
  private View viewBtnOk;

  public ToastDialogFrag_ViewBinding(final ToastDialogFrag target, View source) {
    this.target = target;

    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onOkClick'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    ToastDialogFrag target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.txtTitle = null;
    target.txtMessage = null;
    target.txtStatus = null;

    // Dropping the listener stops the button holding the anonymous listener, which references the
    // old target.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
