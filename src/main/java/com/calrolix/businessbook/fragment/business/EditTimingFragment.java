/*
 * Edits a business's weekly hours through an opening and a closing spinner for each of the seven
 * days. onCreateView binds the views and, when a BusinessProfile was supplied, populateSpinners
 * preselects each spinner from that day's stored timing text. onSubmitClick reads every selected
 * position back through the same timingOptions list and posts an update_timing request. On success
 * it leaves the screen and asks MyBusinessFragment, found by tag, to reload. timingOptions is
 * filled only in populateSpinners, so submitting depends on that method having run.
 */
package com.calrolix.businessbook.fragment.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessProfile;

import com.loopj.android.http.RequestParams;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class EditTimingFragment extends BaseFragment {

    /**
     * Set only by the one-argument constructor. It is null after the system recreates the fragment
     * through the empty constructor, and in that case onCreateView closes the screen.
     */
    BusinessProfile business;
    @BindView(R.id.spMondayOpening)
    AppCompatSpinner spMondayOpening;

    @BindView(R.id.spMondayClosing)
    AppCompatSpinner spMondayClosing;

    @BindView(R.id.spTuesdayOpening)
    AppCompatSpinner spTuesdayOpening;

    @BindView(R.id.spTuesdayClosing)
    AppCompatSpinner spTuesdayClosing;

    @BindView(R.id.spWednesdayOpening)
    AppCompatSpinner spWednesdayOpening;

    @BindView(R.id.spWednesdayClosing)
    AppCompatSpinner spWednesdayClosing;

    @BindView(R.id.spThursdayOpening)
    AppCompatSpinner spThursdayOpening;

    @BindView(R.id.spThursdayClosing)
    AppCompatSpinner spThursdayClosing;

    @BindView(R.id.spFridayOpening)
    AppCompatSpinner spFridayOpening;

    @BindView(R.id.spFridayClosing)
    AppCompatSpinner spFridayClosing;

    @BindView(R.id.spSaturdayOpening)
    AppCompatSpinner spSaturdayOpening;

    @BindView(R.id.spSaturdayClosing)
    AppCompatSpinner spSaturdayClosing;

    @BindView(R.id.spSundayOpening)
    AppCompatSpinner spSundayOpening;

    @BindView(R.id.spSundayClosing)
    AppCompatSpinner spSundayClosing;
    /**
     * Holds the entries of R.array.TimingArray in order. Spinner positions are read as indexes
     * into this list, so each spinner's entries must follow the same order.
     */
    List<String> timingOptions;

    /**
     * The framework needs this constructor to recreate the fragment; it leaves business null.
     */
    public EditTimingFragment() {
    }

    public  EditTimingFragment(BusinessProfile business){
        this.business = business;
    }

    public void populateSpinners() {
        // Loaded here and reused by onSubmitClick to turn selected positions back into text.
        timingOptions = Arrays.asList(getResources().getStringArray(R.array.TimingArray));
        // Words 0-1 of a day's timing hold the opening time, words 3-4 the closing time
        String open ="", close="";
        // A day is preselected only when its text splits on single spaces into more than three
        // words; shorter text, such as a single word, leaves both spinners at their layout
        // default. For text of the form "09:00 AM - 06:00 PM", the words are 09:00, AM, -, 06:00
        // and PM, which gives open "09:00 AM" and close "06:00 PM".
        if(business.getTiming().getMonday().split(" ").length>3){
            open = business.getTiming().getMonday().split(" ")[0] + " " + business.getTiming().getMonday().split(" ")[1];
            close = business.getTiming().getMonday().split(" ")[3] + " " + business.getTiming().getMonday().split(" ")[4];
            // indexOf needs an exact match with a TimingArray entry, including case and spacing.
            spMondayOpening.setSelection(timingOptions.indexOf(open));
            spMondayClosing.setSelection(timingOptions.indexOf(close));
        }
        // Each remaining day repeats the Monday steps with its own getter and spinners, and open
        // and close are overwritten each time.
        if(business.getTiming().getTuesday().split(" ").length>3){
            open = business.getTiming().getTuesday().split(" ")[0] + " " + business.getTiming().getTuesday().split(" ")[1];
            close = business.getTiming().getTuesday().split(" ")[3] + " " + business.getTiming().getTuesday().split(" ")[4];
            spTuesdayOpening.setSelection(timingOptions.indexOf(open));
            spTuesdayClosing.setSelection(timingOptions.indexOf(close));
        }
        if(business.getTiming().getWednesday().split(" ").length>3){
            open = business.getTiming().getWednesday().split(" ")[0] + " " + business.getTiming().getWednesday().split(" ")[1];
            close = business.getTiming().getWednesday().split(" ")[3] + " " + business.getTiming().getWednesday().split(" ")[4];
            spWednesdayOpening.setSelection(timingOptions.indexOf(open));
            spWednesdayClosing.setSelection(timingOptions.indexOf(close));
        }
        if(business.getTiming().getThursday().split(" ").length>3){
            open = business.getTiming().getThursday().split(" ")[0] + " " + business.getTiming().getThursday().split(" ")[1];
            close = business.getTiming().getThursday().split(" ")[3] + " " + business.getTiming().getThursday().split(" ")[4];
            spThursdayOpening.setSelection(timingOptions.indexOf(open));
            spThursdayClosing.setSelection(timingOptions.indexOf(close));
        }
        if(business.getTiming().getFriday().split(" ").length>3){
            open = business.getTiming().getFriday().split(" ")[0] + " " + business.getTiming().getFriday().split(" ")[1];
            close = business.getTiming().getFriday().split(" ")[3] + " " + business.getTiming().getFriday().split(" ")[4];
            spFridayOpening.setSelection(timingOptions.indexOf(open));
            spFridayClosing.setSelection(timingOptions.indexOf(close));
        }
        if(business.getTiming().getSaturday().split(" ").length>3){
            open = business.getTiming().getSaturday().split(" ")[0] + " " + business.getTiming().getSaturday().split(" ")[1];
            close = business.getTiming().getSaturday().split(" ")[3] + " " + business.getTiming().getSaturday().split(" ")[4];
            spSaturdayOpening.setSelection(timingOptions.indexOf(open));
            spSaturdayClosing.setSelection(timingOptions.indexOf(close));
        }
        if(business.getTiming().getSunday().split(" ").length>3){
            open = business.getTiming().getSunday().split(" ")[0] + " " + business.getTiming().getSunday().split(" ")[1];
            close = business.getTiming().getSunday().split(" ")[3] + " " + business.getTiming().getSunday().split(" ")[4];
            spSundayOpening.setSelection(timingOptions.indexOf(open));
            spSundayClosing.setSelection(timingOptions.indexOf(close));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_timing, container, false);
        ButterKnife.bind(this, view);
        // Without a profile there is nothing to show, so the screen pops itself and the spinners
        // are never populated.
        if (business == null) {
            onBack();
            return view;
        }
        populateSpinners();
        return view;
    }

    @OnClick
    public void onBack() {
        // getFragmentManager returns null once the fragment is detached, so the pop is skipped in
        // that case. The binding also calls this method when imgBack is tapped.
        if (getFragmentManager() != null) getFragmentManager().popBackStack();
    }

    @OnClick
    void onSubmitClick() {
        // With no network, nothing is sent and no message is shown.
        if (UiUtils.isNetworkAvailable(activity)) {
            RequestParams params = new RequestParams();
            params.put("key", AppConstants.API_KEY);
            params.put("action", "update_timing");
            params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
            params.put("business_id", business.getBusinessId());
            // Each from and to value is the text of the selected option, looked up by position in
            // timingOptions. For example, position 0 sends the first TimingArray entry.
            params.put("sunfrom", timingOptions.get(spSundayOpening.getSelectedItemPosition()));
            params.put("sunto", timingOptions.get(spSundayClosing.getSelectedItemPosition()));
            params.put("monfrom", timingOptions.get(spMondayOpening.getSelectedItemPosition()));
            params.put("monto", timingOptions.get(spMondayClosing.getSelectedItemPosition()));
            params.put("tuefrom", timingOptions.get(spTuesdayOpening.getSelectedItemPosition()));
            params.put("tueto", timingOptions.get(spTuesdayClosing.getSelectedItemPosition()));
            params.put("wenfrom", timingOptions.get(spWednesdayOpening.getSelectedItemPosition()));
            params.put("wento", timingOptions.get(spWednesdayClosing.getSelectedItemPosition()));
            params.put("thufrom", timingOptions.get(spThursdayOpening.getSelectedItemPosition()));
            params.put("thuto", timingOptions.get(spThursdayClosing.getSelectedItemPosition()));
            params.put("frifrom", timingOptions.get(spFridayOpening.getSelectedItemPosition()));
            params.put("frito", timingOptions.get(spFridayClosing.getSelectedItemPosition()));
            params.put("satfrom", timingOptions.get(spSaturdayOpening.getSelectedItemPosition()));
            params.put("satto", timingOptions.get(spSaturdayClosing.getSelectedItemPosition()));
            ResponseDispatcher.fetchData(activity, params, true, new ResultCallback() {
                @Override
                public void onResult(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // optInt gives 0 when sucess is missing, so only an explicit 1 counts as
                        // success.
                        if (json.optInt("sucess") == 1) {
                            showMessage(2, json.getString("result"));
                            // The screen is popped first, and then the list fragment with the tag
                            // MyBusinessFragment is reloaded so it shows the new hours. If no
                            // fragment holds that tag, the reload is skipped.
                            getFragmentManager().popBackStack();
                            Fragment fragment = getFragmentManager().findFragmentByTag("MyBusinessFragment");
                            if (fragment != null) {
                                ((MyBusinessFragment) fragment).loadMyBusinesses();
                            }
                        } else {
                            // Shows the server's result text and keeps the screen open, so the
                            // user can change the times and submit again.
                            showMessage(1, json.getString("result"));
                        }
                    } catch (Exception e) {
                        // JSON parse errors and a missing result key end up here; they are printed
                        // and the screen stays as it is.
                        e.printStackTrace();
                    }
                }
            });
        }

    }

}
