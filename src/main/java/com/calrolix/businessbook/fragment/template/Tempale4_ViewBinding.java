/*
 * Fills a Tempale4 fragment's four view fields from an inflated layout in the constructor, and
 * unbind later sets target and each field back to null.
 */
package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class Tempale4_ViewBinding implements Unbinder {
  private Tempale4 target;

  public Tempale4_ViewBinding(Tempale4 target, View source) {
    this.target = target;
    // Throws when the id is missing or the view is another type, naming the quoted field in the
    // message.
    target.img_business_logo = Utils.findRequiredViewAsType(source, R.id.img_business_logo, "field 'img_business_logo'", ImageView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", TextView.class);
    target.txt_mobile_no = Utils.findRequiredViewAsType(source, R.id.txt_mobile_no, "field 'txt_mobile_no'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
  }

  @Override
  public void unbind() {
    Tempale4 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_business_logo = null;
    target.txt_email = null;
    target.txt_mobile_no = null;
    target.txt_address = null;
  }
  }
