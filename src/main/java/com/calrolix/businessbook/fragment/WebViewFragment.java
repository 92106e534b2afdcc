/*
 * Shows one of three text pages loaded from the API: about us, terms, or how to use, chosen by
 * pageType. onCreateView restores pageType, binds txtContent and calls loadContent. That checks
 * the network and sends a request through ResponseDispatcher. displayContent parses a response
 * string and renders the page's HTML into txtContent.
 */
package com.calrolix.businessbook.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;

import org.json.JSONObject;

public class WebViewFragment extends BaseFragment {


    /**
     * 0 is about us, 1 is terms, and any other value is how to use. The no-arg constructor leaves
     * it at 0.
     */
    int pageType;
    @BindView(R.id.txtContent)
    TextView txtContent;

    public WebViewFragment() {
    }

    /**
     * Takes its argument through a constructor rather than through arguments; onSaveInstanceState
     * keeps the value, so it is restored if the system recreates the fragment.
     */
    public WebViewFragment(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page_type", pageType);
    }
    

    private void requestContent() {
        ResponseDispatcher dispatcher = new ResponseDispatcher(141, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        // For example, pageType 2 sends action "how", and displayContent then reads
        // how_to_use.how_to_use.
        params.put("action", pageType == 0 ? "aboutus" : pageType == 1 ? "terms" : "how");
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    public void loadContent() {
        if (UiUtils.isNetworkAvailable(getActivity())) {
            requestContent();
        } else {
            showMessage(1, "Please Check internet connection");
        }
    }

    public void displayContent(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // "sucess" is the key as spelled here. A missing key gives 0, which leads to the else
            // branch.
            if (object.optInt("sucess") == 1) {
                String data;
                if (pageType == 0) {
                    object = object.getJSONObject("aboutus");
                    data = object.getString("about");
                } else if (pageType == 1) {
                    object = object.getJSONObject("terms");
                    data = object.getString("terms");
                } else {
                    object = object.getJSONObject("how_to_use");
                    data = object.getString("how_to_use");
                }


                // FROM_HTML_MODE_COMPACT needs API 24; older versions use the single-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtContent.setText(Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    txtContent.setText(Html.fromHtml(data));
                }


            } else {
                // If "result" is missing, getString throws, and the catch below swallows it, so no
                // message appears.
                showMessage(1, object.getString("result"));
            }
        } catch (Exception e) {
            // Any JSON error or missing key only prints a stack trace and leaves txtContent
            // unchanged.
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The default is the current value, so a bundle without the key keeps the
            // constructor's pageType.
            pageType = savedInstanceState.getInt("page_type", pageType);
        }

        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        ButterKnife.bind(this, view);
        // Called after binding, so txtContent is set before any response is displayed.
        loadContent();
        return view;
    }
}
