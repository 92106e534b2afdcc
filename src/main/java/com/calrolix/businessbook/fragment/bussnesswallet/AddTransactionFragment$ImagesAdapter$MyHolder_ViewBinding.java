/*
 * Binds the image-row holder's views: the constructor finds imgAddPost and imgRemove inside the
 * row view by resource id and assigns them to the holder's fields, failing with the quoted field
 * name if either is missing.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class AddTransactionFragment$ImagesAdapter$MyHolder_ViewBinding implements Unbinder {

    public AddTransactionFragment$ImagesAdapter$MyHolder_ViewBinding(AddTransactionFragment.ImagesAdapter.MyHolder target, View view) {

        target.imgAddPost = Utils.findRequiredViewAsType(view, R.id.imgAddPost, "field 'imgAddPost'", ImageView.class);

        target.imgRemove = Utils.findRequiredViewAsType(view, R.id.imgRemove, "field 'imgRemove'", ImageView.class);

    }

    /**
     * Nothing is released here.
     */
    @Override

    public void unbind() {

    }

}
