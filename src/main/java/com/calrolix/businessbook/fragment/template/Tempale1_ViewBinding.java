package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Binds the card's logo and three text views; inflating a layout without any of these IDs fails
 * here.
 */
public class Tempale1_ViewBinding implements Unbinder {
  public Tempale1_ViewBinding(Tempale1 target, View source) {
    target.img_business_logo = Utils.c(source, R.id.img_business_logo, "field 'img_business_logo'", ImageView.class);
    target.txt_email = Utils.c(source, R.id.txt_email, "field 'txt_email'", TextView.class);
    target.txt_mobile_no = Utils.c(source, R.id.txt_mobile_no, "field 'txt_mobile_no'", TextView.class);
    target.txt_address = Utils.c(source, R.id.txt_address, "field 'txt_address'", TextView.class);
  }
}
