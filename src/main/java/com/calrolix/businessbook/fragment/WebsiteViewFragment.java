/*
 * Shows a web page inside the app with a header title. Title and url come from the constructor, or
 * from saved state when the fragment is recreated. loadPage sets the header, checks the network
 * and loads the url through WebsiteClient. That client keeps link clicks in the same WebView and
 * hides the progress bar when a page finishes. The back control pops the fragment back stack.
 */
package com.calrolix.businessbook.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.helper.UiUtils;

public class WebsiteViewFragment extends BaseFragment {

    String url;
    String title;

    public WebsiteViewFragment() {
    }

    /**
     * The title and url live in fields; onSaveInstanceState keeps them, so they are read back if
     * the system recreates the fragment.
     */
    public WebsiteViewFragment(String title, String url) {
        this.url = url;
        this.title = title;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("url", url);
    }

    @BindView(R.id.txtHeaderTitle)
    TextView txtHeaderTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    public void loadPage() {
        txtHeaderTitle.setText(title);
        txtHeaderTitle.setSelected(true);
        if (UiUtils.isNetworkAvailable(getActivity())) {
            webView.setWebViewClient(new WebsiteClient());
            webView.loadUrl(url);
        } else {
            showMessage(1, "Please Check internet connection");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved values are read only while url is null, so values already in the fields are never
        // overwritten.
        if (savedInstanceState != null && url == null) {
            title = savedInstanceState.getString("title");
            url = savedInstanceState.getString("url");
        }
        View view = inflater.inflate(R.layout.fragment_websiteviw, container, false);
        ButterKnife.bind(this, view);
        loadPage();
        return view;
    }

    /**
     * The annotation names no view id; WebsiteViewFragment_ViewBinding wires this method to
     * imgBack.
     */
    @OnClick
    public void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }


    public class WebsiteClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Nothing shows the bar again, so after the first finished page it stays hidden while
            // later pages load.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded into this same WebView, and returning true stops the system
            // from handling it elsewhere.
            view.loadUrl(url);
            return true;
        }

    }


}
