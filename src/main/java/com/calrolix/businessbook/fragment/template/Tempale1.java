/*
 * Page fragment that shows a business logo with rounded corners, plus email, mobile and address
 * text. newInstance puts only the non-null, non-empty values into its arguments, so a missing
 * value reads back as null in onCreateView. There, a null logo leaves Glide showing the default
 * image, and a null text becomes empty text in the TextView.
 */
package com.calrolix.businessbook.fragment.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrolix.businessbook.R;

public class Tempale1 extends Fragment {

    @BindView(R.id.img_business_logo)
    ImageView img_business_logo;
    @BindView(R.id.txt_email)
    TextView txt_email;
    @BindView(R.id.txt_mobile_no)
    TextView txt_mobile_no;
    @BindView(R.id.txt_address)
    TextView txt_address;

    /**
     * The keys written here must match the ones read in onCreateView. Passing values as arguments
     * rather than fields means they are restored if the fragment manager recreates the fragment.
     */
    public static Tempale1 newInstance(String logo, String email, String mobile, String address) {
        Tempale1 fragment = new Tempale1();
        Bundle bundle = new Bundle();
        if (logo != null && !logo.isEmpty()) {
            bundle.putString("business_logo", logo);
        }
        if (email != null && !email.isEmpty()) {
            bundle.putString("business_email", email);
        }
        if (mobile != null && !mobile.isEmpty()) {
            bundle.putString("business_mobile", mobile);
        }
        if (address != null && !address.isEmpty()) {
            bundle.putString("business_address", address);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.template_1, container, false);

        ButterKnife.bind(this, view);
        // RoundedCorners(10) rounds the decoded bitmap with a ten-pixel radius before it is shown.
        Glide.with(getActivity()).load(getArguments().getString("business_logo")).placeholder(R.drawable.default_img)
                .apply(new RequestOptions().transform(new RoundedCorners(10)))
                .into(img_business_logo);

        txt_mobile_no.setText(getArguments().getString("business_mobile"));
        txt_email.setText(getArguments().getString("business_email"));
        txt_address.setText(getArguments().getString("business_address"));

        return view;
    }


}
