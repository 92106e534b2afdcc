/*
 * Drives a six-tab bar inside the home screen: Home, Business, Post, Job, Rent and Sell. Each tab
 * handler tints its own icon and label with colorPrimary and the other five with gray, hands a new
 * content fragment and a string tag to replaceHomeFragment, then calls setSearchVisibility and
 * onSearchBackClick on the host MainActivity. Click wiring comes from
 * MainHomeFragment_ViewBinding, which ButterKnife.bind installs in onCreateView. onCreateView then
 * opens the Home tab, so the bound fields must be filled before any handler runs.
 */
package com.calrolix.businessbook.fragment.home;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.business.BusinessFragment;
import com.calrolix.businessbook.fragment.job.JobFragment;
import com.calrolix.businessbook.fragment.rent.RentFragment;
import com.calrolix.businessbook.fragment.sale.SellFragment;
import com.calrolix.businessbook.fragment.timeline.TimeLineFragment;

/**
 * Every handler casts getActivity() to MainActivity, so a different host activity throws
 * ClassCastException. A detached fragment, where getActivity() returns null, fails as well.
 */
public class MainHomeFragment extends BaseFragment {
    /**
     * Each tab has an icon and a label (img and txt fields of the same name), and every handler
     * recolors both, so the icon and text of a tab always carry the same color.
     */
    @BindView(R.id.imgHome)
    ImageView imgHome;
    @BindView(R.id.txtHome)
    TextView txtHome;
    @BindView(R.id.imgBusiness)
    ImageView imgBusiness;
    @BindView(R.id.txtBusiness)
    TextView txtBusiness;
    @BindView(R.id.imgPost)
    ImageView imgPost;
    @BindView(R.id.txtPost)
    TextView txtPost;
    @BindView(R.id.imgJob)
    ImageView imgJob;
    @BindView(R.id.txtJob)
    TextView txtJob;
    /**
     * linearRent and linearSell are the tappable containers of the Rent and Sell tabs; the binding
     * attaches click listeners to them rather than to the icon or label.
     */
    @BindView(R.id.linearRent)
    LinearLayout linearRent;
    @BindView(R.id.imgRent)
    ImageView imgRent;
    @BindView(R.id.txtRent)
    TextView txtRent;
    @BindView(R.id.linearSell)
    LinearLayout linearSell;
    @BindView(R.id.imgSell)
    ImageView imgSell;
    @BindView(R.id.txtSell)
    TextView txtSell;


    /**
     * Public way back to the first tab. It runs the whole Home handler, so besides the tint it
     * also swaps in a new HomeFragment and calls the search methods on MainActivity.
     */
    public void selectHomeTab() {
        onHomeClick();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        // Must come before selectHomeTab: onHomeClick reads imgHome and the other bound fields,
        // which stay null until this call fills them, and would throw NullPointerException.
        ButterKnife.bind(this, view);
        // Runs each time onCreateView does, so a recreated view starts on Home rather than on the
        // last tab chosen.
        selectHomeTab();
        return view;
    }

    /**
     * Business tab, reached through the linearBusseness listener in the binding. As in every tab
     * handler, the chosen pair gets colorPrimary and the other five get gray, so exactly one tab
     * is highlighted whatever was selected before.
     */
    @OnClick
    public void onBusinessClick() {
        // SRC_IN keeps only the icon's alpha shape and fills it with the given color, so the whole
        // drawable takes the tint. The icon color comes from ContextCompat and the label color
        // from Resources.getColor, but both read the same color resource.
        imgBusiness.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        txtBusiness.setTextColor(getResources().getColor(R.color.colorPrimary));

        imgHome.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtHome.setTextColor(getResources().getColor(R.color.gray));

        imgPost.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtPost.setTextColor(getResources().getColor(R.color.gray));

        imgJob.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtJob.setTextColor(getResources().getColor(R.color.gray));

        imgRent.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtRent.setTextColor(getResources().getColor(R.color.gray));

        imgSell.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtSell.setTextColor(getResources().getColor(R.color.gray));

        // A new BusinessFragment is built on every tap, even when Business is already showing, and
        // the tag string names it for replaceHomeFragment. After the swap, setSearchVisibility
        // gets 0 and then onSearchBackClick is called, in that order.
        replaceHomeFragment(new BusinessFragment(), "BusinessFragment");


        ((MainActivity) getActivity()).setSearchVisibility(0);
        ((MainActivity) getActivity()).onSearchBackClick();


    }

