/*
 * Binds an AddTransactionFragment to its inflated layout: each lookup by id writes a view into a
 * field of the target, and each clickable view gets a listener that calls the matching method on
 * the target. Apart from the calls into the target, all work happens once, in the constructor.
 * ButterKnife's Utils throws if an id is missing from the layout or the view has the wrong type,
 * using the quoted description in the message. A single view can both fill a field and carry a
 * click handler, as the attach-bills and credit/debit views do.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.customfont.EditTextWithPrefixBold;

public class AddTransactionFragment_ViewBinding implements Unbinder {
    public AddTransactionFragment_ViewBinding(final AddTransactionFragment target, View source) {
        target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edtAmount, "field 'edtAmount'", EditTextWithPrefixBold.class);
        // The view is looked up once as a plain View so that the same instance can be cast into
        // the field and also receive the listener.
        View view = Utils.findRequiredView(source, R.id.txtAttachBills, "field 'txtAttachBills' and method 'onAttachBillsClick'");
        // castView checks that the found view really is a TextView and throws with the field
        // description otherwise.
        target.txtAttachBills = Utils.castView(view, R.id.txtAttachBills, "field 'txtAttachBills'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous one; that flag is shared by every such listener, so
        // fast taps on two different bound views also collapse into one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttachBillsClick();
            }
        });
        target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
        target.imgDate = Utils.findRequiredViewAsType(source, R.id.imgDate, "field 'imgDate'", ImageView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        target.imgDateArrow = Utils.findRequiredViewAsType(source, R.id.imgDateArrow, "field 'imgDateArrow'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.btnCreditDebit, "field 'btnCreditDebit' and method 'onCreditCLick'");
        target.btnCreditDebit = Utils.castView(view2, R.id.btnCreditDebit, "field 'btnCreditDebit'", Button.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreditCLick();
            }
        });
        target.edtNote = Utils.findRequiredViewAsType(source, R.id.edtNote, "field 'edtNote'", EditText.class);
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
        // Views that only carry a handler are never stored on the target; the listener holds the
        // only reference from this binding.
        Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        Utils.findRequiredView(source, R.id.cardDate, "method 'onCardDateCLick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardDateCLick();
            }
        });
        // Each of the linear* views from linearOne through linearZero, plus linearAc and
        // linearDelete, routes to its own method on the target, so adding a key means adding both
        // a view id and a handler here.
        Utils.findRequiredView(source, R.id.linearOne, "method 'onOneClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOneClick();
            }
        });
        Utils.findRequiredView(source, R.id.linearTwo, "method 'onTwoClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTwoClick();
            }
        });
        Utils.findRequiredView(source, R.id.linearThree, "method 'onThreeClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onThreeClick();
            }
        });
        Utils.findRequiredView(source, R.id.linearFour, "method 'onFourClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFourClick();
            }
        });
        Utils.findRequiredView(source, R.id.linearFive, "method 'onFiveClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFiveClick();
            }
        });
        Utils.findRequiredView(source, R.id.linearSix, "method 'onSixClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSixClick();
            }
        });
        Utils.findRequiredView(source, R.id.linearSeven, "method 'onSevenClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSevenClick();
            }
        });
        Utils.findRequiredView(source, R.id.linearEight, "method 'onEightClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEightClick();
            }
        });
        Utils.findRequiredView(source, R.id.linearNine, "method 'onNineClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNineClick();
            }
        });
        Utils.findRequiredView(source, R.id.linearZero, "method 'onZeroClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onZeroClick();
            }
        });
        Utils.findRequiredView(source, R.id.linearAc, "method 'onAcClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAcClick();
            }
        });
        Utils.findRequiredView(source, R.id.linearDelete, "method 'onDeleteClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });
    }

    /**
     * Does nothing, so the target's fields stay set and the listeners stay attached after
     * unbinding.
     */
    public void unbind() {
    }
}
