package com.calrolix.businessbook.fragment.rent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Binds each listed field of ItemViewHolder by view id. Each lookup is given the field name so
 * that a missing view or wrong type can be reported by name.
 */
public class RentFragment$RentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * All views are looked up within the single row view passed in as source, so the ids must exist
   * in the row_item_rents layout.
   */
  public RentFragment$RentAdapter$ItemViewHolder_ViewBinding(RentFragment.RentAdapter.ItemViewHolder target,
      View source) {
    target.txtRentType = c_2.c(source, R.id.txtRentType, "field 'txtRentType'", TextView.class);
    target.txtContactPerson = c_2.c(source, R.id.txtContactPerson, "field 'txtContactPerson'", TextView.class);
    target.linearPrice = c_2.c(source, R.id.linearPrice, "field 'linearPrice'", LinearLayout.class);
    target.txtRentPrice = c_2.c(source, R.id.txtRentPrice, "field 'txtRentPrice'", TextView.class);
    target.imgType = c_2.c(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.txtType = c_2.c(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtAddress = c_2.c(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.linearKm = c_2.c(source, R.id.linearKm, "field 'linearKm'", LinearLayout.class);
    target.txtKm = c_2.c(source, R.id.txtKm, "field 'txtKm'", TextView.class);
    target.txtDescription = c_2.c(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.btnShare = c_2.c(source, R.id.btnShare, "field 'btnShare'", TextView.class);
    target.imgCall = c_2.c(source, R.id.imgCall, "field 'imgCall'", ImageView.class);
    target.imgChat = c_2.c(source, R.id.imgChat, "field 'imgChat'", ImageView.class);
  }
}
