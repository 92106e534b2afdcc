package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolix.businessbook.R;

/**
 * Holder with a text label and a layout, bound from the row view that it is built with.
 */
public class TodayCreateTemplate$CategoryAdapter$CatHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.txtSubCategory)
    TextView txtSubCategory;
    @BindView(R.id.linearMain)
    LinearLayout linearMain;

    protected TodayCreateTemplate$CategoryAdapter$CatHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
