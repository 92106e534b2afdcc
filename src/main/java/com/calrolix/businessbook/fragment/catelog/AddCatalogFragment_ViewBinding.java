package com.calrolix.businessbook.fragment.catelog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Connects each view field by id and forwards clicks on the image and pdf areas, back and submit
 * to the fragment. Fields must be bound before onViewReady runs, which onCreateView ensures.
 */
public class AddCatalogFragment_ViewBinding implements Unbinder {

    public AddCatalogFragment_ViewBinding(AddCatalogFragment target, View view) {
        target.edtTitle = c_2.c(view, R.id.edtTitle, "field 'edtTitle'", EditText.class);
        target.edtPrice = c_2.c(view, R.id.edtPrice, "field 'edtPrice'", EditText.class);
        target.edtSalePrice = c_2.c(view, R.id.edtSalePrice, "field 'edtSalePrice'", EditText.class);
        target.edtDescription = c_2.c(view, R.id.edtDescription, "field 'edtDescription'", EditText.class);
        // The view is found once and then used both as a typed field and as a click target. The
        // description strings name the field and method so that a missing or mistyped view reports
        // which binding failed.
        View linearImagePdf =
                c_2.b(view, R.id.linearImagePdf, "field 'linearImagePdf' and method 'onSelectImagePdfClick'");
        target.linearImagePdf = c_2.a(linearImagePdf, R.id.linearImagePdf, "field 'linearImagePdf'", LinearLayout.class);
        linearImagePdf.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onSelectImagePdfClick();
            }
        });
        View imgResume = c_2.b(view, R.id.imgResume, "field 'imgResume' and method 'onResumeImageClick'");
        target.imgResume = c_2.a(imgResume, R.id.imgResume, "field 'imgResume'", ImageView.class);
        imgResume.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onResumeImageClick();
            }
        });
        View linearPdfImage =
                c_2.b(view, R.id.linearPdfImage, "field 'linearPdfImage' and method 'onResumePdfClick'");
        target.linearPdfImage =
                c_2.a(linearPdfImage, R.id.linearPdfImage, "field 'linearPdfImage'", LinearLayout.class);
        linearPdfImage.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onResumePdfClick();
            }
        });
        // These views are bound without click handlers. Clicking the preview area therefore does
        // nothing, except on imgResume, which is bound above.
        target.imgFile = c_2.c(view, R.id.imgFile, "field 'imgFile'", ImageView.class);
        target.relativeImage = c_2.c(view, R.id.relativeImage, "field 'relativeImage'", RelativeLayout.class);
        target.imgVideo = c_2.c(view, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
        c_2.b(view, R.id.imgBack, "method 'onBack'").setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onBack();
            }
        });
        c_2.b(view, R.id.btnSubmit, "method 'onSubmitClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onSubmitClick();
            }
        });
    }
}
