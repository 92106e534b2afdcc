/*
 * Shows the details of one business profile and offers actions on it. The profile is passed to the
 * constructor and held in `business`. `onCreateView` inflates the layout and has `ButterKnife`
 * fill the view fields and attach the click handlers through
 * `MyBusinessDetailFragment_ViewBinding`. It then either pops back when there is no profile or
 * calls `bindData`, which copies the profile into the slider, logo, text fields, website row and
 * weekly hours. The click handlers open the logo in `ImageViewActivity`, open the view or review
 * list in a `ReviewerFragment` (or show a message when the list is empty), and share a plain-text
 * summary through the system chooser.
 */
package com.calrolix.businessbook.fragment.business;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.adpter.ImageSliderAdapter;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.model.BusinessProfile;
import com.calrolix.businessbook.model.CompanyImage;

import java.util.List;

public class MyBusinessDetailFragment extends BaseFragment {
    @BindView(R.id.imageSlider)
    SliderView imageSlider;
    @BindView(R.id.txtHeaderTitle)
    TextView txtHeaderTitle;
    @BindView(R.id.imgBusinessLLogo)
    ImageView imgBusinessLLogo;
    /**
     * Null when the fragment is built with the no-argument constructor; `onCreateView` checks for
     * that before any of the profile is read.
     */
    BusinessProfile business;
    @BindView(R.id.txtBusinessName)
    TextView txtBusinessName;
    @BindView(R.id.txtRating)
    TextView txtRating;
    @BindView(R.id.txtViewer)
    TextView txtViewer;
    @BindView(R.id.txtFullName)
    TextView txtFullName;
    @BindView(R.id.txtMobileNo)
    TextView txtMobileNo;
    @BindView(R.id.txtWhatsAppNo)
    TextView txtWhatsAppNo;
    @BindView(R.id.txtBusinessEmail)
    TextView txtBusinessEmail;
    @BindView(R.id.linearWebsite)
    LinearLayout linearWebsite;
    @BindView(R.id.viewWebsite)
    View viewWebsite;
    @BindView(R.id.txtWebsite)
    TextView txtWebsite;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtCategory)
    TextView txtCategory;
    @BindView(R.id.txtProductName)
    TextView txtProductName;
    @BindView(R.id.txtAbout)
    TextView txtAbout;
    @BindView(R.id.txtMonday)
    TextView txtMonday;
    @BindView(R.id.txtTuesday)
    TextView txtTuesday;
    @BindView(R.id.txtWednesday)
    TextView txtWednesday;
    @BindView(R.id.txtThursday)
    TextView txtThursday;
    @BindView(R.id.txtFriday)
    TextView txtFriday;
    @BindView(R.id.txtSaturday)
    TextView txtSaturday;
    @BindView(R.id.txtSunday)
    TextView txtSunday;

    public MyBusinessDetailFragment() {
    }

    public MyBusinessDetailFragment(BusinessProfile business) {
        this.business = business;
    }


    /**
     * Gives the slider an adapter over the images, then sets indicator colours (white for the
     * selected page, grey for the others), a 3-second scroll interval and auto-cycling.
     * `startAutoCycle` runs last, after the adapter and timing are set.
     */
    private void setupSlider(List<CompanyImage> imageList) {
        ImageSliderAdapter adapter = new ImageSliderAdapter(getActivity(), imageList, 0);
        imageSlider.setSliderAdapter(adapter);
        imageSlider.setIndicatorAnimation(IndicatorAnimations.THIN_WORM);
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSlider.setAutoCycleDirection(0);
        imageSlider.setIndicatorSelectedColor(Color.WHITE);
        imageSlider.setIndicatorUnselectedColor(Color.GRAY);
        imageSlider.setScrollTimeInSec(3);
        imageSlider.setAutoCycle(true);
        imageSlider.startAutoCycle();

    }

    /**
     * Expects `business` to be set and the views bound, and dereferences `getImages()` and
     * `getTiming()` without null checks.
     */
    public void bindData() {
        // The slider is set up only when at least one image exists; with an empty list it gets no
        // adapter.
        if (business.getImages().size() > 0) {
            setupSlider(business.getImages());
        }
        Glide.with(this).load(business.getLogoImage()).centerCrop().into(imgBusinessLLogo);
        txtHeaderTitle.setText(business.getBussName());
        txtBusinessName.setText(business.getBussName());
        // Concatenating with `""` hands `setText` text rather than an int, which `TextView` would
        // treat as a resource id.
        txtViewer.setText(business.getViewerCount() + "");

        // For a rating of 4.5 from 12 ratings this shows "4.5 - 12".
        txtRating.setText(business.getRating() + " - " + business.getRatingCount());

        // A null or empty website hides both the website row and its separator with `GONE`, so
        // neither takes space in the layout.
        if (business.getBussWebsite() == null || business.getBussWebsite().isEmpty()) {
            linearWebsite.setVisibility(View.GONE);
            viewWebsite.setVisibility(View.GONE);
        } else {
            linearWebsite.setVisibility(View.VISIBLE);
            viewWebsite.setVisibility(View.VISIBLE);
            txtWebsite.setText(business.getBussWebsite());
        }
        txtFullName.setText(business.getFullName());
        txtMobileNo.setText(business.getMobile());
        txtWhatsAppNo.setText(business.getWhatsappNo());
        txtBusinessEmail.setText(business.getBussEmail());
        txtAddress.setText(business.getAddressManually());
        txtCategory.setText(business.getCategory());
        txtProductName.setText(business.getProductName());
        txtAbout.setText(business.getAboutBuss());
        txtMonday.setText(business.getTiming().getMonday());
        txtTuesday.setText(business.getTiming().getTuesday());
        txtWednesday.setText(business.getTiming().getWednesday());
        txtThursday.setText(business.getTiming().getThursday());
        txtFriday.setText(business.getTiming().getFriday());
        txtSaturday.setText(business.getTiming().getSaturday());
        txtSunday.setText(business.getTiming().getSunday());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_business_detail, container, false);
        // Binding must come before any view field is touched, because until then every view field
        // is null.
        ButterKnife.bind(this, rootView);
        // Without a profile the fragment leaves the back stack and returns the bare view, and
        // `bindData` is skipped.
        if (business == null) {
            onBack();
            return rootView;
        }
        bindData();
        return rootView;
    }

    /**
     * Attached to the `imgBack` view by the binding class; `onCreateView` also calls it directly.
     */
    @OnClick
    public void onBack() {
        // The back action runs only when getFragmentManager() returns non-null, so a click while it is null does
        // nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @OnClick
    void onLogoClick() {
        Intent i = new Intent(getActivity(), ImageViewActivity.class);
        // `ImageViewActivity` has to read the logo path under the same "image_path" key.
        i.putExtra("image_path", business.getLogoImage());
        startActivity(i);
    }

    @OnClick
    void onViewerClick() {
        // A non-empty view list opens `ReviewerFragment` with mode argument 1 under the tag
        // "ReviewerFragment"; an empty list shows "No View" instead.
        if (business.getViewList().size() > 0) {
            addFullFragment(new ReviewerFragment(1, business.getViewList()), "ReviewerFragment");
        } else {
            showMessage(1, "No View");
        }
    }

    @OnClick
    void onReviewerClick() {
        // Same pattern as the viewer click, but with mode argument 0 and the review list.
        if (business.getReviewList().size() > 0) {
            addFullFragment(new ReviewerFragment(0, business.getReviewList()), "ReviewerFragment");
        } else {
            showMessage(1, "No Review");
        }

    }

    @OnClick
    void onShareClick() {
        // The two branches build the same lines, and only the second inserts a website line
        // between the email and address lines. The text ends with a blank line, the app name and a
        // link made of `SHARE_URL` plus "business?id=" and the id, so id 42 gives `SHARE_URL`
        // followed by "business?id=42".
        String share;
        if (business.getBussWebsite() == null || business.getBussWebsite().isEmpty()) {
            share = business.getBussName() + "\n" +
                    "\uD83D\uDC68\u200D\uD83D\uDCBC" + " " + business.getFullName() + "\n" +
                    "\uD83D\uDCF1" + " " + business.getMobile() + "\n" +
                    "\uD83E\uDE80" + " " + business.getWhatsappNo() + "\n" +
                    " ✉" + " " + business.getBussEmail() + "\n" +
                    "\uD83D\uDCCD" + " " + business.getAddress() + "\n\n" +
                    getResources().getString(R.string.app_name) + "\n" +
                    AppConstants.SHARE_URL + "business?id=" + business.getBusinessId();
        } else {
            share = business.getBussName() + "\n" +
                    "\uD83D\uDC68\u200D\uD83D\uDCBC" + " " + business.getFullName() + "\n" +
                    "\uD83D\uDCF1" + " " + business.getMobile() + "\n" +
                    "\uD83E\uDE80" + " " + business.getWhatsappNo() + "\n" +
                    " ✉" + " " + business.getBussEmail() + "\n" +
                    "\uD83C\uDF10" + " " + business.getBussWebsite() + "\n" +
                    "\uD83D\uDCCD" + " " + business.getAddress() + "\n\n" +
                    getResources().getString(R.string.app_name) + "\n" +
                    AppConstants.SHARE_URL + "business?id=" + business.getBusinessId();
        }
        // An `ACTION_SEND` intent of type text/plain carrying the text in `EXTRA_TEXT` can be
        // received by any app that accepts shared plain text.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, share);
        shareIntent.setType("text/plain");

        // A null title gives the chooser no custom heading.
        startActivity(Intent.createChooser(shareIntent, null));
    }
}
