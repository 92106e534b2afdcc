/*
 * Fills Tempale1's logo image and three text fields from the inflated template view, and clears
 * them in unbind so the fragment stops holding those views. A missing id or a wrong view type
 * fails while the binding is being built.
 */
package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class Tempale1_ViewBinding implements Unbinder {
  private Tempale1 target;

  public Tempale1_ViewBinding(Tempale1 target, View source) {
    this.target = target;
    target.img_business_logo = Utils.findRequiredViewAsType(source, R.id.img_business_logo, "field 'img_business_logo'", ImageView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", TextView.class);
    target.txt_mobile_no = Utils.findRequiredViewAsType(source, R.id.txt_mobile_no, "field 'txt_mobile_no'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
  }

  @Override
  public void unbind() {
    Tempale1 target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_business_logo = null;
    target.txt_email = null;
    target.txt_mobile_no = null;
    target.txt_address = null;
  }
}
