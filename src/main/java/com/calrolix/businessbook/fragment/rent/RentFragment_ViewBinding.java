package com.calrolix.businessbook.fragment.rent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Binds views from the fragment's layout onto the target's fields and routes clicks to its handler
 * methods; fields are assigned directly, so they must stay non-private.
 */
public class RentFragment_ViewBinding implements Unbinder {
  public RentFragment_ViewBinding(final RentFragment target, View source) {
    View view;
    // The same view serves as both a field and a click source, so it is looked up once and then
    // cast for the field.
    view = c_2.b(source, R.id.linearClear, "field 'linearClear' and method 'onClearClick'");
    target.linearClear = c_2.a(view, R.id.linearClear, "field 'linearClear'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClearClick();
      }
    });
    view = c_2.b(source, R.id.imgFilter, "field 'imgFilter' and method 'onFilterClick'");
    target.imgFilter = c_2.a(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onFilterClick();
      }
    });
    target.txtRentCount = c_2.c(source, R.id.txtRentCount, "field 'txtRentCount'", TextView.class);
    target.rvRents = c_2.c(source, R.id.rvRents, "field 'rvRents'", RecyclerView.class);
    target.edtSearch = c_2.c(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.swipeToRefresh = c_2.c(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.imgScroll = c_2.c(source, R.id.imgScroll, "field 'imgScroll'", ImageView.class);
    // This card is only wired for clicks and is never stored on the fragment.
    c_2.b(source, R.id.cardAddRent, "method 'onAddBusinessClick'").setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onAddBusinessClick();
      }
    });
  }

  /**
   * Unbinding does nothing here, so fields keep their views until the fragment is released.
   */
  @Override
  public void a() {
  }
}
