/*
 * Connects the fragment's view fields to the views in its inflated layout and attaches click
 * listeners that forward taps to the fragment's handlers. unbind reverses this: it clears the
 * fields and removes the listeners, so the fragment stops holding views after they are gone.
 */
package com.calrolix.businessbook.fragment.catelog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class AddCatalogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which then marks these bindings as cleared.
     */
    private AddCatalogFragment target;
    /**
     * The views that were given listeners are kept here so that unbind can remove those listeners
     * later.
     */
    private View viewLinearImagePdf;
    private View viewImgResume;
    private View viewLinearPdfImage;
    private View viewImgBack;
    private View viewBtnSubmit;

    /**
     * Each lookup fails immediately with an exception naming the field or method if the id is
     * missing from the layout. Because of this, every field is non-null after construction.
     */
    public AddCatalogFragment_ViewBinding(AddCatalogFragment target, View view) {
        this.target = target;
        target.edtTitle = Utils.findRequiredViewAsType(view, R.id.edtTitle, "field 'edtTitle'", EditText.class);
        target.edtPrice = Utils.findRequiredViewAsType(view, R.id.edtPrice, "field 'edtPrice'", EditText.class);
        target.edtSalePrice = Utils.findRequiredViewAsType(view, R.id.edtSalePrice, "field 'edtSalePrice'", EditText.class);
        target.edtDescription = Utils.findRequiredViewAsType(view, R.id.edtDescription, "field 'edtDescription'", EditText.class);
        // One lookup serves both the field and the click handler, and is then cast to the field's
        // type.
        View linearImagePdf =
                Utils.findRequiredView(view, R.id.linearImagePdf, "field 'linearImagePdf' and method 'onSelectImagePdfClick'");
        target.linearImagePdf = Utils.castView(linearImagePdf, R.id.linearImagePdf, "field 'linearImagePdf'", LinearLayout.class);
        viewLinearImagePdf = linearImagePdf;
        // The debouncing listener ignores repeated taps that arrive together, so one tap opens
        // only one chooser dialog.
        linearImagePdf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectImagePdfClick();
            }
        });
        View imgResume = Utils.findRequiredView(view, R.id.imgResume, "field 'imgResume' and method 'onResumeImageClick'");
        target.imgResume = Utils.castView(imgResume, R.id.imgResume, "field 'imgResume'", ImageView.class);
        viewImgResume = imgResume;
        imgResume.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResumeImageClick();
            }
        });
        View linearPdfImage =
                Utils.findRequiredView(view, R.id.linearPdfImage, "field 'linearPdfImage' and method 'onResumePdfClick'");
        target.linearPdfImage =
                Utils.castView(linearPdfImage, R.id.linearPdfImage, "field 'linearPdfImage'", LinearLayout.class);
        viewLinearPdfImage = linearPdfImage;
        linearPdfImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResumePdfClick();
            }
        });
        target.imgFile = Utils.findRequiredViewAsType(view, R.id.imgFile, "field 'imgFile'", ImageView.class);
        target.relativeImage = Utils.findRequiredViewAsType(view, R.id.relativeImage, "field 'relativeImage'", RelativeLayout.class);
        target.imgVideo = Utils.findRequiredViewAsType(view, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
        // The back and submit views are bound for their clicks only. No field is kept for them.
        viewImgBack = Utils.findRequiredView(view, R.id.imgBack, "method 'onBack'");
        viewImgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        viewBtnSubmit = Utils.findRequiredView(view, R.id.btnSubmit, "method 'onSubmitClick'");
        viewBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        AddCatalogFragment target = this.target;
        // A second call fails with an exception, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtTitle = null;
        target.edtPrice = null;
        target.edtSalePrice = null;
        target.edtDescription = null;
        target.linearImagePdf = null;
        target.imgResume = null;
        target.linearPdfImage = null;
        target.imgFile = null;
        target.relativeImage = null;
        target.imgVideo = null;

        // The listeners are removed first and then the references are dropped, so the views no
        // longer point back to the fragment.
        viewLinearImagePdf.setOnClickListener(null);
        viewLinearImagePdf = null;
        viewImgResume.setOnClickListener(null);
        viewImgResume = null;
        viewLinearPdfImage.setOnClickListener(null);
        viewLinearPdfImage = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
