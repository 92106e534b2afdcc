package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.facebook.ads.NativeAdLayout;
import com.smarteist.autoimageslider.SliderView;
import com.calrolix.businessbook.R;

/**
 * Connects the views and click handlers of SellDetailFragment to its layout, matching the BindView
 * and OnClick annotations on that class.
 */
public class SellDetailFragment_ViewBinding implements Unbinder {

    public SellDetailFragment_ViewBinding(SellDetailFragment target, View view) {

        // Each lookup uses the same id as the field's BindView annotation. The quoted field name
        // is passed only as a label for the lookup, and the class argument fixes the type the view
        // is cast to.
        target.imageSlider = c_2.c(view, R.id.imageSlider, "field 'imageSlider'", SliderView.class);
        target.txtPrice = c_2.c(view, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.txtTitle = c_2.c(view, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtAddress = c_2.c(view, R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.txtSubCategory = c_2.c(view, R.id.txtSubCategory, "field 'txtSubCategory'", TextView.class);
        // These two dividers are bound as plain Views, so no cast is given.
        target.view1 = c_2.b(view, R.id.view1, "field 'view1'");
        target.txtDetail = c_2.c(view, R.id.txtDetail, "field 'txtDetail'", TextView.class);
        target.linearBrand = c_2.c(view, R.id.linearBrand, "field 'linearBrand'", LinearLayout.class);
        target.txtBrand = c_2.c(view, R.id.txtBrand, "field 'txtBrand'", TextView.class);
        target.linearYear = c_2.c(view, R.id.linearYear, "field 'linearYear'", LinearLayout.class);
        target.txtYear = c_2.c(view, R.id.txtYear, "field 'txtYear'", TextView.class);
        target.linearFuelType = c_2.c(view, R.id.linearFuelType, "field 'linearFuelType'", LinearLayout.class);
        target.txtFuelType = c_2.c(view, R.id.txtFuelType, "field 'txtFuelType'", TextView.class);
        target.linearTransmission = c_2.c(view, R.id.linearTransmission, "field 'linearTransmission'", LinearLayout.class);
        target.txtTransmission = c_2.c(view, R.id.txtTransmission, "field 'txtTransmission'", TextView.class);
        target.linearKmDriven = c_2.c(view, R.id.linearKmDriven, "field 'linearKmDriven'", LinearLayout.class);
        target.txtKmDriven = c_2.c(view, R.id.txtKmDriven, "field 'txtKmDriven'", TextView.class);
        target.linearOwner = c_2.c(view, R.id.linearOwner, "field 'linearOwner'", LinearLayout.class);
        target.txtOwner = c_2.c(view, R.id.txtOwner, "field 'txtOwner'", TextView.class);
        target.view2 = c_2.b(view, R.id.view2, "field 'view2'");
        target.txtDescription = c_2.c(view, R.id.txtDescription, "field 'txtDescription'", TextView.class);
        target.txtDate = c_2.c(view, R.id.txtDate, "field 'txtDate'", TextView.class);
        target.txtKm = c_2.c(view, R.id.txtKm, "field 'txtKm'", TextView.class);
        target.txtUserName = c_2.c(view, R.id.txtUserName, "field 'txtUserName'", TextView.class);
        target.txtUserCity = c_2.c(view, R.id.txtUserCity, "field 'txtUserCity'", TextView.class);

        target.nativeAdContainer = c_2.c(view, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
        // Each click listener just forwards to the matching OnClick method. The ids here must
        // match the ones in the fragment's annotations, or clicks reach nothing.
        c_2.b(view, R.id.imgBack, "method 'onBack'").setOnClickListener(new b_2() {

            @Override
            public void a(View v) {
                target.onBack();
            }
        });

        c_2.b(view, R.id.linearKm, "method 'onKmClick'").setOnClickListener(new b_2() {

            @Override
            public void a(View v) {
                target.onKmClick();
            }
        });

        c_2.b(view, R.id.linearChat, "method 'onChatClick'").setOnClickListener(new b_2() {

            @Override
            public void a(View v) {
                target.onChatClick();
            }
        });

        c_2.b(view, R.id.linearEmail, "method 'onEmailClick'").setOnClickListener(new b_2() {

            @Override
            public void a(View v) {
                target.onEmailClick();
            }
        });

        c_2.b(view, R.id.linearShare, "method 'onShareClick'").setOnClickListener(new b_2() {

            @Override
            public void a(View v) {
                target.onShareClick();
            }
        });
    }

    /**
     * Does nothing: field references and listeners are not cleared. The fragment keeps its views
     * until it is released, and callbacks that run later must check for themselves whether the
     * views are still bound.
     */
    public void unbind() {

    }
}
