package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Binds the add tile's LinearLayout from the row view by id. A missing or wrongly typed view fails
 * at bind time.
 */
public class AddSaleFragment$ImagesAdapter$AddHolder_ViewBinding implements Unbinder {
  public AddSaleFragment$ImagesAdapter$AddHolder_ViewBinding(AddSaleFragment.ImagesAdapter.AddHolder target,
      View source) {
    target.linear_add = c_2.c(source, R.id.linear_add, "field 'linear_add'", LinearLayout.class);
  }
}
