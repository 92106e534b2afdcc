/*
 * onCreateView binds the views. When a post is present, setupViews fills the views and hides the
 * rows whose data is blank; otherwise the fragment pops itself off the back stack. The click
 * handlers read the same post, so a row hidden by setupViews never sends its handler blank data.
 */
package com.calrolix.businessbook.fragment.timeline;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.BusinessDetailActivity;
import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.model.Post;

/**
 * One post with its author: picture, name, city, date, text and image, with buttons to call or
 * email the author and, for a post made for a business, to open that business.
 */
public class TimeLineDetailFragment extends BaseFragment {

    /**
     * Set only by the constructor and not put in saved state, so a fragment rebuilt by the
     * framework has none and closes itself.
     */
    Post post;

    @BindView(R.id.imgUser)
    ImageView imgUser;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtCity)
    TextView txtCity;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtPostText)
    TextView txtPostText;
    @BindView(R.id.imgPost)
    ImageView imgPost;
    @BindView(R.id.linearCall)
    LinearLayout linearCall;
    @BindView(R.id.linearEmail)
    LinearLayout linearEmail;
    @BindView(R.id.linearBusiness)
    LinearLayout linearBusiness;

    public TimeLineDetailFragment() {
    }

    public TimeLineDetailFragment(Post post) {
        this.post = post;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeline_detail, container, false);
        ButterKnife.bind(this, view);
        // Returning before setupViews keeps the null post from being read; the empty layout shows
        // until the pop takes effect.
        if (post == null) {
            onBack();
            return view;
        }
        setupViews();
        return view;
    }

    /**
     * Empty text, image, contact, email or business id hides its view.
     */
    private void setupViews() {
        // The logo is loaded with the user icon as placeholder; the name and date are set as they
        // come, even when empty.
        Glide.with(this)
                .load(post.getLogo())
                .placeholder(R.drawable.user_icon)
                .into(imgUser);
        txtUserName.setText(post.getName());
        showOrHide(txtCity, post.getCity());
        txtDate.setText(post.getDate());
        showOrHide(txtPostText, post.getPostText());
        if (isEmpty(post.getImage())) {
            imgPost.setVisibility(View.GONE);
        } else {
            imgPost.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(post.getImage())
                    .placeholder(R.drawable.default_img)
                    .into(imgPost);
        }
        linearCall.setVisibility(isEmpty(post.getContact()) ? View.GONE : View.VISIBLE);
        linearEmail.setVisibility(isEmpty(post.getEmail()) ? View.GONE : View.VISIBLE);
        // A business id of "0" counts as none, e.g. "0" or "" hides the row and "12" shows it.
        linearBusiness.setVisibility(isEmpty(post.getBusinessId()) || post.getBusinessId().equals("0") ? View.GONE : View.VISIBLE);
    }

    /**
     * Whitespace counts as empty, so "  " hides a view just as null does.
     */
    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Text is set only when the view is shown; a hidden view keeps whatever text it had.
     */
    private void showOrHide(TextView textView, String text) {
        if (isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @OnClick(R.id.imgBack)
    public void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.imgPost)
    void onImageClick() {
        // Clicks can come only when setupViews left the image visible, so image_path carries a
        // non-blank value.
        Intent intent = new Intent(getActivity(), ImageViewActivity.class);
        intent.putExtra("image_path", post.getImage());
        startActivity(intent);
    }

    @OnClick(R.id.linearCall)
    void onCallClick() {
        // ACTION_DIAL opens the dialer with the number filled in but places no call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + post.getContact()));
        startActivity(intent);
    }

    @OnClick(R.id.linearEmail)
    void onEmailClick() {
        // ACTION_SENDTO with a mailto URI reaches only email apps; with none installed, the
        // exception becomes a message.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + post.getEmail()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showMessage(1, "No email app found");
        }
    }

    @OnClick(R.id.linearBusiness)
    void onBusinessClick() {
        Intent intent = new Intent(getActivity(), BusinessDetailActivity.class);
        // The business id goes under the key BUSINESS_ID; the row is shown only for ids other than
        // blank or "0".
        intent.putExtra("BUSINESS_ID", post.getBusinessId());
        startActivity(intent);
    }
}
