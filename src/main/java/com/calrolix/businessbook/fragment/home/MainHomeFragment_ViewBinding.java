/*
 * Connects MainHomeFragment to the views of its inflated layout. The constructor looks up each id
 * under source, casts it to the field's declared type and assigns it. It also puts a
 * DebouncingOnClickListener on six tab containers, each forwarding to its handler. An id not found
 * under source raises an exception whose message uses the descriptive string passed with it, so a
 * layout missing a tab fails at bind time instead of on the first click.
 */
package com.calrolix.businessbook.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MainHomeFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  /**
   * Writes straight into target's fields, which works because those fields are package-private and
   * this class is in the same package.
   */
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {

    target.imgHome = Utils.findRequiredViewAsType(source, R.id.imgHome, "field 'imgHome'", ImageView.class);
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txtHome, "field 'txtHome'", TextView.class);
    target.imgBusiness = Utils.findRequiredViewAsType(source, R.id.imgBusiness, "field 'imgBusiness'", ImageView.class);
    target.txtBusiness = Utils.findRequiredViewAsType(source, R.id.txtBusiness, "field 'txtBusiness'", TextView.class);
    target.imgPost = Utils.findRequiredViewAsType(source, R.id.imgPost, "field 'imgPost'", ImageView.class);
    target.txtPost = Utils.findRequiredViewAsType(source, R.id.txtPost, "field 'txtPost'", TextView.class);
    target.imgJob = Utils.findRequiredViewAsType(source, R.id.imgJob, "field 'imgJob'", ImageView.class);
    target.txtJob = Utils.findRequiredViewAsType(source, R.id.txtJob, "field 'txtJob'", TextView.class);
    // One local is reused for every clickable container: it is found, cast into a field where one
    // exists, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.linearRent, "field 'linearRent' and method 'onRentClick'");
    target.linearRent = Utils.castView(view, R.id.linearRent, "field 'linearRent'", LinearLayout.class);
    // The debouncing listener ignores clicks until a re-enable posted to the main thread runs.
    // That guard is shared by all such listeners, so a quick double tap, or a tap on another tab
    // in the same window, runs only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRentClick();
      }
    });
    target.imgRent = Utils.findRequiredViewAsType(source, R.id.imgRent, "field 'imgRent'", ImageView.class);
    target.txtRent = Utils.findRequiredViewAsType(source, R.id.txtRent, "field 'txtRent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearSell, "field 'linearSell' and method 'onSellClick'");
    target.linearSell = Utils.castView(view, R.id.linearSell, "field 'linearSell'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSellClick();
      }
    });
    target.imgSell = Utils.findRequiredViewAsType(source, R.id.imgSell, "field 'imgSell'", ImageView.class);
    target.txtSell = Utils.findRequiredViewAsType(source, R.id.txtSell, "field 'txtSell'", TextView.class);
    // linearHome, linearBusseness, linearPost and linearJob only get a listener; the fragment
    // keeps no field for them.
    view = Utils.findRequiredView(source, R.id.linearHome, "method 'onHomeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearBusseness, "method 'onBusinessClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBusinessClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearPost, "method 'onPostClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearJob, "method 'onJobClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJobClick();
      }
    });
  }
}
