/*
 * Attaches a category row's views to its MainHolder. The constructor finds the title label, the
 * view-all label and the nested RecyclerView by id and stores them on the holder. unbind nulls all
 * three fields and drops the holder.
 */
package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class TemplateFragment$TemplateMainAdapter$MainHolder_ViewBinding implements Unbinder {
	private TemplateFragment.TemplateMainAdapter.MainHolder target;

	public TemplateFragment$TemplateMainAdapter$MainHolder_ViewBinding(TemplateFragment.TemplateMainAdapter.MainHolder target, View source) {
		this.target = target;
		target.txt_temp_title = Utils.findRequiredViewAsType(source, R.id.txt_temp_title, "field 'txt_temp_title'", TextView.class);
		target.txt_viewAll = Utils.findRequiredViewAsType(source, R.id.txt_viewAll, "field 'txt_viewAll'", TextView.class);
		// The child RecyclerView must be a RecyclerView in the row layout, or the lookup throws
		// instead of returning null.
		target.recycle_child = Utils.findRequiredViewAsType(source, R.id.recycle_child, "field 'recycle_child'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		TemplateFragment.TemplateMainAdapter.MainHolder target = this.target;
		// Calling unbind twice throws, because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txt_temp_title = null;
		target.txt_viewAll = null;
		target.recycle_child = null;
	}
}
