/*
 * Assigns txtContent from the inflated view; findRequiredViewAsType throws if the id is missing or
 * of another type. unbind clears nothing.
 */
package com.calrolix.businessbook.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
