/*
 * Binds a MyPlansFragment to its layout. The constructor finds four text views by id, stores them
 * in the fragment, then attaches debounced listeners that call onBack for the back icon and
 * onGetPlanClick for the get-plan button. unbind reverses this once: it nulls the text fields and
 * detaches both listeners. A second call throws IllegalStateException.
 */
package com.calrolix.businessbook.fragment.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MyPlansFragment_ViewBinding implements Unbinder {
    private MyPlansFragment target;
    /**
     * Both clickable views are kept here, not in the fragment, so unbind can detach their
     * listeners.
     */
    private View viewImgBack;
    private View viewBtnGetPlan;

    public MyPlansFragment_ViewBinding(final MyPlansFragment target, View source) {
        this.target = target;
        target.txtPlaneName = Utils.findRequiredViewAsType(source, R.id.txtPlaneName, "field 'txtPlaneName'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txtStartDate, "field 'txtStartDate'", TextView.class);
        target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txtEndDate, "field 'txtEndDate'", TextView.class);
        // One local is reused for each clickable view before it is copied into its own field.
        View view;
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBack();
                throw null;
            }
        });
        // The description names the method, so a missing button id produces an error that points
        // at onGetPlanClick.
        view = Utils.findRequiredView(source, R.id.btnGetPlan, "method 'onGetPlanClick'");
        viewBtnGetPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onGetPlanClick();
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        MyPlansFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so any later unbind call is rejected.
        this.target = null;

        target.txtPlaneName = null;
        target.txtPrice = null;
        target.txtStartDate = null;
        target.txtEndDate = null;

        // Detaching the listeners stops the views from calling into the fragment after unbind.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewBtnGetPlan.setOnClickListener(null);
        viewBtnGetPlan = null;
    }
}
