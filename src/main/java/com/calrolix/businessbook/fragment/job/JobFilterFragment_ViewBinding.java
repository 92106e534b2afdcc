/*
 * Connects JobFilterFragment to its layout: the constructor looks up each view by id, stores it in
 * the fragment's fields and attaches click listeners that call the fragment's handlers for the
 * three category tabs, back, Clear All and Apply. Utils.findRequiredView throws if an id is
 * missing from the layout, and the description string names the field or method involved. Clicks
 * go through DebouncingOnClickListener, which ignores a click that arrives while an earlier
 * debounced click is still pending. unbind is empty, so fields and listeners stay in place.
 */
package com.calrolix.businessbook.fragment.job;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class JobFilterFragment_ViewBinding implements Unbinder {

    public JobFilterFragment_ViewBinding(final JobFilterFragment target, View source) {
        // One View variable is reused: each tab view is found once, cast into its field, then
        // given its listener.
        View view;
        target.rvFilters = Utils.findRequiredViewAsType(source, R.id.rvFilters, "field 'rvFilters'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.linearDepartment, "field 'linearDepartment' and method 'onDepartmentClick'");
        target.linearDepartment = Utils.castView(view, R.id.linearDepartment, "field 'linearDepartment'", LinearLayout.class);
        // A tap on the department tab runs onDepartmentClick, which switches the list and
        // highlight.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDepartmentClick();
            }
        });
        // Indicator views are bound as plain View with no listener.
        target.viewDepartment = Utils.findRequiredView(source, R.id.viewDepartment, "field 'viewDepartment'");
        view = Utils.findRequiredView(source, R.id.linearLocation, "field 'linearLocation' and method 'onLocationtClick'");
        target.linearLocation = Utils.castView(view, R.id.linearLocation, "field 'linearLocation'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationtClick();
            }
        });
        target.viewLocation = Utils.findRequiredView(source, R.id.viewLocation, "field 'viewLocation'");
        view = Utils.findRequiredView(source, R.id.linearJobType, "field 'linearJobType' and method 'onJobTypeClick'");
        target.linearJobType = Utils.castView(view, R.id.linearJobType, "field 'linearJobType'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJobTypeClick();
            }
        });
        target.viewJobType = Utils.findRequiredView(source, R.id.viewJobType, "field 'viewJobType'");
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        // Back, Clear All and Apply are bound only to their methods; no fields are kept for these
        // views.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClearAll, "method 'onClearAllClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnApply, "method 'onApplyClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
