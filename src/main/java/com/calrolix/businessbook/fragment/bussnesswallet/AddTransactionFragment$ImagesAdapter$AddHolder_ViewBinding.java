/*
 * Binds the add-cell holder's views: the constructor finds linear_add and imgDefault inside the
 * row view by resource id and assigns them to the holder's fields, failing with the quoted field
 * name if either is missing or of another type.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class AddTransactionFragment$ImagesAdapter$AddHolder_ViewBinding implements Unbinder {

    public AddTransactionFragment$ImagesAdapter$AddHolder_ViewBinding(AddTransactionFragment.ImagesAdapter.AddHolder target, View view) {

        target.linear_add = Utils.findRequiredViewAsType(view, R.id.linear_add, "field 'linear_add'", LinearLayout.class);

        target.imgDefault = Utils.findRequiredViewAsType(view, R.id.imgDefault, "field 'imgDefault'", ImageView.class);

    }

    /**
     * Nothing is released here.
     */
    @Override

    public void unbind() {

    }

}
