package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Binds the single thumbnail view; the image row layout must contain imgBill as an ImageView.
 */
public class TransactionDetailFragment$ImagesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public TransactionDetailFragment$ImagesAdapter$ItemViewHolder_ViewBinding(TransactionDetailFragment.ImagesAdapter.ItemViewHolder target, View source) {
        target.imgBill = Utils.findRequiredViewAsType(source, R.id.imgBill, "field 'imgBill'", ImageView.class);
    }
}
