/*
 * Connects MainActivity to the views of its main screen. The two-argument constructor fills ten
 * plain view fields, then wires eight click handlers. Five of those clicked views are also stored
 * in activity fields; the YouTube, search back and Facebook icons are only clicked. Each clicked
 * view is kept in a field of this binding, so unbind can detach its listener later. unbind may run
 * only once; after it, the activity fields read null.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Binds the main screen's header, search and drawer views (layout activity_main) and routes
 * its header clicks: drawer icon, bell, search, search back and clear, the search overlay, and
 * the YouTube and Facebook icons.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;
  private View viewImgDrawerIcon;
  private View viewRelativeNotification;
  private View viewImgYoutube;
  private View viewImgSearch;
  private View viewRelativeSearch;
  private View viewImgSearchBack;
  private View viewImgClear;
  private View viewImgFacebook;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so the lookup covers every view in the
    // layout that setContentView installed.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view has another class, so a missing
    // or changed view stops the bind at once.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.relativeDrawer = Utils.findRequiredViewAsType(source, R.id.relativeDrawer, "field 'relativeDrawer'", RelativeLayout.class);
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.linearCount = Utils.findRequiredViewAsType(source, R.id.linearCount, "field 'linearCount'", LinearLayout.class);
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linearSearch, "field 'linearSearch'", LinearLayout.class);
    target.rvSearchBusiness = Utils.findRequiredViewAsType(source, R.id.rvSearchBusiness, "field 'rvSearchBusiness'", RecyclerView.class);
    target.txtNoSearchFound = Utils.findRequiredViewAsType(source, R.id.txtNoSearchFound, "field 'txtNoSearchFound'", TextView.class);
    target.rvDrawer = Utils.findRequiredViewAsType(source, R.id.rvDrawer, "field 'rvDrawer'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Looked up once and used twice: castView stores the view in the activity field, and the same
    // view receives the click listener.
    view = Utils.findRequiredView(source, R.id.imgDrawerIcon, "field 'imgDrawerIcon' and method 'onDrawerIconClick'");
    target.imgDrawerIcon = Utils.castView(view, R.id.imgDrawerIcon, "field 'imgDrawerIcon'", ImageView.class);
    // Kept here and not read from the activity, because unbind clears the activity field before it
    // removes the listener.
    viewImgDrawerIcon = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a double tap
    // on the drawer icon runs onDrawerIconClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeNotification, "field 'relativeNotification' and method 'onNotificationClick'");
    target.relativeNotification = Utils.castView(view, R.id.relativeNotification, "field 'relativeNotification'", RelativeLayout.class);
    viewRelativeNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClick();
      }
    });
    // The YouTube icon has no activity field; the only reference to it is viewImgYoutube, which
    // unbind needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.imgYoutube, "method 'onYoutubeClick'");
    viewImgYoutube = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYoutubeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onSearchClick'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    viewImgSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // The search overlay is both a field and a click target; a tap on it goes to
    // onSearchOutsideClick.
    view = Utils.findRequiredView(source, R.id.relativeSearch, "field 'relativeSearch' and method 'onSearchOutsideClick'");
    target.relativeSearch = Utils.castView(view, R.id.relativeSearch, "field 'relativeSearch'", RelativeLayout.class);
    viewRelativeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchOutsideClick();
      }
    });
    // Like the YouTube icon, the search back arrow is kept only by this binding.
    view = Utils.findRequiredView(source, R.id.imgSearchBack, "method 'onSearchBackClick'");
    viewImgSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClearClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    viewImgClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFacebook, "method 'onFacebookClick'");
    viewImgFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call finds the binding already spent.
    this.target = null;

    // Nulling the fields means the activity no longer holds views of a layout that is being torn
    // down.
    target.drawerLayout = null;
    target.relativeDrawer = null;
    target.imgDrawerIcon = null;
    target.txtHeaderTitle = null;
    target.edtSearch = null;
    target.imgClear = null;
    target.imgSearch = null;
    target.relativeNotification = null;
    target.linearCount = null;
    target.linearSearch = null;
    target.relativeSearch = null;
    target.rvSearchBusiness = null;
    target.txtNoSearchFound = null;
    target.rvDrawer = null;
    target.progressBar = null;

    // Each listener captures target, so removing it stops the view from holding the activity after
    // unbind.
    viewImgDrawerIcon.setOnClickListener(null);
    viewImgDrawerIcon = null;
    viewRelativeNotification.setOnClickListener(null);
    viewRelativeNotification = null;
    viewImgYoutube.setOnClickListener(null);
    viewImgYoutube = null;
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
    viewRelativeSearch.setOnClickListener(null);
    viewRelativeSearch = null;
    viewImgSearchBack.setOnClickListener(null);
    viewImgSearchBack = null;
    viewImgClear.setOnClickListener(null);
    viewImgClear = null;
    viewImgFacebook.setOnClickListener(null);
    viewImgFacebook = null;
  }
}
