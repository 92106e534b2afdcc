/*
 * Connects ContactUsFragment to its inflated layout. The constructor looks up the three text views
 * by id into the fragment's fields and routes taps on the email and mobile cards to onEmailClick
 * and onMobileClick; unbind undoes both steps. Each lookup throws when its id is missing or the
 * view has the wrong type, so the layout must define all five ids.
 */
package com.calrolix.businessbook.fragment.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  private View viewCardEmail;
  private View viewCardMobile;

  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtMobileNo = Utils.findRequiredViewAsType(source, R.id.txtMobileNo, "field 'txtMobileNo'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cardEmail, "method 'onEmailClick'");
    viewCardEmail = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardMobile, "method 'onMobileClick'");
    viewCardMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMobileClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmail = null;
    target.txtMobileNo = null;
    target.txtAddress = null;

    // Clearing the listeners drops the anonymous classes that reference the fragment, so the views
    // no longer hold on to it.
    viewCardEmail.setOnClickListener(null);
    viewCardEmail = null;
    viewCardMobile.setOnClickListener(null);
    viewCardMobile = null;
  }
}
