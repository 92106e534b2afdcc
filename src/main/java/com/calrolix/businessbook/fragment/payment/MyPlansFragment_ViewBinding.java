package com.calrolix.businessbook.fragment.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

public class MyPlansFragment_ViewBinding implements Unbinder {
    /**
     * Binds the plan text views and the back and get-plan buttons; any tap ends up throwing.
     */
    public MyPlansFragment_ViewBinding(final MyPlansFragment target, View source) {
        target.txtPlaneName = c_2.c(source, R.id.txtPlaneName, "field 'txtPlaneName'", TextView.class);
        target.txtPrice = c_2.c(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.txtStartDate = c_2.c(source, R.id.txtStartDate, "field 'txtStartDate'", TextView.class);
        target.txtEndDate = c_2.c(source, R.id.txtEndDate, "field 'txtEndDate'", TextView.class);
        View view;
        view = c_2.b(source, R.id.imgBack, "method 'onBack'");
        view.setOnClickListener(new b_2() {
            public void a(View v) {
                target.onBack();
                // Not reached, because onBack already throws.
                throw null;
            }
        });
        view = c_2.b(source, R.id.btnGetPlan, "method 'onGetPlanClick'");
        view.setOnClickListener(new b_2() {
            public void a(View v) {
                target.onGetPlanClick();
                // Not reached, because onGetPlanClick already throws.
                throw null;
            }
        });
    }
}
