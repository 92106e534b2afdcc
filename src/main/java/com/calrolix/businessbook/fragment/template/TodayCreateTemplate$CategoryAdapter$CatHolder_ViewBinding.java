/*
 * Looks up the holder's two row views by id and assigns them to its fields; Utils throws with the
 * given field description when an id is missing or the view has another type, and unbind clears
 * nothing.
 */
package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class TodayCreateTemplate$CategoryAdapter$CatHolder_ViewBinding implements Unbinder {
    public TodayCreateTemplate$CategoryAdapter$CatHolder_ViewBinding(TodayCreateTemplate$CategoryAdapter$CatHolder target, View source) {
        target.txtSubCategory = Utils.findRequiredViewAsType(source, R.id.txtSubCategory, "field 'txtSubCategory'", TextView.class);
        target.linearMain = Utils.findRequiredViewAsType(source, R.id.linearMain, "field 'linearMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
