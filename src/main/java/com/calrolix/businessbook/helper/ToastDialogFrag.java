/*
 * Shows a push message as a small dialog. Text and icon arrive through the four-argument
 * constructor and are stored in fields. onCreateView inflates dialog_toast, binds the views with
 * ButterKnife and fills them through populateViews, with empty lines hidden by showOrHide. The OK
 * button dismisses the dialog.
 */
package com.calrolix.businessbook.helper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;

/**
 * Small dialog that shows a push message while a screen is open (UiUtils.showToastDialog): an
 * icon, a title, the message and a status line, closed with OK.
 */
public class ToastDialogFrag extends DialogFragment {

    /**
     * These are only set by the four-argument constructor and stay null when the no-argument
     * constructor is used.
     */
    String title, message, status;
    /**
     * 0 shows the notification bell, any other value the app logo.
     */
    int icon;

    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtMessage)
    TextView txtMessage;
    @BindView(R.id.txtStatus)
    TextView txtStatus;

    /**
     * The system uses this constructor when it recreates the dialog, leaving every text field
     * null.
     */
    public ToastDialogFrag() {
    }

    public ToastDialogFrag(String title, String message, int icon, String status) {
        this.title = title;
        this.message = message;
        this.icon = icon;
        this.status = status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Removes the system title area and makes the window background transparent, so only
            // the layout's own shape shows.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_toast, container, false);
        // Must come before populateViews, which reads the @BindView fields that this call fills.
        ButterKnife.bind(this, view);
        // A recreated dialog has no message, so it closes itself instead of showing blank text.
        if (message == null) {
            dismiss();
            return view;
        }
        populateViews();
        return view;
    }

    /**
     * An empty title or status hides its line.
     */
    private void populateViews() {
        imgIcon.setImageResource(icon == 0 ? R.drawable.notification_icon : R.drawable.main_logo);
        showOrHide(txtTitle, title);
        txtMessage.setText(message);
        showOrHide(txtStatus, status);
    }

    private void showOrHide(TextView textView, String text) {
        if (text == null || text.trim().isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * The OK button in dialog_toast is routed here by the generated binding.
     */
    @OnClick(R.id.btnOk)
    void onOkClick() {
        dismiss();
    }
}
