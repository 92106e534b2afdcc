/*
 * Shows one catalog product of a business on a detail screen and offers actions on it. The
 * three-argument constructor sets catalogItem, business and businessId. onCreateView binds the
 * views through ButterKnife and then populateViews fills them from those fields. The click
 * handlers read the same fields to open the file, mail an inquiry, share text or the picture, open
 * a chat link or push a conversation screen. Image sharing is asynchronous: Picasso loads the
 * picture, and only then is it written to a PNG file and shared through FileProvider.
 */
package com.calrolix.businessbook.fragment.catelog;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.chat.ConversationFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessDetail;
import com.calrolix.businessbook.model.ChatSummary;
import com.calrolix.businessbook.model.ProductItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CatalogDetailFragment extends BaseFragment {
    /**
     * These three fields are set only by the three-argument constructor; after the empty
     * constructor they stay null.
     */
    ProductItem catalogItem;
    BusinessDetail business;
    String businessId;
    @BindView(R.id.imgCatalog)
    ImageView imgCatalog;
    @BindView(R.id.imgCatalogVideo)
    ImageView imgCatalogVideo;
    @BindView(R.id.relativeVideoImage)
    RelativeLayout relativeVideoImage;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.txtSalePrice)
    TextView txtSalePrice;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.linearPrice)
    LinearLayout linearPrice;
    // Picasso holds a Target only weakly; this field keeps the share's Target until its picture loads.
    private Target shareTarget;

    /**
     * Leaves catalogItem null, so onCreateView pops the back stack instead of filling the views.
     */
    public CatalogDetailFragment() {
    }

    /**
     * businessId is not read for display; it only becomes the id parameter of the shared business
     * link.
     */
    public CatalogDetailFragment(ProductItem catalogItem, BusinessDetail business, String businessId) {
        this.catalogItem = catalogItem;
        this.business = business;
        this.businessId = businessId;
    }

    /**
     * The binding class wires this to the imgBack view; nothing happens when no fragment manager
     * is attached.
     */
    @OnClick
    public void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * The two checks test different type values, so at most one of them fires. An image with an
     * empty file and any video or other type do nothing here; videos are opened by onVideoClick
     * instead.
     */
    @OnClick
    void onCatalogClick() {
        if (catalogItem.getType().equalsIgnoreCase("image") && (catalogItem.getFile() != null && !catalogItem.getFile().isEmpty())) {
            Intent intent = new Intent(getActivity(), ImageViewActivity.class);
            intent.putExtra("image_path", catalogItem.getFile());
            startActivity(intent);
        }
        if (catalogItem.getType().equalsIgnoreCase("pdf") || catalogItem.getType().equalsIgnoreCase("excel")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(catalogItem.getFile())));
        }
    }

    /**
     * Returns null when writing fails, so the caller's EXTRA_STREAM is then null. The authority
     * passed is the package name, so the app's FileProvider must be declared under that authority
     * or getUriForFile throws.
     */
    public Uri createShareImageUri(Bitmap imageBitmap) {
        Uri imageUri = null;
        try {
            // A timestamp of 1700000000000 gives share_image_1700000000000.png, so shares made at
            // different milliseconds do not overwrite each other's file.
            File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            // PNG is a lossless format, the compression factor is ignored
            out.close();
            imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageUri;
    }

    /**
     * The binding class wires this to relativeVideoImage, which populateViews makes visible only
     * for video items.
     */
    @OnClick
    void onVideoClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(catalogItem.getFile()));
        startActivity(intent);
    }

    /**
     * The mail body is the item title, the app name and a store listing address built from this
     * app's package name. The business mail address is the only recipient.
     */
    @OnClick
    void onInquiryClick() {
        String shareBody = catalogItem.getTitle() + "\n\n" + getResources().getString(R.string.app_name)
                + "\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        String[] TO = {business.getBussEmail()};
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Inquiry");
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // Prefer the Gmail app when it can handle the intent
        List<ResolveInfo> resolveInfos = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        ResolveInfo gmail = null;
        // If several activities match, the last one in the list wins. If none matches, the intent
        // stays unpinned and the system chooses.
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.activityInfo.packageName.endsWith(".gm") || resolveInfo.activityInfo.name.toLowerCase()
                    .contains("gmail")) {
                gmail = resolveInfo;
            }
        }
        if (gmail != null) {
            ActivityInfo activityInfo = gmail.activityInfo;
            intent.setClassName(activityInfo.packageName, activityInfo.name);
        }
        startActivity(intent);
    }

    @OnClick
    void onShareClick() {
        // The type check ignores case, so "Image" here matches the same items as "image" in
        // populateViews. Only image items whose file is present take the picture-share path.
        if (!catalogItem.getType().equalsIgnoreCase("Image") || (catalogItem.getFile() == null || catalogItem.getFile().isEmpty())) {
            // The price line is included only when sale is non-empty. For example, with sale "499"
            // the text runs name, city, title, "Price ₹499", description, then the app name and
            // the business link.
            String shareBody = (catalogItem.getSale() != null && !catalogItem.getSale().isEmpty()) ? business.getBussName() + "\n" + business.getCity() + "\n" + catalogItem.getTitle() + "\n" + "Price ₹" + catalogItem.getSale() + "\n" + catalogItem.getDescription() + "\n\n" + getResources().getString(R.string.app_name)
                    + "\n" + AppConstants.SHARE_URL + "business?id=" + businessId : business.getBussName() + "\n" + business.getCity() + "\n" + catalogItem.getTitle() + "\n" + catalogItem.getDescription() + "\n\n" + getResources().getString(R.string.app_name)
                    + "\n" + AppConstants.SHARE_URL + "business?id=" + businessId;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // A chooser is forced here, so the user picks the target app each time.
            startActivity(Intent.createChooser(intent, "choose one"));
        } else {
            shareCatalogImage();
        }
    }

    public void shareCatalogImage() {
        // When loading fails, nothing is shared and the user gets no notice.
        Picasso.get().load(catalogItem.getFile()).into(shareTarget = new Target() {
            @Override
            public void onPrepareLoad(Drawable drawable) {

            }

            @Override
            public void onBitmapFailed(Exception e, Drawable drawable) {

            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Builds the same text as the text-only branch of onShareClick, so a change to one
                // should be mirrored in the other.
                String shareBody = (catalogItem.getSale() != null && !catalogItem.getSale().isEmpty()) ? business.getBussName() + "\n" + business.getCity() + "\n" + catalogItem.getTitle() + "\n" + "Price ₹" + catalogItem.getSale() + "\n" + catalogItem.getDescription() + "\n\n" + getResources().getString(R.string.app_name)
                        + "\n" + AppConstants.SHARE_URL + "business?id=" + businessId : business.getBussName() + "\n" + business.getCity() + "\n" + catalogItem.getTitle() + "\n" + catalogItem.getDescription() + "\n\n" + getResources().getString(R.string.app_name)
                        + "\n" + AppConstants.SHARE_URL + "business?id=" + businessId;
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, shareBody);
                // Saves the loaded bitmap to a file and attaches its content URI.
                i.putExtra(Intent.EXTRA_STREAM, createShareImageUri(bitmap));
                i.setType("image/*");
                // Lets the receiving app read the FileProvider URI without holding any storage
                // permission.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getActivity().startActivity(Intent.createChooser(i, "Share Image"));
            }
        });
    }

    @OnClick
    void onClickWhatsApp() {
        // The +91 prefix is added unless the number already starts with it. For example, "12345"
        // becomes "+9112345", while "+9112345" is kept as is.
        String url = "https://api.whatsapp.com/send?phone=" + (business.getWhatsappNo().startsWith("+91") ? business.getWhatsappNo() : "+91" + business.getWhatsappNo());
        PackageManager pm = getActivity().getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so this call
            // acts as the install check. The link is opened only when the package is found.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getActivity(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @OnClick
    void onChatClick() {
        // The conversation is keyed by the business owner's user id and titled with their full
        // name.
        ChatSummary chatSummary = new ChatSummary();
        chatSummary.setId(business.getUserId());
        chatSummary.setName(business.getFullName());
        UiUtils.showBusinessDetailFragment(getFragmentManager(), new ConversationFragment(chatSummary), "ConversationFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalog_detail, container, false);
        // Must run before populateViews, because it assigns every view field that populateViews
        // reads.
        ButterKnife.bind(this, view);
        // An empty constructor leaves catalogItem null; leaving the screen here avoids filling
        // views from it.
        if (catalogItem == null) {
            onBack();
            return view;
        }
        populateViews();
        return view;
    }

    /**
     * Requires bound views and a non-null catalogItem, which onCreateView guarantees before
     * calling it.
     */
    public void populateViews() {
        txtTitle.setText(catalogItem.getTitle());
        txtDescription.setText(catalogItem.getDescription());

        if (catalogItem.getType().equalsIgnoreCase("image")) {

            if (catalogItem.getFile() == null || catalogItem.getFile().isEmpty()) {
                imgCatalog.setImageResource(R.drawable.main_logo);
            } else {
                Glide.with(getActivity())
                        .load(catalogItem.getFile()).into(imgCatalog);
            }
        } else if (catalogItem.getType().equalsIgnoreCase("video")) {
            relativeVideoImage.setVisibility(View.VISIBLE);
            imgCatalog.setVisibility(View.GONE);
            Glide.with(getActivity())
                    .load(catalogItem.getFile())
                    .centerCrop()
                    .into(imgCatalogVideo);
        } else {
            // Any type other than image, video or pdf gets the excel icon.
            imgCatalog.setImageResource(catalogItem.getType().equalsIgnoreCase("pdf") ? R.drawable.pdf_icon : R.drawable.excel_icon);
        }

        // For price "999" and sale "499", txtPrice shows "₹999" struck through and txtSalePrice
        // shows "₹499". In the two single-value cases the one present value goes to txtSalePrice,
        // unstruck, and linearPrice keeps its layout visibility. With neither value the row is
        // hidden.
        if ((catalogItem.getPrice() != null && !catalogItem.getPrice().isEmpty()) && (catalogItem.getSale() != null && !catalogItem.getSale().isEmpty())) {
            linearPrice.setVisibility(View.VISIBLE);
            txtPrice.setText("₹" + catalogItem.getPrice());
            // OR-ing keeps the paint flags the view already had.
            txtPrice.setPaintFlags(txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtSalePrice.setText("₹" + catalogItem.getSale());
        } else if ((catalogItem.getPrice() != null && !catalogItem.getPrice().isEmpty()) && (catalogItem.getSale() == null || catalogItem.getSale().isEmpty())) {
            txtSalePrice.setText("₹" + catalogItem.getPrice());
        } else if ((catalogItem.getSale() != null && !catalogItem.getSale().isEmpty()) && (catalogItem.getPrice() == null || catalogItem.getPrice().isEmpty())) {
            txtSalePrice.setText("₹" + catalogItem.getSale());
        } else {
            linearPrice.setVisibility(View.GONE);
        }

    }
}
