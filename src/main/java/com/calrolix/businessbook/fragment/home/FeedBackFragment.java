/*
 * Lets the user submit feedback with a category and a description. onCreateView binds the views
 * and installs a spinner listener that keeps the category field in step with the selected
 * position. The submit button checks the description and connectivity, then sendFeedback posts a
 * feedback_add request that carries the user_id from preferences. onFeedbackResponse parses the
 * reply, shows its result text and resets the form on success.
 */
package com.calrolix.businessbook.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class FeedBackFragment extends BaseFragment {
    @BindView(R.id.edtDescription)
    EditText edtDescription;
    @BindView(R.id.spCategory)
    AppCompatSpinner spCategory;
    /**
     * This field stays empty until the spinner reports a selection, and whatever it holds at
     * submit time is sent as it is.
     */
    String category = "";

    private void sendFeedback() {
        ResponseDispatcher dispatcher = new ResponseDispatcher(139, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "feedback_add");
        // The user_id is read from preferences each time feedback is sent, not when the fragment
        // is created.
        params.put("user_id", PrefsHelper.getString(getContext(), "user_id"));
        params.put("category", category);
        params.put("description", edtDescription.getText().toString());
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * Positions 0, 1 and 2 map to Business, Job and Complain. Any other position, such as 3,
     * becomes Suggestion, so the mapping depends on the order of the spinner's entries.
     */
    public void setupCategorySpinner() {
        spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    category = "Business";
                } else if (position == 1) {
                    category = "Job";
                } else if (position == 2) {
                    category = "Complain";
                } else {
                    category = "Suggestion";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void onFeedbackResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // On success, message type 2 is shown and the form is cleared. If the spinner was not
            // already at position 0, resetting it makes the listener set category back to
            // Business. Malformed JSON or a missing result key only prints the stack trace.
            if (jsonObject.optInt("sucess") == 1) {
                showMessage(2, jsonObject.getString("result"));
                edtDescription.setText("");
                spCategory.setSelection(0);
            } else {
                showMessage(1, jsonObject.getString("result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, view);
        setupCategorySpinner();
        return view;
    }

    @OnClick(R.id.btnSubmit)
    void onBtnSubmitClick() {
        String error = "";
        // A blank or whitespace-only description is rejected before any network check. A
        // description that passes is still sent untrimmed.
        if (edtDescription.getText().toString().trim().isEmpty()) {
            error = "Please Write Description";
            showMessage(1, error);
        } else {
            if (UiUtils.isNetworkAvailable(getActivity())) {
                if (UiUtils.isNetworkAvailable(activity)) {
                    sendFeedback();
                }
            } else {
                showMessage(1, "Please Check internet connection");
            }
        }
    }
}
