/*
 * Binds the single bill image of an image-row holder to its view and releases it on unbind, which
 * can succeed only once.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class TransactionDetailFragment$ImagesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private TransactionDetailFragment.ImagesAdapter.ItemViewHolder target;

    public TransactionDetailFragment$ImagesAdapter$ItemViewHolder_ViewBinding(TransactionDetailFragment.ImagesAdapter.ItemViewHolder target, View source) {
        this.target = target;
        // The lookup throws, naming imgBill, when the row layout lacks that id or the view is not
        // an ImageView.
        target.imgBill = Utils.findRequiredViewAsType(source, R.id.imgBill, "field 'imgBill'", ImageView.class);
    }

    @Override
    public void unbind() {
        TransactionDetailFragment.ImagesAdapter.ItemViewHolder target = this.target;
        // A second unbind call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBill = null;
    }
}
