/*
 * Attaches a grid cell's views to its GridHoloder. The constructor finds the poster image, the
 * loading indicator and the clickable poster container by id and stores them on the holder. unbind
 * nulls all three fields and drops the holder.
 */
package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class TemplateGridFragment$TempGridAdapter$GridHoloder_ViewBinding implements Unbinder {
	private TemplateGridFragment.TempGridAdapter.GridHoloder target;

	public TemplateGridFragment$TempGridAdapter$GridHoloder_ViewBinding(TemplateGridFragment.TempGridAdapter.GridHoloder holoder, View view) {
		this.target = holoder;
		holoder.img_poster = Utils.findRequiredViewAsType(view, R.id.img_poster, "field 'img_poster'", ImageView.class);
		holoder.img_loading = Utils.findRequiredViewAsType(view, R.id.img_loading, "field 'img_loading'", ImageView.class);
		// The lookup throws if rel_image_poster is missing or is not a RelativeLayout.
		holoder.rel_image_poster = Utils.findRequiredViewAsType(view, R.id.rel_image_poster, "field 'rel_image_poster'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		TemplateGridFragment.TempGridAdapter.GridHoloder target = this.target;
		// Calling unbind twice throws, because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.img_poster = null;
		target.img_loading = null;
		target.rel_image_poster = null;
	}
}
