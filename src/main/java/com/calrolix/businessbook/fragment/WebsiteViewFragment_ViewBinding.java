/*
 * Assigns the header, progress bar and WebView fields from the inflated view, and makes the
 * imgBack view call onBack. unbind does nothing, so fields and listener stay in place.
 */
package com.calrolix.businessbook.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class WebsiteViewFragment_ViewBinding implements Unbinder {
  public WebsiteViewFragment_ViewBinding(final WebsiteViewFragment target, View source) {
    View view;
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Looking up the view throws if imgBack is missing, naming onBack in the message.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    // DebouncingOnClickListener ignores clicks that come too soon after a handled one, so a fast
    // double tap pops the back stack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
