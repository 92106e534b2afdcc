package com.calrolix.businessbook.fragment.template;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolix.businessbook.R;

/**
 * Holder with a text label and a layout; its constructor passes no item view to the base class.
 */
public class TodayCreateTemplate$CategoryAdapter$CatHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.txtSubCategory)
    TextView txtSubCategory;
    @BindView(R.id.linearMain)
    LinearLayout linearMain;

    /**
     * Passes null as the item view, which RecyclerView.ViewHolder refuses, so this constructor
     * cannot create a usable holder.
     */
    protected TodayCreateTemplate$CategoryAdapter$CatHolder() {
        super(null);
    }

}
