/*
 * Shows the template_3 business card layout with a logo, one combined email-and-mobile line and an
 * address. newInstance stores each non-empty value in the arguments bundle. onCreateView inflates
 * the layout, has ButterKnife fill the three view fields, then fills them from the bundle.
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
import com.calrolix.businessbook.R;

public class Tempale3 extends Fragment {
    @BindView(R.id.img_business_logo)
    ImageView img_business_logo ;
    @BindView(R.id.txt_email)
    TextView txt_email ;
    @BindView(R.id.txt_address)
    TextView txt_address ;

    public Tempale3() {
    }

    public static Tempale3 newInstance(String business_logo, String business_email, String business_Mobile, String business_Address) {
        Tempale3 fragment = new Tempale3();
        Bundle args = new Bundle();

        // Null and empty strings are both skipped, so a skipped value has no key in the bundle at
        // all.
        if (business_logo != null && !business_logo.isEmpty())
        {
            args.putString("business_logo", business_logo);
        }
        if (business_email != null && !business_email.isEmpty())
        {
            args.putString("business_email", business_email);
        }
        if (business_Mobile != null && !business_Mobile.isEmpty())
        {
            args.putString("business_mobile", business_Mobile);
        }
        if (business_Address != null && !business_Address.isEmpty())
        {
            args.putString("business_address", business_Address);
        }
        // onCreateView reads these same keys back through getArguments(), so the key spellings in
        // both places must match.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.template_3, container, false);
        // Must run before the calls below, which use the view fields it assigns.
        ButterKnife.bind(this, view);
        Glide.with(getActivity()).load(getArguments().getString("business_logo")).placeholder(R.drawable.default_img).
                apply(new com.bumptech.glide.request.RequestOptions().transform(new RoundedCorners(10))).into(img_business_logo);
        txt_email.setText(getArguments().getString("business_email", "")+" ||"+" "+getArguments().getString("business_mobile", ""));
        txt_address.setText(getArguments().getString("business_address"));
        return view ;
    }
}
