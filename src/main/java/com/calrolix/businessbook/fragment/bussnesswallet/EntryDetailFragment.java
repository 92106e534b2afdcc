/*
 * Shows one ledger entry for a contact: name initials, date, amount and direction, an optional
 * description, a horizontal strip of bill photos and the running balance, all filled by
 * populateDetails from values handed to the constructor. Action rows let the user go back, open
 * the edit form on top of this screen, delete the entry through a confirmation dialog and a server
 * call, or share a snapshot of the card. A successful delete pops this screen and asks a
 * TransactionDetailFragment, if one is present, to reload its list. Sharing hides the edit row,
 * captures the card as a bitmap, writes it to a file and sends it with a send intent aimed at the
 * contact's phone.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.transaction.LedgerEntry;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.ImageItem2;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class EntryDetailFragment extends BaseFragment {
    @BindView(R.id.txtFirstCharacter)
    TextView txtFirstCharacter;
    @BindView(R.id.txtContactName)
    TextView txtContactName;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtAmount)
    TextView txtAmount;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.viewDetail)
    View viewDetail;
    @BindView(R.id.linearDetail)
    LinearLayout linearDetail;
    @BindView(R.id.txtDetail)
    TextView txtDetail;
    @BindView(R.id.viewPhotos)
    View viewPhotos;
    @BindView(R.id.linearPhotos)
    LinearLayout linearPhotos;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;

    @BindView(R.id.txtCurrentBalance)
    TextView txtCurrentBalance;
    @BindView(R.id.viewEditEntry)
    View viewEditEntry;
    @BindView(R.id.linearEditEntry)
    LinearLayout linearEditEntry;

    @BindView(R.id.cardView)
    CardView cardView;

    @BindView(R.id.txtCurrentBalanceDefault)
    TextView txtCurrentBalanceDefault;

    LedgerEntry entry;
    /**
     * balance is shown as given, after a rupee sign; entryType, not the entry's own type, picks
     * the label and colour of the balance line.
     */
    String contactName, contactPhone,balance,entryType;
    /**
     * Created by showDeleteDialog and dismissed from deleteEntry's callback, so a delete request
     * is only sent once this dialog exists.
     */
    Dialog deleteDialog;

    public EntryDetailFragment() {
    }

    /**
     * All state comes in through this constructor, so it is not restored if the system recreates
     * the fragment; onCreateView then closes the screen.
     */
    public EntryDetailFragment(LedgerEntry entry, String contactName,
                               String contactPhone,String balance,String entryType) {
        this.entry = entry;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.balance = balance;
        this.entryType = entryType;
    }

    /**
     * Inner, non-static adapter, so its click handler can use the fragment's activity field to
     * start ImageViewActivity; it keeps the list it is given and reads it by position.
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ItemViewHolder> {

        List<ImageItem2> images;

        public ImagesAdapter(List<ImageItem2> images) {
            this.images = images;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_bill_images_detail, viewGroup, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int i) {

            final ImageItem2 image = images.get(i);

            // Glide loads whatever getImage returns, cropped to fill the thumbnail, and shows
            // default_img until the load finishes.
            Glide.
                    with(holder.itemView).
                    load(image.getImage())
                    .centerCrop()
                    .placeholder(R.drawable.default_img)
                    .into(holder.imgBill);

            // Each bind replaces the listener, so a recycled row opens the image of its current
            // position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ImageViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("image_path", image.getImage());
                    activity.startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.imgBill)
            ImageView imgBill;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_entry_detail, container, false);
        ButterKnife.bind(this, rootView);
        // A fragment recreated through the no-argument constructor has no entry, so the screen is
        // popped and no field is read; popBackStack is asynchronous, so the inflated view must
        // still be returned.
        if (entry == null) {
            onBack();
            return rootView;
        }
        populateDetails();
        return rootView;
    }

    @OnClick(R.id.imgBack)
    public void onBack() {
        // getFragmentManager returns null once the fragment is detached, in which case the click
        // does nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.linearDelete)
    void onDeleteClick() {
        // Only opens the confirmation dialog; the request itself is sent from the dialog's Delete
        // button.
        showDeleteDialog(entry.getId());
    }

    @OnClick(R.id.linearEditEntry)
    void onEditEntryClick() {
        // Adds rather than replaces, so this screen stays underneath; with the back-stack entry,
        // leaving the edit form returns here. The form receives the entry to edit along with the
        // contact details.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.frameWallet, new AddTransactionFragment(entry.getType(), contactName, contactPhone, entry),
                "AddTransactionFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    @OnClick(R.id.linearShare)
    void onShareClick() {

        // The edit row and its divider are hidden before the capture so they do not appear in the
        // shared image; saveBitmapToUri shows them again after writing the file.
        linearEditEntry.setVisibility(View.GONE);
        viewEditEntry.setVisibility(View.GONE);

        cardView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(cardView.getDrawingCache());

        // contactPhone must be non-null. Spaces and dashes are dropped and a leading plus removed;
        // ten digits or fewer get 91 in front. Example: "+91 12345-67890" becomes "911234567890"
        // (12 digits, kept as is), while "12345 67890" becomes "1234567890" and then
        // "911234567890".
        String phone = contactPhone.replace(" ","").replace("-","");

        if(phone.startsWith("+")){
            phone = phone.substring(1);
        }

        if(phone.length() <= 10){
            phone = "91"+phone;
        }

        shareToWhatsApp(phone, bitmap);

    }



    /**
     * Sends the delete_khataentry action with the API key and entry id through ResponseDispatcher;
     * the callback parses the reply as JSON.
     */
    private void deleteEntry(String entryId) {

        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "delete_khataentry");
        params.put("id", entryId);

        ResponseDispatcher.fetchData(getActivity(), params, true, new ResultCallback() {
            @Override
            public void onResult(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Keys are read exactly as written: the flag under "sucess", the message under
                    // "result" on success and under "Result" otherwise. optInt gives 0 for a
                    // missing flag, which takes the failure branch.
                    int success = jsonObject.optInt("sucess");
                    if (success == 1) {

                        showMessage(2,jsonObject.optString("result"));
                        // The dialog is closed and this screen popped before the list refresh; a
                        // fragment missing under the tag TransactionDetailFragment is simply
                        // skipped.
                        deleteDialog.dismiss();
                        onBack();
                        Fragment fragment = getFragmentManager().findFragmentByTag("TransactionDetailFragment");
                        if (fragment != null) {
                            ((TransactionDetailFragment)fragment).fetchTransactions(false);
                        }
                    } else {
                        showMessage(1,jsonObject.optString("Result"));
                    }


                } catch (Exception e) {
                    // Parse errors are only logged, leaving the dialog open and showing no
                    // message.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so only Cancel or a successful
     * delete closes it; entryId is captured by the Delete listener.
     */
    public void showDeleteDialog(String entryId) {
        deleteDialog = new Dialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (deleteDialog.getWindow() != null)
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.setCancelable(false);
        deleteDialog.setContentView(R.layout.dg_delete_vacancy);

        Button btnDelete, btnCancel;
        TextView textView;

        btnCancel = deleteDialog.findViewById(R.id.btnCancel);
        btnDelete = deleteDialog.findViewById(R.id.btnDelete);
        textView = deleteDialog.findViewById(R.id.txtContent);

        textView.setText("Are you sure you want Delete \nthis Entry?");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no network the tap does nothing and the dialog stays open.
                if (UiUtils.isNetworkAvailable(activity))
                    deleteEntry(entryId);

            }
        });
        deleteDialog.show();
    }

    /**
     * Writes the bitmap as a PNG to a new file in the app's external Pictures folder, named with
     * the current time in milliseconds, and returns a FileProvider content URI for it, or null if
     * writing throws. The authority passed is the package name, so getUriForFile needs a provider
     * declared with that authority.
     */
    public Uri saveBitmapToUri(Bitmap bitmap, Context context) {
        Uri uri = null;
        try {
            // Create a file to save the bitmap
            File imagesFolder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");

            // Write the bitmap data into the file
            FileOutputStream fos = new FileOutputStream(imagesFolder);
            // PNG is lossless, so the quality value 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();

            // Get the content URI using FileProvider
            uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), imagesFolder);

            // Restores the edit row and divider that onShareClick hid for the capture.
            linearEditEntry.setVisibility(View.VISIBLE);
            viewEditEntry.setVisibility(View.VISIBLE);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Builds one ACTION_SEND intent carrying the app name and store link as text, the saved image
     * as a stream, and a jid extra made of the normalized phone plus a fixed suffix, limited to
     * the com.whatsapp package.
     */
    private void shareToWhatsApp(String phone, Bitmap bitmap) {

        Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
        whatsAppIntent.setType("text/plain");
        String shareBody = "\n" + getResources().getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // phone numbers in international format
        whatsAppIntent.putExtra("jid", phone + "@s.whatsapp.net");

        // Convert bitmap to Uri
        Uri imageUri = saveBitmapToUri(bitmap, getContext());
        whatsAppIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        whatsAppIntent.setType("image/*");
        // Lets the receiving app read the FileProvider content URI.
        whatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        whatsAppIntent.setPackage("com.whatsapp");
        // Check if WhatsApp is installed
        if (whatsAppIntent.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(getContext(), "Error" + "/n", Toast.LENGTH_SHORT).show();
            return;
        }

        startActivity(whatsAppIntent);
    }

    /**
     * Fills every view from the constructor values; it must run after ButterKnife.bind, with
     * entry, contactName, balance and entryType all non-null.
     */
    public void populateDetails() {

        // Example: "Ravi" (length 4) shows "Ra"; "Al" (length 2, not above 2) shows "A". An empty
        // name makes substring(0, 1) throw.
        if (contactName.length() > 2) {
            txtFirstCharacter.setText(contactName.substring(0, 2));
        } else {
            txtFirstCharacter.setText(contactName.substring(0, 1));
        }

        txtContactName.setText(contactName);
        txtDate.setText(entry.getDate());

        // A type of exactly "debit" shows the debit amount in green as GOT; any other type,
        // including different casing, shows the credit amount in red as Gave.
        if (entry.getType().equals("debit")) {
            txtAmount.setText("₹ " + entry.getDebit());
            txtAmount.setTextColor(getResources().getColor(R.color.green));
            txtStatus.setText("GOT");
        } else {
            txtAmount.setText("₹ " + entry.getCredit());
            txtAmount.setTextColor(getResources().getColor(R.color.red));
            txtStatus.setText("Gave");
        }

        // The description row and its divider are hidden together when the text is null or empty.
        if (entry.getDescription() != null && !entry.getDescription().isEmpty()) {
            viewDetail.setVisibility(View.VISIBLE);
            linearDetail.setVisibility(View.VISIBLE);
            txtDetail.setText(entry.getDescription());
        } else {
            viewDetail.setVisibility(View.GONE);
            linearDetail.setVisibility(View.GONE);
        }

        // getImages must not be null; a non-empty list gets a horizontal strip, while an empty one
        // hides the photo section and sets no adapter.
        if (entry.getImages().size() > 0) {
            linearPhotos.setVisibility(View.VISIBLE);
            viewPhotos.setVisibility(View.VISIBLE);
            rvImages.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            rvImages.setAdapter(new ImagesAdapter(entry.getImages()));
        } else {
            linearPhotos.setVisibility(View.GONE);
            viewPhotos.setVisibility(View.GONE);
        }

        txtCurrentBalance.setText("₹ " + balance);


        // The balance label and colour follow entryType from the constructor, not entry.getType(),
        // so they can differ from the amount's colour above.
        if(entryType.equals("debit")){
            txtCurrentBalanceDefault.setText(getResources().getString(R.string.debit));
            txtCurrentBalanceDefault.setTextColor(getResources().getColor(R.color.green));
            txtCurrentBalance.setTextColor(getResources().getColor(R.color.green));
        }else{
            txtCurrentBalanceDefault.setText(getResources().getString(R.string.credit));
            txtCurrentBalanceDefault.setTextColor(getResources().getColor(R.color.red));
            txtCurrentBalance.setTextColor(getResources().getColor(R.color.red));
        }

    }
}
