/*
 * Screen for adding or editing one credit or debit ledger entry: the amount is typed on an
 * on-screen keypad, the date comes from a picker, and up to four bill images can be attached
 * before the entry is posted through ResponseDispatcher. The images list is shared by the fragment
 * and its adapter, and each item's selected flag separates images already stored with an edited
 * entry from images picked on this screen. Attaching runs in this order: permission check, source
 * chooser, ImagePickerActivity with request code 100, then onActivityResult compresses the picked
 * file and puts it first in the list. A successful save pops the back stack and asks
 * TransactionDetailFragment to reload its list.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.ImagePickerActivity;
import com.calrolix.businessbook.customfont.EditTextWithPrefixBold;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.transaction.LedgerEntry;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.model.ImageItem2;

import com.loopj.android.http.RequestParams;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AddTransactionFragment extends BaseFragment {

    /**
     * setupViews uses credit styling only when type equals "credit" ignoring case, while the
     * amount field and the add-cell tint test for exactly "debit"; name and number are only sent
     * with the save request.
     */
    String type, number, name;
    @BindView(R.id.btnCreditDebit)
    Button btnCreditDebit;
    @BindView(R.id.txtHeaderTitle)
    TextView txtHeaderTitle;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtAttachBills)
    TextView txtAttachBills;
    @BindView(R.id.edtAmount)
    EditTextWithPrefixBold edtAmount;
    @BindView(R.id.edtNote)
    EditText edtNote;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.imgDate)
    ImageView imgDate;
    @BindView(R.id.imgDateArrow)
    ImageView imgDateArrow;
    /**
     * Items with selected true came from the edited transaction and are already on the server;
     * items with selected false were picked here and are uploaded on save.
     */
    ArrayList<ImageItem2> images;
    /**
     * Set only for a new entry, to show today's date; the date picker uses its own Calendar.
     */
    Calendar calendar;
    /**
     * Null for a new entry; when set, the save sends khata_id and removing a stored image goes
     * through the server.
     */
    LedgerEntry transaction;
    ImagesAdapter imagesAdapter;
    /**
     * Set after a stored image is deleted on the server, which makes onBack save the entry instead
     * of just closing.
     */
    boolean imagesChanged;

    /**
     * Leaves type null, so onCreateView closes the screen right away.
     */
    public AddTransactionFragment() {
    }

    public AddTransactionFragment(String type, String name, String number, LedgerEntry transaction) {
        this.type = type;
        this.name = name;
        this.number = number;
        this.transaction = transaction;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_transaction, container, false);
        ButterKnife.bind(this, rootView);
        // The system restores fragments through the no-arg constructor, so type can be null;
        // closing here avoids running setupViews without a type.
        if (type == null) {
            onBack();
            return rootView;
        }
        setupViews();
        return rootView;
    }

    /**
     * Fills the form from transaction when editing, or today's date in "dd MMM yy" form (two-digit
     * day, short month name, two-digit year) for a new entry, then builds the image row and
     * applies the credit or debit colours.
     */
    public void setupViews() {
        rvImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        images = new ArrayList<>();
        if (transaction != null) {
            txtDate.setText(transaction.getDate());
            if (transaction.getImages().size() > 0) {
                txtAttachBills.setVisibility(View.GONE);
                images.addAll(transaction.getImages());
                // Marking stored images as selected keeps them out of the upload in
                // saveTransaction and sends their removal through deleteImage.
                for (int i = 0; i < images.size(); i++)
                    images.get(i).selected = true;
            }
            if (type.equals("debit")) {
                edtAmount.setText(transaction.getDebit());
            } else {
                edtAmount.setText(transaction.getCredit());
            }
            edtNote.setText(transaction.getDescription());
        } else {
            calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy", Locale.getDefault());
            txtDate.setText(sdf.format(calendar.getTime()));
        }
        // Created only after images is filled, because getItemCount and getItemViewType read that
        // list.
        imagesAdapter = new ImagesAdapter();
        rvImages.setAdapter(imagesAdapter);
        if (type.equalsIgnoreCase("credit")) {
            txtHeaderTitle.setText(getResources().getString(R.string.credit));
            btnCreditDebit.setText(getResources().getString(R.string.credit));
            txtHeaderTitle.setTextColor(getResources().getColor(R.color.red));
            edtAmount.setTextColor(getResources().getColor(R.color.red));
            txtAttachBills.setTextColor(getResources().getColor(R.color.red));
            txtDate.setTextColor(getResources().getColor(R.color.red));
            imgDate.setColorFilter(ContextCompat.getColor(getActivity(), R.color.red), PorterDuff.Mode.SRC_IN);
            imgDateArrow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.red), PorterDuff.Mode.SRC_IN);
            btnCreditDebit.setBackground(getResources().getDrawable(R.drawable.btn_red_bg_radius_3));
        } else {
            txtHeaderTitle.setText(getResources().getString(R.string.debit));
            btnCreditDebit.setText(getResources().getString(R.string.debit));
            txtHeaderTitle.setTextColor(getResources().getColor(R.color.green));
            edtAmount.setTextColor(getResources().getColor(R.color.green));
            txtAttachBills.setTextColor(getResources().getColor(R.color.green));
            txtDate.setTextColor(getResources().getColor(R.color.green));
            imgDate.setColorFilter(ContextCompat.getColor(getActivity(), R.color.green), PorterDuff.Mode.SRC_IN);
            imgDateArrow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.green), PorterDuff.Mode.SRC_IN);
            btnCreditDebit.setBackground(getResources().getDrawable(R.drawable.btn_green));
        }
        // Hides the soft keyboard, since the amount is typed on the on-screen keypad.
        hideKeyboard(getActivity());
    }

    /**
     * When a stored image was deleted, this goes through onCreditCLick, so the entry is saved and
     * the screen is popped in the save callback; with an empty amount a message shows and the
     * screen stays open.
     */
    @OnClick
    public void onBack() {
        if (getFragmentManager() != null) {
            if (imagesChanged) {
                onCreditCLick();
            } else {
                getFragmentManager().popBackStack();
            }
        }

    }

    @OnClick
    void onAttachBillsClick() {
        requestPermissions();
    }

    /**
     * The picker opens on today's date rather than the one shown, and it writes the chosen day
     * back in the same "dd MMM yy" form that saveTransaction sends.
     */
    @OnClick
    void onCardDateCLick() {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dp = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy", Locale.getDefault());
                txtDate.setText(sdf.format(c.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        dp.show();
    }

    /**
     * Only a non-blank amount is saved, and no request is made when UiUtils reports no network.
     */
    @OnClick
    void onCreditCLick() {
        if (edtAmount.getText().toString().trim().isEmpty()) {
            showMessage(1, "Please enter Amount");
        } else {
            if (UiUtils.isNetworkAvailable(activity)) {
                saveTransaction();
            }
        }
    }

    /**
     * Posts the form as insert_khatauser, with the date sent as its display text and the amount as
     * the typed digits. Each new image is keyed by its list position, so the keys can have gaps:
     * for images [new, stored, new] the request gets image[0] and image[2]. A file that cannot be
     * opened is left out and its stack trace is printed.
     */
    private void saveTransaction() {
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "insert_khatauser");
        params.put("user_id", PrefsHelper.getString(activity, "user_id"));
        params.put("date", txtDate.getText().toString());
        params.put("amount", edtAmount.getText().toString());
        params.put("description", edtNote.getText().toString());
        params.put("type", type);
        params.put("name", name);
        params.put("number", number);
        // only newly picked images are uploaded; stored ones are already on the server
        for (int i = 0; i < images.size(); i++) {
            if (!images.get(i).selected) {
                try {
                    params.put("image[" + i + "]", new File(images.get(i).getImage()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // The khata_id of an edited entry turns the insert into an update of that entry.
        if (transaction != null) {
            params.put("khata_id", transaction.getId());
        }
        ResponseDispatcher.fetchData(activity, params, true, new ResultCallback() {
            @Override
            public void onResult(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when "sucess" is missing or not a number, so such a reply
                    // is treated as a failure and its "Result" text is shown.
                    if (jsonObject.optInt("sucess") == 1) {
                        showMessage(2, "Success");
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                        // When editing, a second pop also closes the screen below this one.
                        if (transaction != null) {
                            if (getFragmentManager() != null) {
                                getFragmentManager().popBackStack();
                            }
                        }

                        // The list screen is found by its tag and reloaded so it shows the saved
                        // entry.
                        Fragment fragment = getFragmentManager().findFragmentByTag("TransactionDetailFragment");
                        if (fragment != null) {
                            ((TransactionDetailFragment) fragment).fetchTransactions(true);
                        }
                    } else {
                        showMessage(1, jsonObject.optString("Result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Keypad: AC clears the amount; each digit key appends its digit to the end of the text.
     */
    @OnClick
    void onAcClick() {
        edtAmount.setText("");
    }

    @OnClick
    void onOneClick() {
        edtAmount.setText(edtAmount.getText().toString() + "1");
    }

    @OnClick
    void onTwoClick() {
        edtAmount.setText(edtAmount.getText().toString() + "2");
    }

    @OnClick
    void onThreeClick() {
        edtAmount.setText(edtAmount.getText().toString() + "3");
    }

    @OnClick
    void onFourClick() {
        edtAmount.setText(edtAmount.getText().toString() + "4");
    }

    @OnClick
    void onFiveClick() {
        edtAmount.setText(edtAmount.getText().toString() + "5");
    }

    @OnClick
    void onSixClick() {
        edtAmount.setText(edtAmount.getText().toString() + "6");
    }

    @OnClick
    void onSevenClick() {
        edtAmount.setText(edtAmount.getText().toString() + "7");
    }

    @OnClick
    void onEightClick() {
        edtAmount.setText(edtAmount.getText().toString() + "8");
    }

    @OnClick
    void onNineClick() {
        edtAmount.setText(edtAmount.getText().toString() + "9");
    }

    /**
     * Zero is not added to an empty field, so the amount never starts with 0: "" stays "", while
     * "5" becomes "50".
     */
    @OnClick
    void onZeroClick() {
        if (!edtAmount.getText().toString().isEmpty()) {
            edtAmount.setText(edtAmount.getText().toString() + "0");
        }
    }

    /**
     * Removes the last character through the Editable; nothing happens on an empty field.
     */
    @OnClick
    void onDeleteClick() {
        int length = edtAmount.getText().length();
        if (length > 0) {
            edtAmount.getText().delete(length - 1, length);
        }
    }

    /**
     * Handles results of request code 100 from openCamera and openGallery; the settings screen's
     * code 101 is not handled. The picked Uri comes in the "path" extra, and the compressed copy
     * is put first in the list with selected false so that it is uploaded on save. Any exception,
     * including a null file from compressImage, is caught, so no item is added.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            if (uri != null) {
                try {
                    txtAttachBills.setVisibility(View.GONE);
                    File image = compressImage(new File(uri.getPath()));
                    ImageItem2 path = new ImageItem2();
                    path.setImage(image.getAbsolutePath());
                    path.selected = false;
                    images.add(0, path);
                    imagesAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows one row per image plus an add cell at the end while there are at most three images:
     * with 2 images the count is 3 and position 2 is the add cell, and with 4 images the count is
     * 4 with no add cell.
     */
    class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int viewTypeImage = 0, viewTypeAdd = 1;

        // the trailing "add" cell is only shown while fewer than 4 images are attached
        @Override
        public int getItemViewType(int position) {
            if (images.size() > 3) {
                return viewTypeImage;
            } else {
                if (position == images.size()) {
                    return viewTypeAdd;
                } else {
                    return viewTypeImage;
                }
            }
        }

        @Override
        public int getItemCount() {
            if (images.size() > 3) {
                return images.size();
            } else {
                return images.size() + 1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // View type 0 inflates an image row and any other value inflates the add cell.
            if (i == viewTypeImage) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_item_add_bill_images, viewGroup, false);
                return new MyHolder(view);
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_item_add_bill_defult, viewGroup, false);
                return new AddHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder myHolder, int i) {
            if (myHolder instanceof MyHolder) {
                MyHolder h = (MyHolder) myHolder;
                // The listener keeps item and the position i from bind time; removeImage rebinds
                // the following rows so their stored positions stay correct.
                ImageItem2 item = images.get(i);
                String image = item.getImage();
                RequestBuilder request = (RequestBuilder) Glide.with(getActivity()).load(image).placeholder(R.drawable.default_img);
                request.into(h.imgAddPost);
                h.imgRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A stored image of an edited entry is deleted on the server first and
                        // removed from the list only when that succeeds; a newly picked image is
                        // removed from the list at once.
                        if (transaction != null && item.selected) {
                            if (UiUtils.isNetworkAvailable(activity)) {
                                deleteImage(images.get(i).getId(), i);
                            }
                        } else {
                            removeImage(i);
                        }
                    }
                });
            } else {
                AddHolder h = (AddHolder) myHolder;
                // The add icon gets the same green or red tint as the rest of the screen.
                if (type.equals("debit")) {
                    h.imgDefault.setColorFilter(ContextCompat.getColor(getActivity(), R.color.green), PorterDuff.Mode.SRC_IN);
                } else {
                    h.imgDefault.setColorFilter(ContextCompat.getColor(getActivity(), R.color.red), PorterDuff.Mode.SRC_IN);
                }
                h.linear_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Also enforces the four-image limit before starting the permission and
                        // picker flow.
                        if (images.size() < 4) {
                            requestPermissions();
                        } else {
                            showMessage(1, "Maximum 4 images Upload");
                        }
                    }
                });
            }
        }

        /**
         * Removes the item, rebinds every row from i onward so their stored positions shift down
         * by one, and shows the attach hint again when the list becomes empty.
         */
        public void removeImage(int i) {
            images.remove(i);
            notifyItemRemoved(i);
            notifyItemRangeChanged(i, images.size());
            if (images.size() == 0) {
                txtAttachBills.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Holder for one image row: the thumbnail and its remove button, bound by ButterKnife.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgAddPost)
            ImageView imgAddPost;
            @BindView(R.id.imgRemove)
            ImageView imgRemove;

            public MyHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holder for the add cell at the end of the row.
         */
        class AddHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.linear_add)
            LinearLayout linear_add;
            @BindView(R.id.imgDefault)
            ImageView imgDefault;

            public AddHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Asks the server to delete one stored image by its id; only on success are imagesChanged set
     * and row i removed. On failure the server's "Result" message is shown and the list is left as
     * it was.
     */
    private void deleteImage(String id, int i) {
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "delete_khataimg");
        params.put("id", id);
        ResponseDispatcher.fetchData(getActivity(), params, true, new ResultCallback() {
            @Override
            public void onResult(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("sucess") == 1) {
                        imagesChanged = true;
                        imagesAdapter.removeImage(i);
                    } else {
                        showMessage(1, jsonObject.optString("Result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gets the window token from the focused view, or from a new View when nothing has focus, so
     * view is never null when hideSoftInputFromWindow is called.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Used by the "go to settings" button: closes the dialog and opens this app's settings page.
     */
    private void onSettingsDialogCancel(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }

    /**
     * Opens the system details page for this package so the user can grant permissions that were
     * denied for good.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Starts the picker in camera mode (option 0) with a locked 1:1 crop and the bitmap capped at
     * 1000 by 1000 pixels; the result comes back to onActivityResult under request code 100.
     */
    private void openCamera() {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, 100);
    }

    /**
     * Starts the picker in gallery mode (option 1) with a locked 1:1 crop and no size cap, using
     * the same request code 100.
     */
    private void openGallery() {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        startActivityForResult(intent, 100);
    }

    /**
     * Asks for CAMERA and WRITE_EXTERNAL_STORAGE. A rationale request always continues straight to
     * the system prompt, the chooser opens only when both permissions are granted, and a separate
     * check shows the settings dialog when either one is denied for good.
     */
    public void requestPermissions() {
        Dexter.withContext(getContext())
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            showImageSourceChooser();
                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showPermissionDeniedDialog();
                        }
                    }
                }).check();
    }

    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), this::onSettingsDialogCancel);
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Lets the user choose the camera or the gallery and starts the matching picker.
     */
    private void showImageSourceChooser() {
        ImagePickerActivity.showImagePickerOptions(getActivity(), new ImagePickerActivity.ImagePickerCallback() {
            @Override
            public void onCameraSelected() {
                openCamera();
            }

            @Override
            public void onGallerySelected() {
                openGallery();
            }
        });
    }

    /**
     * Compresses the file with Compressor's default settings and returns the new file, or null
     * when an IOException occurs.
     */
    File compressImage(File file) {
        try {
            return new Compressor(getContext()).compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
