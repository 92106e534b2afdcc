/*
 * Connects a RentFragment to its inflated layout by looking up each required view by id in source
 * and storing it in a field of the target. Three of those views also get click listeners that call
 * the fragment's handlers. Every lookup is required, so ButterKnife raises an error carrying the
 * description string if an id is missing from the layout. Clicks go through
 * DebouncingOnClickListener, so a rapid second tap is dropped instead of calling the handler
 * twice.
 */
package com.calrolix.businessbook.fragment.rent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class RentFragment_ViewBinding implements Unbinder {
  public RentFragment_ViewBinding(final RentFragment target, View source) {
    View view;
    // The same looked-up view serves as both the linearClear field and the click source, so it is
    // fetched once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.linearClear, "field 'linearClear' and method 'onClearClick'");
    target.linearClear = Utils.castView(view, R.id.linearClear, "field 'linearClear'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter' and method 'onFilterClick'");
    target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClick();
      }
    });
    target.txtRentCount = Utils.findRequiredViewAsType(source, R.id.txtRentCount, "field 'txtRentCount'", TextView.class);
    target.rvRents = Utils.findRequiredViewAsType(source, R.id.rvRents, "field 'rvRents'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.imgScroll = Utils.findRequiredViewAsType(source, R.id.imgScroll, "field 'imgScroll'", ImageView.class);
    Utils.findRequiredView(source, R.id.cardAddRent, "method 'onAddBusinessClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddBusinessClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
