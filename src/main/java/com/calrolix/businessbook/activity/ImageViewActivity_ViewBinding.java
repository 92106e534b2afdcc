/*
 * Connects ImageViewActivity to its views. The two-argument constructor looks up imgBusiness and
 * progressBar under the given root and installs the back click handler, and unbind undoes each of
 * those steps. The one-argument form uses the activity's decor view as the root, so the content
 * view must already be set. A binding can be unbound only once.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import com.calrolix.businessbook.R;

/**
 * Binds the zoomable image and its spinner (layout activity_image_view) and routes linearBack
 * clicks to onBackClick.
 */
public class ImageViewActivity_ViewBinding implements Unbinder {
  private ImageViewActivity target;
  private View viewLinearBack;

  public ImageViewActivity_ViewBinding(ImageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageViewActivity_ViewBinding(final ImageViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, so a layout change fails here at bind time rather than at first use.
    target.imgBusiness = Utils.findRequiredViewAsType(source, R.id.imgBusiness, "field 'imgBusiness'", PhotoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.linearBack, "method 'onBackClick'");
    viewLinearBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImageViewActivity target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBusiness = null;
    target.progressBar = null;

    viewLinearBack.setOnClickListener(null);
    viewLinearBack = null;
  }
}
