/*
 * Declares the four text views of a plan screen and the handlers for its get-plan and back taps.
 * MyPlansFragment_ViewBinding fills the views and routes the taps to these handlers.
 */
package com.calrolix.businessbook.fragment.payment;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;

public class MyPlansFragment extends BaseFragment {
    @BindView(R.id.txtPlaneName)
    TextView txtPlaneName;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.txtStartDate)
    TextView txtStartDate;
    @BindView(R.id.txtEndDate)
    TextView txtEndDate;

    @OnClick
    void onGetPlanClick() {
        throw null;
    }

    @OnClick
    public void onBack() {
        throw null;
    }
}
