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

/**
 * Binds the activity's views and three clicks: the today image, back and upload.
 */
public class TemplateFragment_ViewBinding implements Unbinder {
	public TemplateFragment_ViewBinding(final TemplateFragment target, View source) {
		target.recyclerView_main = Utils.findRequiredViewAsType(source, R.id.recyclerView_main, "field 'recyclerView_main'", RecyclerView.class);
		target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
		target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.img_today, "field 'img_today' and method 'TodayImageClick'");
		target.img_today = Utils.castView(view, R.id.img_today, "field 'img_today'", CircleImageView.class);
		// The debouncing listener drops quick repeat taps, so one burst opens a single screen.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.TodayImageClick();
			}
		});
		// linearBack has no field; it exists only to route a tap to onBackPressed.
		view = Utils.findRequiredView(source, R.id.linearBack, "method 'onBackPressed'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackPressed();
			}
		});
		view = Utils.findRequiredView(source, R.id.card_upload, "method 'onUploadCliclk'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onUploadCliclk();
			}
		});
	}
}
