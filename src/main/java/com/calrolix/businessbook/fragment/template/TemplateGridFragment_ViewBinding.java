package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class TemplateGridFragment_ViewBinding implements Unbinder {
	public TemplateGridFragment_ViewBinding(final TemplateGridFragment target, View source) {
		target.recycle_View = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycle_View'", RecyclerView.class);
		target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
		View view;
		// The back view has no field; it is only wired to onBack through a debounced click.
		view = Utils.findRequiredView(source, R.id.linearBack, "method 'onBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBack();
			}
		});
	}
}
