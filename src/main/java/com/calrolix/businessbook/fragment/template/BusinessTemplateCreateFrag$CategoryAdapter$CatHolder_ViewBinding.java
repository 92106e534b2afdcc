/*
 * Connects a sub-category row holder to its views. The constructor looks up the label and the row
 * container in the given row view and stores them in the holder's fields. unbind clears those
 * fields a single time, so the holder no longer keeps the row's views.
 */
package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class BusinessTemplateCreateFrag$CategoryAdapter$CatHolder_ViewBinding implements Unbinder {
  private BusinessTemplateCreateFrag.CategoryAdapter.CatHolder target;

  public BusinessTemplateCreateFrag$CategoryAdapter$CatHolder_ViewBinding(BusinessTemplateCreateFrag.CategoryAdapter.CatHolder target,
      View source) {
    this.target = target;
    target.txtSubCategory = Utils.findRequiredViewAsType(source, R.id.txtSubCategory, "field 'txtSubCategory'", TextView.class);
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.linearMain, "field 'linearMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessTemplateCreateFrag.CategoryAdapter.CatHolder target = this.target;
    // Because the first unbind sets target to null, any later call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubCategory = null;
    target.linearMain = null;
  }
}