    /**
     * Home tab, reached from the linearHome listener and from selectHomeTab.
     */
    @OnClick
    void onHomeClick() {
        imgHome.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        txtHome.setTextColor(getResources().getColor(R.color.colorPrimary));

        imgBusiness.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtBusiness.setTextColor(getResources().getColor(R.color.gray));

        imgPost.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtPost.setTextColor(getResources().getColor(R.color.gray));

        imgJob.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtJob.setTextColor(getResources().getColor(R.color.gray));

        imgRent.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtRent.setTextColor(getResources().getColor(R.color.gray));

        imgSell.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtSell.setTextColor(getResources().getColor(R.color.gray));


        // Home content is a new HomeFragment, tagged with its class name like the other tabs.
        replaceHomeFragment(new HomeFragment(), "HomeFragment");


        ((MainActivity) getActivity()).setSearchVisibility(0);
        ((MainActivity) getActivity()).onSearchBackClick();


    }

    /**
     * Job tab, reached from the linearJob listener; same one-highlighted, five-gray pattern.
     */
    @OnClick
    void onJobClick() {
        imgJob.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        txtJob.setTextColor(getResources().getColor(R.color.colorPrimary));

        imgBusiness.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtBusiness.setTextColor(getResources().getColor(R.color.gray));

        imgPost.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtPost.setTextColor(getResources().getColor(R.color.gray));

        imgHome.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtHome.setTextColor(getResources().getColor(R.color.gray));

        imgRent.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtRent.setTextColor(getResources().getColor(R.color.gray));

        imgSell.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtSell.setTextColor(getResources().getColor(R.color.gray));

        // A fresh JobFragment on each tap, with search handled as in the Home and Business tabs.
        replaceHomeFragment(new JobFragment(), "JobFragment");


        ((MainActivity) getActivity()).setSearchVisibility(0);
        ((MainActivity) getActivity()).onSearchBackClick();

    }

    /**
     * Post tab, reached from the linearPost listener. Its content is a TimeLineFragment, not a
     * fragment named after the tab.
     */
    @OnClick
    void onPostClick() {
        imgPost.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        txtPost.setTextColor(getResources().getColor(R.color.colorPrimary));

        imgBusiness.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtBusiness.setTextColor(getResources().getColor(R.color.gray));

        imgHome.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtHome.setTextColor(getResources().getColor(R.color.gray));

        imgJob.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtJob.setTextColor(getResources().getColor(R.color.gray));

        imgRent.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtRent.setTextColor(getResources().getColor(R.color.gray));

        imgSell.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtSell.setTextColor(getResources().getColor(R.color.gray));

        // The tag is the fragment class name, TimeLineFragment, not the tab name.
        replaceHomeFragment(new TimeLineFragment(), "TimeLineFragment");

        ((MainActivity) getActivity()).setSearchVisibility(0);
        ((MainActivity) getActivity()).onSearchBackClick();

    }

    /**
     * Rent tab, reached from the listener on linearRent, the same view that fills the linearRent
     * field.
     */
    @OnClick
    void onRentClick() {
        imgRent.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        txtRent.setTextColor(getResources().getColor(R.color.colorPrimary));

        imgJob.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtJob.setTextColor(getResources().getColor(R.color.gray));

        imgBusiness.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtBusiness.setTextColor(getResources().getColor(R.color.gray));

        imgPost.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtPost.setTextColor(getResources().getColor(R.color.gray));

        imgHome.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtHome.setTextColor(getResources().getColor(R.color.gray));

        imgSell.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtSell.setTextColor(getResources().getColor(R.color.gray));

        // A fresh RentFragment per tap, followed by the same search calls with 0.
        replaceHomeFragment(new RentFragment(), "RentFragment");


        ((MainActivity) getActivity()).setSearchVisibility(0);
        ((MainActivity) getActivity()).onSearchBackClick();


    }

    /**
     * Sell tab. Here the five gray calls come first and the highlight last; each view is set only
     * once, so the result matches the other handlers.
     */
    @OnClick
    void onSellClick() {
        imgRent.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtRent.setTextColor(getResources().getColor(R.color.gray));

        imgJob.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtJob.setTextColor(getResources().getColor(R.color.gray));

        imgBusiness.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtBusiness.setTextColor(getResources().getColor(R.color.gray));

        imgPost.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtPost.setTextColor(getResources().getColor(R.color.gray));

        imgHome.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray), PorterDuff.Mode.SRC_IN);
        txtHome.setTextColor(getResources().getColor(R.color.gray));

        // Sell's own icon and label get colorPrimary last, after the other five are grayed.
        imgSell.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        txtSell.setTextColor(getResources().getColor(R.color.colorPrimary));

        // Sell is the only handler that passes 1 to setSearchVisibility; the other five tabs pass
        // 0. Each then calls onSearchBackClick.
        replaceHomeFragment(new SellFragment(), "SellFragment");

        ((MainActivity) getActivity()).setSearchVisibility(1);
        ((MainActivity) getActivity()).onSearchBackClick();


    }
}
