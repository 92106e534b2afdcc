/*
 * Connects SellDetailFragment's annotated fields and click methods to the inflated layout;
 * ButterKnife.bind(this, view) in onCreateView constructs it. The constructor looks up each view
 * by id and assigns it to the matching fragment field, casting it to the declared type. Every
 * lookup is required, so a layout lacking one of these ids fails at bind time, and the quoted
 * field or method name appears in the error. The five clickable ids get DebouncingOnClickListener
 * wrappers, which ignore a click arriving right after another and otherwise call the fragment
 * method.
 */
package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.smarteist.autoimageslider.SliderView;
import com.calrolix.businessbook.R;

public class SellDetailFragment_ViewBinding implements Unbinder {

    public SellDetailFragment_ViewBinding(SellDetailFragment target, View view) {

        // This constructor runs before onCreateView checks sellItem, so all lookups and listeners
        // are set up even when the fragment then goes back.
        target.imageSlider = Utils.findRequiredViewAsType(view, R.id.imageSlider, "field 'imageSlider'", SliderView.class);
        target.txtPrice = Utils.findRequiredViewAsType(view, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(view, R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.txtSubCategory = Utils.findRequiredViewAsType(view, R.id.txtSubCategory, "field 'txtSubCategory'", TextView.class);
        // view1 and view2 are declared as plain View, so these lookups take no cast type.
        target.view1 = Utils.findRequiredView(view, R.id.view1, "field 'view1'");
        target.txtDetail = Utils.findRequiredViewAsType(view, R.id.txtDetail, "field 'txtDetail'", TextView.class);
        target.linearBrand = Utils.findRequiredViewAsType(view, R.id.linearBrand, "field 'linearBrand'", LinearLayout.class);
        target.txtBrand = Utils.findRequiredViewAsType(view, R.id.txtBrand, "field 'txtBrand'", TextView.class);
        target.linearYear = Utils.findRequiredViewAsType(view, R.id.linearYear, "field 'linearYear'", LinearLayout.class);
        target.txtYear = Utils.findRequiredViewAsType(view, R.id.txtYear, "field 'txtYear'", TextView.class);
        target.linearFuelType = Utils.findRequiredViewAsType(view, R.id.linearFuelType, "field 'linearFuelType'", LinearLayout.class);
        target.txtFuelType = Utils.findRequiredViewAsType(view, R.id.txtFuelType, "field 'txtFuelType'", TextView.class);
        target.linearTransmission = Utils.findRequiredViewAsType(view, R.id.linearTransmission, "field 'linearTransmission'", LinearLayout.class);
        target.txtTransmission = Utils.findRequiredViewAsType(view, R.id.txtTransmission, "field 'txtTransmission'", TextView.class);
        target.linearKmDriven = Utils.findRequiredViewAsType(view, R.id.linearKmDriven, "field 'linearKmDriven'", LinearLayout.class);
        target.txtKmDriven = Utils.findRequiredViewAsType(view, R.id.txtKmDriven, "field 'txtKmDriven'", TextView.class);
        target.linearOwner = Utils.findRequiredViewAsType(view, R.id.linearOwner, "field 'linearOwner'", LinearLayout.class);
        target.txtOwner = Utils.findRequiredViewAsType(view, R.id.txtOwner, "field 'txtOwner'", TextView.class);
        target.view2 = Utils.findRequiredView(view, R.id.view2, "field 'view2'");
        target.txtDescription = Utils.findRequiredViewAsType(view, R.id.txtDescription, "field 'txtDescription'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(view, R.id.txtDate, "field 'txtDate'", TextView.class);
        target.txtKm = Utils.findRequiredViewAsType(view, R.id.txtKm, "field 'txtKm'", TextView.class);
        target.txtUserName = Utils.findRequiredViewAsType(view, R.id.txtUserName, "field 'txtUserName'", TextView.class);
        target.txtUserCity = Utils.findRequiredViewAsType(view, R.id.txtUserCity, "field 'txtUserCity'", TextView.class);

        // The ad container field must exist before any ad callback arrives, since onAdLoaded and
        // addNativeAdView read it.
        target.nativeAdContainer = Utils.findRequiredViewAsType(view, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
        // Each listener captures target, so these views keep a reference to the fragment for as
        // long as they live.
        Utils.findRequiredView(view, R.id.imgBack, "method 'onBack'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });

        Utils.findRequiredView(view, R.id.linearKm, "method 'onKmClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onKmClick();
            }
        });

        Utils.findRequiredView(view, R.id.linearChat, "method 'onChatClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onChatClick();
            }
        });

        Utils.findRequiredView(view, R.id.linearEmail, "method 'onEmailClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onEmailClick();
            }
        });

        // The share handler rebuilds its text from sellItem on every click, so it reflects the
        // listing passed at construction.
        Utils.findRequiredView(view, R.id.linearShare, "method 'onShareClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });
    }

    /**
     * Clears nothing here: the fragment's fields and the click listeners stay set after this
     * returns.
     */
    public void unbind() {

    }
}
