/*
 * Connects MainViewReportFragment to its inflated layout: the constructor finds the eight views
 * the fragment uses, stores them in its fields, and routes taps on the back image to onBack, and
 * unbind undoes all of it. ButterKnife.bind in onCreateView runs this constructor, so the
 * fragment's fields can be used only after that call.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MainViewReportFragment_ViewBinding implements Unbinder {
    private MainViewReportFragment target;

    /**
     * Kept so unbind can detach the click listener from the back image.
     */
    private View viewImgBack;

    public MainViewReportFragment_ViewBinding(final MainViewReportFragment target, View source) {
        this.target = target;
        target.rv_entries = Utils.findRequiredViewAsType(source, R.id.rv_entries, "field 'rv_entries'", RecyclerView.class);
        target.txtNetBalance = Utils.findRequiredViewAsType(source, R.id.txtNetBalance, "field 'txtNetBalance'", TextView.class);
        target.txtEntries = Utils.findRequiredViewAsType(source, R.id.txtEntries, "field 'txtEntries'", TextView.class);
        target.txtTotalGave = Utils.findRequiredViewAsType(source, R.id.txtTotalGave, "field 'txtTotalGave'", TextView.class);
        target.txtTotalGot = Utils.findRequiredViewAsType(source, R.id.txtTotalGot, "field 'txtTotalGot'", TextView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        target.txtCreditDebit = Utils.findRequiredViewAsType(source, R.id.txtCreditDebit, "field 'txtCreditDebit'", TextView.class);
        target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
        viewImgBack = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
        // DebouncingOnClickListener ignores repeat clicks until the next main-thread pass, so a
        // quick double tap normally reaches onBack only once.
        viewImgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        MainViewReportFragment target = this.target;
        // A second unbind throws here rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_entries = null;
        target.txtNetBalance = null;
        target.txtEntries = null;
        target.txtTotalGave = null;
        target.txtTotalGot = null;
        target.edtSearch = null;
        target.txtCreditDebit = null;
        target.swipeToRefresh = null;

        // Removing the listener drops the view's reference to the fragment.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
