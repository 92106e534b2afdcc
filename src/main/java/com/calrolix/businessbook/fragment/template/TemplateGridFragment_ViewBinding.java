/*
 * Connects TemplateGridFragment to its layout. It stores the grid RecyclerView and the header
 * title on the fragment and sends linearBack clicks to onBack. unbind nulls both fields, removes
 * that click listener and drops the fragment reference.
 */
package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class TemplateGridFragment_ViewBinding implements Unbinder {
	private TemplateGridFragment target;

	private View viewLinearBack;

	public TemplateGridFragment_ViewBinding(final TemplateGridFragment target, View source) {
		this.target = target;
		target.recycle_View = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycle_View'", RecyclerView.class);
		target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
		View view;
		// The back view is kept in a field so unbind can remove its click listener.
		view = Utils.findRequiredView(source, R.id.linearBack, "method 'onBack'");
		viewLinearBack = view;
		// The debouncing listener drops a click that follows another too quickly.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBack();
			}
		});
	}

	@Override
	public void unbind() {
		TemplateGridFragment target = this.target;
		// A second unbind throws because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recycle_View = null;
		target.txtHeaderTitle = null;

		viewLinearBack.setOnClickListener(null);
		viewLinearBack = null;
	}
}
