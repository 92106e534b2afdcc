/*
 * Connects `MyBusinessFragment`'s fields to views of its inflated layout and routes seven views'
 * clicks to its handler methods. The constructor finds each required view by id, casts it where
 * the field has a narrower type and assigns it into the fragment. It includes a `RecyclerView`, a
 * `SwipeRefreshLayout` and two `NativeAdLayout` containers. Every clicked view is also kept in a
 * field so that `unbind`, which may run only once, can detach its listener and null the fragment's
 * fields.
 */
package com.calrolix.businessbook.fragment.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.calrolix.businessbook.R;

public class MyBusinessFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by `unbind`, which uses the null to reject a second call.
     */
    private MyBusinessFragment target;
    /**
     * Clickable views held only so `unbind` can remove their listeners.
     */
    private View viewTxtViewInvoice;
    private View viewTxtAddBusiness;
    private View viewLinearBack;
    private View viewBtnCatalog;
    private View viewBtnEditTiming;
    private View viewBtnEditBusiness;
    private View viewBtnDelete;

    /**
     * A lookup throws when the id is missing or the view's type doesn't match. The quoted text
     * names the field or method in that error.
     */
    public MyBusinessFragment_ViewBinding(final MyBusinessFragment target, View source) {
        this.target = target;
        target.rvMyBusiness = Utils.findRequiredViewAsType(source, R.id.rvMyBusiness, "field 'rvMyBusiness'", RecyclerView.class);
        target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linearNoData, "field 'linearNoData'", LinearLayout.class);
        // The invoice text is both a field and a click target, so one lookup serves the cast field
        // and the listener.
        View view = Utils.findRequiredView(source, R.id.txtViewInvoice, "field 'txtViewInvoice' and method 'onInvoiceClick'");
        target.txtViewInvoice = Utils.castView(view, R.id.txtViewInvoice, "field 'txtViewInvoice'", TextView.class);
        viewTxtViewInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInvoiceClick();
            }
        });
        // A second local is needed because `view` already holds the invoice view; the add-business
        // text is likewise both a field and a click target.
        View view1 = Utils.findRequiredView(source, R.id.txtAddBusiness, "field 'txtAddBusiness' and method 'onAddBusinessClick'");
        target.txtAddBusiness = Utils.castView(view1, R.id.txtAddBusiness, "field 'txtAddBusiness'", TextView.class);
        viewTxtAddBusiness = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddBusinessClick();
            }
        });
        target.linearButtons = Utils.findRequiredViewAsType(source, R.id.linearButtons, "field 'linearButtons'", LinearLayout.class);
        target.native_ad_containerNoBusiness = Utils.findRequiredViewAsType(source, R.id.native_ad_containerNoBusiness, "field 'native_ad_containerNoBusiness'", NativeAdLayout.class);
        target.relativeHeader = Utils.findRequiredViewAsType(source, R.id.relativeHeader, "field 'relativeHeader'", RelativeLayout.class);
        target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
        // The layout id `native_ad_container` feeds the field `nativeAdContainer`. Field and id
        // names differ here, so renaming either means changing this line.
        target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
        // `linearBack` and the buttons that follow have no fields in the fragment and are kept
        // only for `unbind`. The lookup on the next line returns the view that receives the
        // listener.
        viewLinearBack = Utils.findRequiredView(source, R.id.linearBack, "method 'onBack'");
        Utils.findRequiredView(source, R.id.linearBack, "method 'onBack'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        viewBtnCatalog = Utils.findRequiredView(source, R.id.btnCatalog, "method 'onCatalogClick'");
        Utils.findRequiredView(source, R.id.btnCatalog, "method 'onCatalogClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCatalogClick();
            }
        });
        viewBtnEditTiming = Utils.findRequiredView(source, R.id.btnEditTiming, "method 'onEditTimingClick'");
        Utils.findRequiredView(source, R.id.btnEditTiming, "method 'onEditTimingClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditTimingClick();
            }
        });
        viewBtnEditBusiness = Utils.findRequiredView(source, R.id.btnEditBusiness, "method 'onEditBusinessClick'");
        Utils.findRequiredView(source, R.id.btnEditBusiness, "method 'onEditBusinessClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditBusinessClick();
            }
        });
        // The handler name `onDeleteCLickClick` must match the fragment's method exactly, casing
        // included.
        viewBtnDelete = Utils.findRequiredView(source, R.id.btnDelete, "method 'onDeleteCLickClick'");
        Utils.findRequiredView(source, R.id.btnDelete, "method 'onDeleteCLickClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteCLickClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target and clears the field before anything else, so any later call hits the
        // state check.
        MyBusinessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyBusiness = null;
        target.linearNoData = null;
        target.txtViewInvoice = null;
        target.txtAddBusiness = null;
        target.linearButtons = null;
        target.native_ad_containerNoBusiness = null;
        target.relativeHeader = null;
        target.swipeToRefresh = null;
        target.nativeAdContainer = null;

        // The anonymous listeners capture the fragment; detaching them releases that reference
        // along with the stored views.
        viewTxtViewInvoice.setOnClickListener(null);
        viewTxtViewInvoice = null;
        viewTxtAddBusiness.setOnClickListener(null);
        viewTxtAddBusiness = null;
        viewLinearBack.setOnClickListener(null);
        viewLinearBack = null;
        viewBtnCatalog.setOnClickListener(null);
        viewBtnCatalog = null;
        viewBtnEditTiming.setOnClickListener(null);
        viewBtnEditTiming = null;
        viewBtnEditBusiness.setOnClickListener(null);
        viewBtnEditBusiness = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
    }
}
