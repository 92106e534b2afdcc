/*
 * Connects `MyBusinessDetailFragment`'s view fields to the views of its inflated layout and routes
 * five views' clicks to the fragment's handlers; `ButterKnife.bind` in the fragment's
 * `onCreateView` creates it. The constructor looks up each view by id, casts it to the field's
 * type and assigns it into the fragment. For each clickable view it keeps a reference so that
 * `unbind` can later detach the listener. `unbind` nulls every fragment field and listener, and
 * may run only once.
 */
package com.calrolix.businessbook.fragment.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarteist.autoimageslider.SliderView;
import com.calrolix.businessbook.R;

public class MyBusinessDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by `unbind`; that null is how a second `unbind` call is detected.
     */
    private MyBusinessDetailFragment target;
    /**
     * Clickable views kept only so `unbind` can remove their listeners.
     */
    private View viewImgBusinessLLogo;
    private View viewImgBack;
    private View viewLinearReviewer;
    private View viewLinearViewer;
    private View viewImgShare;

    /**
     * Each lookup throws if the id is missing from `source` or has the wrong type. The quoted
     * description names the field or method for that error message.
     */
    public MyBusinessDetailFragment_ViewBinding(final MyBusinessDetailFragment target, View source) {
        this.target = target;
        target.imageSlider = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'imageSlider'", SliderView.class);
        target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
        // The logo is both a field and a click target, so it is found once as a plain `View`, cast
        // for the field, and the same instance receives the listener.
        View view = Utils.findRequiredView(source, R.id.imgBusinessLLogo, "field 'imgBusinessLLogo' and method 'onLogoClick'");
        target.imgBusinessLLogo = Utils.castView(view, R.id.imgBusinessLLogo, "field 'imgBusinessLLogo'", ImageView.class);
        viewImgBusinessLLogo = view;
        // `ButterKnife`'s debouncing listener collapses rapid repeated taps, so `onLogoClick` does
        // not start several activities from one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoClick();
            }
        });
        target.txtBusinessName = Utils.findRequiredViewAsType(source, R.id.txtBusinessName, "field 'txtBusinessName'", TextView.class);
        target.txtRating = Utils.findRequiredViewAsType(source, R.id.txtRating, "field 'txtRating'", TextView.class);
        target.txtViewer = Utils.findRequiredViewAsType(source, R.id.txtViewer, "field 'txtViewer'", TextView.class);
        target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txtFullName, "field 'txtFullName'", TextView.class);
        target.txtMobileNo = Utils.findRequiredViewAsType(source, R.id.txtMobileNo, "field 'txtMobileNo'", TextView.class);
        target.txtWhatsAppNo = Utils.findRequiredViewAsType(source, R.id.txtWhatsAppNo, "field 'txtWhatsAppNo'", TextView.class);
        target.txtBusinessEmail = Utils.findRequiredViewAsType(source, R.id.txtBusinessEmail, "field 'txtBusinessEmail'", TextView.class);
        target.linearWebsite = Utils.findRequiredViewAsType(source, R.id.linearWebsite, "field 'linearWebsite'", LinearLayout.class);
        // `viewWebsite` is a plain `View`, so no cast to a subtype is needed.
        target.viewWebsite = Utils.findRequiredView(source, R.id.viewWebsite, "field 'viewWebsite'");
        target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.txtWebsite, "field 'txtWebsite'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
        target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txtProductName, "field 'txtProductName'", TextView.class);
        target.txtAbout = Utils.findRequiredViewAsType(source, R.id.txtAbout, "field 'txtAbout'", TextView.class);
        target.txtMonday = Utils.findRequiredViewAsType(source, R.id.txtMonday, "field 'txtMonday'", TextView.class);
        target.txtTuesday = Utils.findRequiredViewAsType(source, R.id.txtTuesday, "field 'txtTuesday'", TextView.class);
        target.txtWednesday = Utils.findRequiredViewAsType(source, R.id.txtWednesday, "field 'txtWednesday'", TextView.class);
        target.txtThursday = Utils.findRequiredViewAsType(source, R.id.txtThursday, "field 'txtThursday'", TextView.class);
        target.txtFriday = Utils.findRequiredViewAsType(source, R.id.txtFriday, "field 'txtFriday'", TextView.class);
        target.txtSaturday = Utils.findRequiredViewAsType(source, R.id.txtSaturday, "field 'txtSaturday'", TextView.class);
        target.txtSunday = Utils.findRequiredViewAsType(source, R.id.txtSunday, "field 'txtSunday'", TextView.class);
        // `imgBack` has no field in the fragment; the reference is kept here only for `unbind`.
        // The second lookup on the next line returns the view that gets the listener.
        viewImgBack = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
        Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        viewLinearReviewer = Utils.findRequiredView(source, R.id.linearReviewer, "method 'onReviewerClick'");
        Utils.findRequiredView(source, R.id.linearReviewer, "method 'onReviewerClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReviewerClick();
            }
        });
        viewLinearViewer = Utils.findRequiredView(source, R.id.linearViewer, "method 'onViewerClick'");
        Utils.findRequiredView(source, R.id.linearViewer, "method 'onViewerClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewerClick();
            }
        });
        viewImgShare = Utils.findRequiredView(source, R.id.imgShare, "method 'onShareClick'");
        Utils.findRequiredView(source, R.id.imgShare, "method 'onShareClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared first, so the state check at the
        // top fails on any later call.
        MyBusinessDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageSlider = null;
        target.txtHeaderTitle = null;
        target.imgBusinessLLogo = null;
        target.txtBusinessName = null;
        target.txtRating = null;
        target.txtViewer = null;
        target.txtFullName = null;
        target.txtMobileNo = null;
        target.txtWhatsAppNo = null;
        target.txtBusinessEmail = null;
        target.linearWebsite = null;
        target.viewWebsite = null;
        target.txtWebsite = null;
        target.txtAddress = null;
        target.txtCategory = null;
        target.txtProductName = null;
        target.txtAbout = null;
        target.txtMonday = null;
        target.txtTuesday = null;
        target.txtWednesday = null;
        target.txtThursday = null;
        target.txtFriday = null;
        target.txtSaturday = null;
        target.txtSunday = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping the fragment reachable after unbinding.
        viewImgBusinessLLogo.setOnClickListener(null);
        viewImgBusinessLLogo = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewLinearReviewer.setOnClickListener(null);
        viewLinearReviewer = null;
        viewLinearViewer.setOnClickListener(null);
        viewLinearViewer = null;
        viewImgShare.setOnClickListener(null);
        viewImgShare = null;
    }
}
