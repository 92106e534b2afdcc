/*
 * Connects TemplateFragment to its layout. It stores the recycler, header title, refresh layout
 * and today image on the activity. It also wires three click targets: img_today to
 * TodayImageClick, linearBack to onBackPressed and card_upload to onUploadCliclk. unbind nulls the
 * fields, removes the listeners and drops every reference.
 */
package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TemplateFragment_ViewBinding implements Unbinder {
	private TemplateFragment target;

	/**
	 * The clicked views are kept here only so unbind can remove their listeners later.
	 */
	private View viewImg_today;
	private View viewLinearBack;
	private View viewCard_upload;

	public TemplateFragment_ViewBinding(final TemplateFragment target, View source) {
		this.target = target;
		target.recyclerView_main = Utils.findRequiredViewAsType(source, R.id.recyclerView_main, "field 'recyclerView_main'", RecyclerView.class);
		target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
		target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
		View view;
		// The same view is both stored as a field and given a click handler, so it is looked up
		// once and then cast to CircleImageView.
		view = Utils.findRequiredView(source, R.id.img_today, "field 'img_today' and method 'TodayImageClick'");
		viewImg_today = view;
		target.img_today = Utils.castView(view, R.id.img_today, "field 'img_today'", CircleImageView.class);
		// DebouncingOnClickListener ignores a click that comes too soon after another, so a fast
		// double tap runs the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.TodayImageClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.linearBack, "method 'onBackPressed'");
		viewLinearBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackPressed();
			}
		});
		view = Utils.findRequiredView(source, R.id.card_upload, "method 'onUploadCliclk'");
		viewCard_upload = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onUploadCliclk();
			}
		});
	}

	@Override
	public void unbind() {
		TemplateFragment target = this.target;
		// A second unbind throws because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView_main = null;
		target.txtHeaderTitle = null;
		target.swipeToRefresh = null;
		target.img_today = null;

		viewImg_today.setOnClickListener(null);
		viewImg_today = null;
		viewLinearBack.setOnClickListener(null);
		viewLinearBack = null;
		viewCard_upload.setOnClickListener(null);
		viewCard_upload = null;
	}
}
