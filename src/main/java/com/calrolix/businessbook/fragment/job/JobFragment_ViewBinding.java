/*
 * Connects JobFragment to its layout: the constructor finds each view by id, stores it in the
 * fragment's fields, and attaches debounced click listeners that call onClearClick, onFilterClick
 * and onAddBusinessClick. A missing id makes the lookup throw, naming the field or method in the
 * message. unbind does nothing, so the fields and listeners remain set.
 */
package com.calrolix.businessbook.fragment.job;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class JobFragment_ViewBinding implements Unbinder {

    public JobFragment_ViewBinding(final JobFragment target, View source) {
        View view;
        // The clear view is both kept as a field and given a click handler, through the same found
        // view.
        view = Utils.findRequiredView(source, R.id.linearClear, "field 'linearClear' and method 'onClearClick'");
        target.linearClear = Utils.castView(view, R.id.linearClear, "field 'linearClear'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter' and method 'onFilterClick'");
        target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClick();
            }
        });
        // These five views are bound as fields with no click handling.
        target.txtJobsCount = Utils.findRequiredViewAsType(source, R.id.txtJobsCount, "field 'txtJobsCount'", TextView.class);
        target.rvJobs = Utils.findRequiredViewAsType(source, R.id.rvJobs, "field 'rvJobs'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
        target.imgScroll = Utils.findRequiredViewAsType(source, R.id.imgScroll, "field 'imgScroll'", ImageView.class);
        // The add-vacancy card only gets a listener calling onAddBusinessClick; no field holds it.
        view = Utils.findRequiredView(source, R.id.cardAddVacancy, "method 'onAddBusinessClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddBusinessClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
