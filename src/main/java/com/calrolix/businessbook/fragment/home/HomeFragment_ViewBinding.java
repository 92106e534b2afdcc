/*
 * Binds HomeFragment to its layout. Thirteen views are looked up by id into the fragment's fields:
 * three category image and label pairs, an image slider, two recycler views, a scroll image, a
 * swipe-to-refresh container, a nested scroll view and an add-business label. Five clickable views
 * are wired to the fragment's click handlers. unbind later releases every field and every
 * listener. Each lookup throws when its id is missing or its view is of an unexpected type, so the
 * layout has to define all eighteen ids.
 */
package com.calrolix.businessbook.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarteist.autoimageslider.SliderView;
import com.calrolix.businessbook.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Only the clickable views are kept here, so that unbind can detach their listeners. The
   * display-only views live solely in the fragment's fields.
   */
  private View viewLinearMore;
  private View viewLinearCategory1;
  private View viewLinearCategory2;
  private View viewLinearCategory3;
  private View viewCardAddBusiness;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;
    // The description string is used only in the exception message when a lookup fails, where it
    // names the fragment field that could not be filled.
    target.imgCategory1 = Utils.findRequiredViewAsType(source, R.id.imgCategory1, "field 'imgCategory1'", ImageView.class);
    target.txtCategory1 = Utils.findRequiredViewAsType(source, R.id.txtCategory1, "field 'txtCategory1'", TextView.class);
    target.imgCategory2 = Utils.findRequiredViewAsType(source, R.id.imgCategory2, "field 'imgCategory2'", ImageView.class);
    target.txtCategory2 = Utils.findRequiredViewAsType(source, R.id.txtCategory2, "field 'txtCategory2'", TextView.class);
    target.imgCategory3 = Utils.findRequiredViewAsType(source, R.id.imgCategory3, "field 'imgCategory3'", ImageView.class);
    target.txtCategory3 = Utils.findRequiredViewAsType(source, R.id.txtCategory3, "field 'txtCategory3'", TextView.class);
    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'imageSlider'", SliderView.class);
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rvCompany, "field 'rvCompany'", RecyclerView.class);
    target.imgScroll = Utils.findRequiredViewAsType(source, R.id.imgScroll, "field 'imgScroll'", ImageView.class);
    target.rvHomeMenu = Utils.findRequiredViewAsType(source, R.id.rvHomeMenu, "field 'rvHomeMenu'", RecyclerView.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    target.txtAddBusiness = Utils.findRequiredViewAsType(source, R.id.txtAddBusiness, "field 'txtAddBusiness'", TextView.class);
    // One local variable is reused for each clickable view in turn. The copy kept in the matching
    // field is the one unbind uses later.
    View view;
    view = Utils.findRequiredView(source, R.id.linearMore, "method 'onMoreClick'");
    viewLinearMore = view;
    // Each listener calls through the final target parameter, so it keeps the fragment reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearCategory1, "method 'onCategory1Click'");
    viewLinearCategory1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCategory1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearCategory2, "method 'onCategory2Click'");
    viewLinearCategory2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCategory2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearCategory3, "method 'onCategory3Click'");
    viewLinearCategory3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCategory3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardAddBusiness, "method 'onAddBusinessClick'");
    viewCardAddBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddBusinessClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding the old view tree. Any fragment code
    // that reads them afterwards sees null.
    target.imgCategory1 = null;
    target.txtCategory1 = null;
    target.imgCategory2 = null;
    target.txtCategory2 = null;
    target.imgCategory3 = null;
    target.txtCategory3 = null;
    target.imageSlider = null;
    target.rvCompany = null;
    target.imgScroll = null;
    target.rvHomeMenu = null;
    target.swipeToRefresh = null;
    target.nestedScroll = null;
    target.txtAddBusiness = null;

    // Removing each listener cuts the link from the view back to the fragment through its
    // anonymous class. The view fields are then cleared as well.
    viewLinearMore.setOnClickListener(null);
    viewLinearMore = null;
    viewLinearCategory1.setOnClickListener(null);
    viewLinearCategory1 = null;
    viewLinearCategory2.setOnClickListener(null);
    viewLinearCategory2 = null;
    viewLinearCategory3.setOnClickListener(null);
    viewLinearCategory3 = null;
    viewCardAddBusiness.setOnClickListener(null);
    viewCardAddBusiness = null;
  }
}
