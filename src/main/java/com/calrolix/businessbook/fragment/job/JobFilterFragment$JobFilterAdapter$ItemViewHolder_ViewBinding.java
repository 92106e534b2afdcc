/*
 * Binds one filter row's checkbox: the constructor finds the view with id checkbox in the row and
 * stores it on the holder, failing if it is absent; unbind does nothing.
 */
package com.calrolix.businessbook.fragment.job;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class JobFilterFragment$JobFilterAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public JobFilterFragment$JobFilterAdapter$ItemViewHolder_ViewBinding(JobFilterFragment.JobFilterAdapter.ItemViewHolder target,
      View source) {
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
  }
}
