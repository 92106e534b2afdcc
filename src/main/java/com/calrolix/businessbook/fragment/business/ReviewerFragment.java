/*
 * Shows a list of reviews in one of two forms, picked by the mode passed in: rows with a rating
 * and review text, or shorter rows with only name, time and city. onCreateView binds the views,
 * then setupRecycler sets the header text and picks one of the two adapters, and both adapters
 * read the same shared reviews list. Each row's email icon builds a send intent addressed to that
 * person, preferring a mail app matched by name. Each row's chat icon opens a conversation screen
 * for that user. The back icon pops the fragment back stack.
 */
package com.calrolix.businessbook.fragment.business;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.model.ChatSummary;
import com.calrolix.businessbook.model.Review;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.chat.ConversationFragment;
import com.calrolix.businessbook.helper.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ReviewerFragment extends BaseFragment {

    //**** UI ****//
    @BindView(R.id.txtHeaderTitle) TextView txtHeaderTitle;
    /**
     * Holds one row per entry of reviews, with the linear layout manager set in setupRecycler.
     */
    @BindView(R.id.rvReviewer) RecyclerView rvReviewer;
    //**** Data ****//
    List<Review> reviews = new ArrayList<>();

    int mode;   // 0 lists reviewers, any other value lists viewers

    public ReviewerFragment() {
    }

    /**
     * Keeps the given list itself rather than a copy, so both adapters read whatever the caller
     * puts in it.
     */
    public ReviewerFragment(int mode,List<Review> reviews) {
        this.mode = mode;
        this.reviews = reviews;
    }

    /**
     * Needs the views bound first, since it writes to rvReviewer and txtHeaderTitle; only the
     * adapter field for the chosen mode is set, and the other stays null.
     */
    public void setupRecycler(){
        rvReviewer.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.Adapter adapter;
        if(mode == 0){
            txtHeaderTitle.setText("Reviewer");
            reviewerAdapter = new ReviewerAdapter();
            adapter = reviewerAdapter;
        } else {
            txtHeaderTitle.setText("Viewer");
            viewerAdapter = new ViewerAdapter();
            adapter = viewerAdapter;
        }
        rvReviewer.setAdapter(adapter);
    }

    ReviewerAdapter reviewerAdapter;
    public class ReviewerAdapter extends RecyclerView.Adapter<ReviewerAdapter.ItemViewHolder>{
        @Override
        public int getItemCount() {
            // Both adapters count the same shared list, so the row count follows its current size.
            return reviews.size();
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int i) {
            // Listeners are set again on every bind because holders are recycled; the new closures
            // capture this position's review, so a tap never acts on a row shown earlier in the
            // same holder.
            final Review review = reviews.get(i);
            holder.txtUserName.setText(review.getUserName());
            // The rating arrives as text and must parse as a float; for example, "3.5" gives three
            // and a half stars, and a non-numeric value throws NumberFormatException.
            holder.ratting_bar.setRating(Float.parseFloat(review.getRating()));
            holder.txtReview.setText(review.getReview());
            // Shows the formatted date, then " - ", then the city, all on one line.
            holder.txtTimeCity.setText(UiUtils.formatDateTime(review.getDate()) + " - " + review.getUserCity());
            holder.imgEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String email = review.getEmail();
                    String subject = "enquiry";
                    String emailText = "hello this person contact you..";
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    emailIntent.setType("text/plain");

                    emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);

                    // Among the apps that can handle the intent, the loop keeps the last one whose
                    // package ends in .gm or whose activity name contains gmail in any case, and
                    // pins the intent to it; with no match the intent stays implicit and the
                    // system picks the handler.
                    final PackageManager pm = getActivity().getPackageManager();
                    final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
                    ResolveInfo best = null;
                    for(final ResolveInfo info : matches)
                        if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                            best = info;
                    if (best != null)
                        emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                    // If no installed activity accepts ACTION_SEND with text/plain, startActivity
                    // throws ActivityNotFoundException.
                    startActivity(emailIntent);
                }
            });
            holder.imgChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatSummary chatSummary = new ChatSummary();
                    chatSummary.setId(review.getUserId());
                    chatSummary.setName(review.getUserName());
                    // The chat screen gets a summary holding only the reviewer's user id and name,
                    // and that summary goes to addFullFragment with the tag string.
                    addFullFragment(new ConversationFragment(chatSummary),"ConversationFragment");
                }
            });
        }

        @Override
        public ReviewerAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_item_reviewer, viewGroup, false);

            ItemViewHolder itemViewHolder = new ItemViewHolder(view);

            return itemViewHolder;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtUserName) TextView txtUserName;
            @BindView(R.id.imgEmail) ImageView imgEmail;
            @BindView(R.id.imgChat) ImageView imgChat;
            @BindView(R.id.txtReview) TextView txtReview;
            @BindView(R.id.txtTimeCity) TextView txtTimeCity;
            @BindView(R.id.ratting_bar) RatingBar ratting_bar;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields through the generated binding class for this holder,
                // so a missing id fails here, when the row is created.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    ViewerAdapter viewerAdapter;
    /**
     * Follows the same flow as ReviewerAdapter, but rows use row_item_viewer and show no rating or
     * review text.
     */
    public class ViewerAdapter extends RecyclerView.Adapter<ViewerAdapter.ItemViewHolder>{

        @Override
        public int getItemCount() {
            return reviews.size();
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int i) {
            final Review review = reviews.get(i);
            holder.txtUserName.setText(review.getUserName());
            holder.txtTimeCity.setText(UiUtils.formatDateTime(review.getDate()) + " - " + review.getUserCity());
            // The email and chat actions are the same as in ReviewerAdapter's rows.
            holder.imgEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String email = review.getEmail();
                    String subject = "enquiry";
                    String emailText = "hello this person contact you..";
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    emailIntent.setType("text/plain");

                    emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);

                    final PackageManager pm = getActivity().getPackageManager();
                    final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
                    ResolveInfo best = null;
                    for(final ResolveInfo info : matches)
                        if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                            best = info;
                    if (best != null)
                        emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                    startActivity(emailIntent);
                }
            });
            holder.imgChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatSummary chatSummary = new ChatSummary();
                    chatSummary.setId(review.getUserId());
                    chatSummary.setName(review.getUserName());
                    addFullFragment(new ConversationFragment(chatSummary),"ConversationFragment");
                }
            });
        }

        @Override
        public ViewerAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_item_viewer, viewGroup, false);

            ItemViewHolder itemViewHolder = new ItemViewHolder(view);

            return itemViewHolder;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtUserName) TextView txtUserName;
            @BindView(R.id.imgEmail) ImageView imgEmail;
            @BindView(R.id.imgChat) ImageView imgChat;
            @BindView(R.id.txtTimeCity) TextView txtTimeCity;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reviewer, container, false);
        // Binding must come before setupRecycler, which dereferences the bound views.
        ButterKnife.bind(this,rootView);

        setupRecycler();

        return rootView;
    }

    /**
     * ButterKnife routes taps on imgBack here through the generated binding.
     */
    @OnClick(R.id.imgBack)
    public void onBack() {
        // Skipped when getFragmentManager() returns null, so the back tap then does nothing.
        if (getFragmentManager() != null) getFragmentManager().popBackStack();
    }
}
