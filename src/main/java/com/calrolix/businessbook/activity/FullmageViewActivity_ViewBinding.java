/*
 * Binds the gallery activity's pager and counter views by id and connects the linearBack view to
 * onBackClick through a debouncing click listener. unbind clears both fields, removes that
 * listener and drops the stored view; a second call throws.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class FullmageViewActivity_ViewBinding implements Unbinder {
    private FullmageViewActivity target;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View viewLinearBack;

    public FullmageViewActivity_ViewBinding(final FullmageViewActivity target, View view) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.txtCounter = Utils.findRequiredViewAsType(view, R.id.txtCounter, "field 'txtCounter'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.linearBack, "method 'onBackClick'");
        viewLinearBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        FullmageViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.txtCounter = null;

        viewLinearBack.setOnClickListener(null);
        viewLinearBack = null;
    }
}
