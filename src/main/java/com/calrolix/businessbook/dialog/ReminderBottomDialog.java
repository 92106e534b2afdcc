/*
 * Shows a bottom-sheet card asking to remind a recipient about a pending amount, then shares a
 * snapshot of that card along with a text message. setData must be called before the sheet's view
 * is created, because populateFields reads recipientName and amount while the view is built.
 * populateFields also creates the calendar and date format that the send handler reuses. Sending
 * captures the card's drawing cache as a bitmap, writes it to a PNG through saveBitmap, and opens
 * a share chooser with the image URI and the message.
 */
package com.calrolix.businessbook.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.helper.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ReminderBottomDialog extends BottomSheetDialogFragment {

    @BindView(R.id.cardView)
    CardView cardView;

    /**
     * These are set only through setData; if it was never called, the title and amount show the
     * text null.
     */
    String recipientName, amount;

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtAmount)
    TextView txtAmount;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtSentBy)
    TextView txtSentBy;
    @BindView(R.id.txtPhone)
    TextView txtPhone;

    SimpleDateFormat dateFormat;
    Calendar calendar;

    public static ReminderBottomDialog newInstance() {
        return new ReminderBottomDialog();
    }

    private void populateFields() {
        txtTitle.setText("Send reminder to " + recipientName);
        txtAmount.setText("₹ " + amount);

        // The date is captured once, when the view is built, so the shared message shows that same
        // day even if it is sent later.
        calendar = Calendar.getInstance();
        // The pattern gives a two-digit day, a short month name and a two-digit year in the device
        // locale.
        dateFormat = new SimpleDateFormat("dd MMM yy", Locale.getDefault());

        txtDate.setText("on " + dateFormat.format(calendar.getTime()));
        txtSentBy.setText("Sent by " + PrefsHelper.getString(getContext(), "name"));
        txtPhone.setText(PrefsHelper.getString(getContext(), "contact"));
    }

    // Writes the bitmap to app storage and returns a shareable content URI, or null on failure
    public Uri saveBitmap(Bitmap bitmap, Context context) {
        Uri bmpUri = null;
        try {
            // The millisecond timestamp in the file name keeps each share from overwriting an
            // earlier image.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The package name serves as the provider authority; an IOException anywhere above
            // leaves the result null.
            bmpUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Only the name and the amount are kept, and populateFields reads them.
     */
    public void setData(String recipientName, String recipientMobile, String amount) {
        this.recipientName = recipientName;
        this.amount = amount;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clear the sheet container's background so only the card is drawn
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_reminder_bottom, container, false);
        ButterKnife.bind(this, view);
        populateFields();
        return view;
    }

    @OnClick(R.id.btnSendReminder)
    void onSendReminderClick() {
        // The drawing cache has to be enabled before getDrawingCache can return the card's
        // rendered pixels.
        cardView.setDrawingCacheEnabled(true);
        String shareMessage = "Dear Sir/Madam,\n" +
                "Your payment of ₹ " + amount + " is pending at "
                + PrefsHelper.getString(getActivity(), "name") + "(" + PrefsHelper.getString(getActivity(), "contact") + ") "
                + "on " + dateFormat.format(calendar.getTime())
                + ". Please Pay As Soon As Possible.";
        shareMessage += "\n\n" + getResources().getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        // Copying the cache into a new bitmap keeps the shared image separate from the view's own
        // cache.
        Bitmap bitmap = Bitmap.createBitmap(cardView.getDrawingCache());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // If saving failed, this stream extra is null.
        shareIntent.putExtra(Intent.EXTRA_STREAM, saveBitmap(bitmap, getContext()));
        shareIntent.setType("image/*");
        // This read permission lets the receiving app open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }
}
