package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

public class Tempale7_ViewBinding implements Unbinder {
  public Tempale7_ViewBinding(Tempale7 target, View source) {
    // The string names the field, and ImageView.class sets the type the view is taken as.
    target.img_business_logo = c_2.c(source, R.id.img_business_logo, "field 'img_business_logo'", ImageView.class);
    target.txt_email = c_2.c(source, R.id.txt_email, "field 'txt_email'", TextView.class);
    target.txt_mobile_no = c_2.c(source, R.id.txt_mobile_no, "field 'txt_mobile_no'", TextView.class);
    target.txt_address = c_2.c(source, R.id.txt_address, "field 'txt_address'", TextView.class);
  }
  }
