package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Binds the subcategory row views; each lookup throws when its ID is missing from the row layout.
 */
public class BusinessTemplateCreateFrag$CategoryAdapter$CatHolder_ViewBinding implements Unbinder {
  public BusinessTemplateCreateFrag$CategoryAdapter$CatHolder_ViewBinding(BusinessTemplateCreateFrag.CategoryAdapter.CatHolder target,
      View source) {
    target.txtSubCategory = Utils.c(source, R.id.txtSubCategory, "field 'txtSubCategory'", TextView.class);
    target.linearMain = Utils.c(source, R.id.linearMain, "field 'linearMain'", LinearLayout.class);
  }
}
