/*
 * Attaches a SubCategoryAdapter row's views to its SubViewHolder. The constructor finds
 * img_loading and imageView in the row view by id and stores them on the holder. unbind clears
 * both fields and drops the holder reference.
 */
package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class TemplateFragment$SubCategoryAdapter$SubViewHolder_ViewBinding implements Unbinder {
	private TemplateFragment.SubCategoryAdapter.SubViewHolder target;

	public TemplateFragment$SubCategoryAdapter$SubViewHolder_ViewBinding(TemplateFragment.SubCategoryAdapter.SubViewHolder target, View source) {
		this.target = target;
		// findRequiredViewAsType throws if the row layout lacks the id or if the view found is not
		// an ImageView.
		target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
		target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
	}

	@Override
	public void unbind() {
		TemplateFragment.SubCategoryAdapter.SubViewHolder target = this.target;
		// A second unbind on the same binding fails here because target was nulled by the first
		// one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.img_loading = null;
		target.imageView = null;
	}
}
