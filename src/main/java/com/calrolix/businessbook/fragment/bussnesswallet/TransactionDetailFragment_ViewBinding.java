/*
 * Connects TransactionDetailFragment's view fields and click methods to its inflated layout. The
 * constructor finds every required view by id and assigns it to the fragment. For clickable views
 * it installs a debouncing listener that calls the matching handler and keeps the view here.
 * unbind nulls the fragment's view fields, removes those listeners and forgets the fragment, and
 * it can succeed only once.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class TransactionDetailFragment_ViewBinding implements Unbinder {
    private TransactionDetailFragment target;

    /**
     * Kept only so unbind can clear their click listeners; the fragment has no fields for the
     * back, credit, debit and report views.
     */
    private View viewLinearReminder;

    private View viewLinearSms;

    private View viewImgBack;

    private View viewBtnCredit;

    private View viewBtnDebit;

    private View viewLinearViewReport;

    public TransactionDetailFragment_ViewBinding(final TransactionDetailFragment target, View source) {
        this.target = target;
        // Each lookup throws with the quoted description when the layout lacks that id or the view
        // has another type, so a layout mismatch fails at bind time.
        target.rv_entries = Utils.findRequiredViewAsType(source, R.id.rv_entries, "field 'rv_entries'", RecyclerView.class);
        target.txtFirstCharacterHeader = Utils.findRequiredViewAsType(source, R.id.txtFirstCharacterHeader, "field 'txtFirstCharacterHeader'", TextView.class);
        target.txtNameHeader = Utils.findRequiredViewAsType(source, R.id.txtNameHeader, "field 'txtNameHeader'", TextView.class);
        target.txtPhoneHeader = Utils.findRequiredViewAsType(source, R.id.txtPhoneHeader, "field 'txtPhoneHeader'", TextView.class);
        target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
        target.txtCreditDebit = Utils.findRequiredViewAsType(source, R.id.txtCreditDebit, "field 'txtCreditDebit'", TextView.class);
        target.imgWhatsApp = Utils.findRequiredViewAsType(source, R.id.imgWhatsApp, "field 'imgWhatsApp'", ImageView.class);
        target.txtReminder = Utils.findRequiredViewAsType(source, R.id.txtReminder, "field 'txtReminder'", TextView.class);
        target.imgSms = Utils.findRequiredViewAsType(source, R.id.imgSms, "field 'imgSms'", ImageView.class);
        target.txtSms = Utils.findRequiredViewAsType(source, R.id.txtSms, "field 'txtSms'", TextView.class);
        View view;
        // Found once and used twice: cast to LinearLayout for the field, and used as the click
        // source for onLinearReminder.
        view = Utils.findRequiredView(source, R.id.linearReminder, "field 'linearReminder' and method 'onLinearReminder'");
        target.linearReminder = Utils.castView(view, R.id.linearReminder, "field 'linearReminder'", LinearLayout.class);
        viewLinearReminder = view;
        // ButterKnife's DebouncingOnClickListener passes a click on to doClick but drops rapid
        // repeats, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinearReminder();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearSms, "field 'linearSms' and method 'onLinearSms'");
        target.linearSms = Utils.castView(view, R.id.linearSms, "field 'linearSms'", LinearLayout.class);
        viewLinearSms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinearSms();
            }
        });
        target.linearMain = Utils.findRequiredViewAsType(source, R.id.linearMain, "field 'linearMain'", LinearLayout.class);
        target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
        // The back, credit, debit and report views have handlers but no fields, so their lookup
        // description names only the method.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCredit, "method 'onCreditCLick'");
        viewBtnCredit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreditCLick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDebit, "method 'onDebitCLick'");
        viewBtnDebit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDebitCLick();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearViewReport, "method 'onReportClick'");
        viewLinearViewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReportClick();
            }
        });
    }

    @Override
    public void unbind() {
        TransactionDetailFragment target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so fragment code that touches them after
        // unbind, such as a late fetch result, would hit nulls.
        target.rv_entries = null;
        target.txtFirstCharacterHeader = null;
        target.txtNameHeader = null;
        target.txtPhoneHeader = null;
        target.txtTotalAmount = null;
        target.txtCreditDebit = null;
        target.imgWhatsApp = null;
        target.txtReminder = null;
        target.imgSms = null;
        target.txtSms = null;
        target.linearReminder = null;
        target.linearSms = null;
        target.linearMain = null;
        target.swipeToRefresh = null;

        // Removing the listeners means these views no longer hold anonymous listeners that
        // reference the fragment.
        viewLinearReminder.setOnClickListener(null);
        viewLinearReminder = null;

        viewLinearSms.setOnClickListener(null);
        viewLinearSms = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;

        viewBtnCredit.setOnClickListener(null);
        viewBtnCredit = null;

        viewBtnDebit.setOnClickListener(null);
        viewBtnDebit = null;

        viewLinearViewReport.setOnClickListener(null);
        viewLinearViewReport = null;
    }
}
