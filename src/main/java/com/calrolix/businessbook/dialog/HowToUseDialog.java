/*
 * Runs a paged walkthrough of image slides with a row of dots and a Next/Done button, and records
 * on finish that the walkthrough was seen. onCreateView binds the views and installs
 * SlidePagerAdapter, which inflates one page per slide and loads its image with Glide. The
 * page-change listener recolours the dots and switches the button label. onGetStarted reads that
 * label to decide whether to advance a page or to store the HOW_TO_USE flag and pop the back
 * stack. slides and currentPage are shared by the adapter, the dots and the listener.
 */
package com.calrolix.businessbook.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.model.ImageItem2;
import com.calrolix.businessbook.helper.PrefsHelper;

import java.util.ArrayList;

public class HowToUseDialog extends Fragment {

    /**
     * Becomes true once any slide image reaches onResourceReady, and stays true.
     */
    boolean imageLoaded;
    private TextView[] dotViews;
    /**
     * Index of the highlighted dot; updateDots stores every position it is given here.
     */
    int currentPage = 0;
    ArrayList<ImageItem2> slides;

    /**
     * Used when the system re-creates the walkthrough; without slides it starts empty and its
     * button reads "Done".
     */
    public HowToUseDialog() {
        this.slides = new ArrayList<>();
    }

    public HowToUseDialog(ArrayList<ImageItem2> slides) {
        this.slides = slides;
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.layoutDots)
    LinearLayout layoutDots;

    @BindView(R.id.txtDone)
    TextView txtDone;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_how_to_use, container, false);
        ButterKnife.bind(this, view);
        setupViewPager();
        return view;
    }

    private void setupViewPager() {
        SlidePagerAdapter adapter = new SlidePagerAdapter();
        viewPager.setAdapter(adapter);
        // With currentPage at 0, this draws one grey dot per slide and darkens the first before
        // any swipe happens.
        updateDots(currentPage);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // An empty slide list never fires onPageSelected, so the label is set to Done up front,
        // and a tap takes the finish branch of onGetStarted right away.
        if (slides.isEmpty()) txtDone.setText("Done");
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            updateDots(position);

            // The last slide turns the button into "Done"
            if (slides.size() - 1 == viewPager.getCurrentItem()) {
                txtDone.setText("Done");
            } else {
                txtDone.setText("Next");
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Each call rebuilds all the dots instead of recolouring them, so the number of dots always
     * follows slides.size().
     */
    private void updateDots(int currentPage) {
        this.currentPage = currentPage;
        dotViews = new TextView[slides.size()];
        layoutDots.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(getActivity());
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(getResources().getColor(R.color.darker_gray));
            layoutDots.addView(dotViews[i]);
        }

        // The length check avoids indexing into an empty array when there are no slides; otherwise
        // currentPage must be below slides.size().
        if (dotViews.length > 0) {
            dotViews[currentPage].setTextColor(getResources().getColor(R.color.black));
        }
    }


    public class SlidePagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;
        ImageView slideImage;

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page's key object is its own root view, as returned by instantiateItem, so an
            // identity comparison matches them.
            return (view == o);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view undoes the addView in instantiateItem when ViewPager drops a page
            // that is off screen.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // This needs an attached activity, because getActivity returns null once the fragment
            // is detached.
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.intro_slider, container, false);

            slideImage = view.findViewById(R.id.img_slider);
            ProgressBar progressBar = view.findViewById(R.id.progressBar);

            Glide.with(getActivity()).load(slides.get(position).getImg())
                    .placeholder(R.drawable.default_img)
                    .into(slideImage);

            // Second request only hides the progress bar once loading ends
            Glide.with(getActivity()).load(slides.get(position).getImg())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its normal handling of the
                            // target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageLoaded = true;
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(slideImage);


            // ViewPager expects the adapter itself to add each page to the container.
            container.addView(view);
            return view;
        }
    }


    public void onCancelClick() {

    }

    @OnClick(R.id.txtDone)
    public void onGetStarted() {
        // The button's visible text holds the state: Next advances a page, and any other text
        // finishes the walkthrough.
        if (txtDone.getText().toString().equals("Next")) {
            // Moves on to the page after the one shown.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else {
            // Storing the HOW_TO_USE flag lets other code know the walkthrough has been completed.
            PrefsHelper.putBoolean(getActivity(), "HOW_TO_USE", true);
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
    }
}
