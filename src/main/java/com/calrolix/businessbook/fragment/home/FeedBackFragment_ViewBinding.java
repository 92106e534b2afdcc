/*
 * Wires FeedBackFragment to its layout. The constructor fills edtDescription and spCategory from
 * the view tree and routes taps on btnSubmit to onBtnSubmitClick, and it throws if any of these
 * three ids is missing or has the wrong type. unbind clears those fields and the button's
 * listener, and it throws if it runs a second time.
 */
package com.calrolix.businessbook.fragment.home;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  private View viewBtnSubmit;

  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    target.spCategory = Utils.findRequiredViewAsType(source, R.id.spCategory, "field 'spCategory'", AppCompatSpinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onBtnSubmitClick'");
    viewBtnSubmit = view;
    // The debouncing listener ignores extra taps that land before the first one is handled, so a
    // quick double tap reaches onBtnSubmitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtDescription = null;
    target.spCategory = null;

    // The button is kept in its own field so that its listener, which references the fragment, can
    // be detached here.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
