/*
 * Shows a business's catalog entries in a list, lets the user open or delete an entry, and opens a
 * screen for adding one. onCreateView restores the business id, binds the views and calls
 * loadCatalogs, which sends a fetch_catalog request when the network is up. handleFetchResponse
 * parses the returned catalog array into the catalogs field and attaches a fresh CatalogAdapter
 * that reads that field. A row's delete icon opens a confirmation dialog kept in the dialog field;
 * its Delete button sends delete_catalog, and on success handleDeleteResponse closes that dialog
 * and fetches the list again.
 */
package com.calrolix.businessbook.fragment.catelog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.ProductItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyCatalogFragment extends BaseFragment {

    @BindView(R.id.rvMyCatalog)
    RecyclerView rvMyCatalog;

    CatalogAdapter adapter;
    /**
     * Holds the list last parsed by handleFetchResponse and stays null until the first successful
     * fetch; the adapter reads it for every count and bind.
     */
    ArrayList<ProductItem> catalogs;
    String businessId;
    /**
     * The confirmation now showing; each showDeleteDialog call replaces it, and
     * handleDeleteResponse dismisses it after a successful delete.
     */
    Dialog dialog;
    int selectedPosition;

    public MyCatalogFragment() {
    }

    /**
     * The business id is taken only through the constructor; onSaveInstanceState keeps it, so a
     * fragment recreated from saved state reads it back in onCreateView.
     */
    public MyCatalogFragment(String businessId) {
        this.businessId = businessId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("business_id", businessId);
    }

    @OnClick(R.id.txtAddCatalog)
    void AddCatalogClick() {
        // Passes the current business id to the add screen, which is added under the tag
        // AddCatalogFragment.
        addFullFragment(new AddCatalogFragment(businessId), "AddCatalogFragment");
    }

    public void fetchCatalogs() {
        // Sends the API key, the fetch_catalog action and the current business id to the shared
        // API URL, with 159 as the dispatcher's first argument where deleteCatalog passes 160.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(159, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "fetch_catalog");
        requestParams.put("business_id", businessId);
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, requestParams);
    }

    private void deleteCatalog(String catalogId) {
        // Same request shape as fetchCatalogs, but with the delete_catalog action and the catalog
        // id in place of the business id.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(160, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "delete_catalog");
        requestParams.put("catalog_id", catalogId);
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, requestParams);
    }

    public void showDeleteDialog(String catalogId) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Not cancelable, so back presses and outside touches leave it open; only Cancel or a
        // successful delete closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dg_delete_vacancy);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button btnDelete = (Button) dialog.findViewById(R.id.btnDelete);
        TextView txtContent = (TextView) dialog.findViewById(R.id.txtContent);
        txtContent.setText("Are you sure you want Delete \nthis Catalog?");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog stays open while the request runs; handleDeleteResponse closes it
                // only if the server reports success.
                deleteCatalog(catalogId);
            }
        });
        dialog.show();
    }

    public void loadCatalogs() {
        // The layout manager is set before fetching, so the list can lay out the adapter that
        // handleFetchResponse attaches later.
        rvMyCatalog.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (UiUtils.isNetworkAvailable(getActivity())) {
            fetchCatalogs();
        } else {
            // Offline, no request is made and the list keeps whatever adapter it had, which is
            // none on first load.
            showMessage(1, "Please Check internet connection");
        }
    }

    public void handleDeleteResponse(String responseString) {
        try {
            JSONObject response = new JSONObject(responseString);
            // Success is read from the sucess key; optInt gives 0 when the key is missing, which
            // takes the failure branch.
            if (response.optInt("sucess") == 1) {
                dialog.dismiss();
                showMessage(2, response.getString("result"));
                // Reloading the whole list, instead of removing one row, rebuilds the adapter from
                // the server's current data.
                fetchCatalogs();
            } else {
                // On failure the dialog stays open and the server's result text is shown;
                // getString throws if result is absent, and that exception is printed and ignored.
                showMessage(1, response.getString("result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleFetchResponse(String responseString) {
        try {
            JSONObject response = new JSONObject(responseString);
            if (response.optInt("sucess") == 1) {
                Gson gson = new Gson();
                String jsonCatalogs = response.getJSONArray("catalog").toString();
                // Gson maps each object in the catalog array to a ProductItem; the TypeToken keeps
                // the List element type that erasure would otherwise lose.
                catalogs = gson.fromJson(jsonCatalogs, new TypeToken<List<ProductItem>>() {
                }.getType());
                // catalogs is assigned before the adapter is attached, because the adapter has no
                // list of its own and reads the fragment's field.
                adapter = new CatalogAdapter();
                rvMyCatalog.setAdapter(adapter);
            } else {
                // optString gives an empty string when result is missing, so a failure still shows
                // a message and the old list stays.
                showMessage(1, response.optString("result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A business id passed to the constructor wins; the saved one is used only while the field
        // is null, as after the fragment is recreated through the empty constructor.
        if (savedInstanceState != null && businessId == null) {
            businessId = savedInstanceState.getString("business_id");
        }
        View v = inflater.inflate(R.layout.fragment_my_catalog, container, false);
        // Views must be bound before loadCatalogs, which uses rvMyCatalog.
        ButterKnife.bind(this, v);
        loadCatalogs();
        return v;
    }

    @OnClick(R.id.imgBack)
    public void onBack() {
        // getFragmentManager is null once the fragment is detached, so a late tap does nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.ItemViewHolder> {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_catalog, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Rows are recycled, so every branch below sets imgVideo's visibility and the image
            // itself rather than relying on the previous row's state.
            ProductItem catalog = catalogs.get(position);
            holder.txtTitle.setText(catalog.getTitle());
            holder.txtDescription.setText(catalog.getDescription());
            // image, video and pdf are matched ignoring case; any other type, excel included, gets
            // the spreadsheet icon, and only an image with no file falls back to main_logo.
            if (catalog.getType().equalsIgnoreCase("image")) {
                holder.imgVideo.setVisibility(View.GONE);
                if (catalog.getFile() != null && !catalog.getFile().isEmpty()) {
                    Glide.with(getActivity()).load(catalog.getFile()).into(holder.imgCatalog);
                } else {
                    holder.imgCatalog.setImageResource(R.drawable.main_logo);
                }
            } else if (catalog.getType().equalsIgnoreCase("video")) {
                Glide.with(getActivity()).load(catalog.getFile()).into(holder.imgCatalog);
                holder.imgVideo.setVisibility(View.VISIBLE);
            } else if (catalog.getType().equalsIgnoreCase("pdf")) {
                holder.imgVideo.setVisibility(View.GONE);
                holder.imgCatalog.setImageResource(R.drawable.pdf_icon);
            } else {
                holder.imgVideo.setVisibility(View.GONE);
                holder.imgCatalog.setImageResource(R.drawable.excel_icon);

            }
            // With both prices set, the regular price is shown struck through beside the sale price
            if (catalog.getPrice() != null && !catalog.getPrice().isEmpty() && (catalog.getSale() != null && !catalog.getSale().isEmpty())) {
                holder.linearPrice.setVisibility(View.VISIBLE);
                holder.txtPrice.setText("₹" + catalog.getPrice());
                // Example: price 500 and sale 450 show ₹500 struck through next to ₹450.
                holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtSalePrice.setText("₹" + catalog.getSale());
            } else if (catalog.getPrice() != null && !catalog.getPrice().isEmpty() && (catalog.getSale() == null || catalog.getSale().isEmpty())) {
                holder.linearPrice.setVisibility(View.VISIBLE);
                holder.txtPrice.setText("");
                // The strike flag is cleared because a recycled row may carry it from an earlier
                // two-price item; with price 500 and no sale, only ₹500 shows, in txtSalePrice.
                holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtSalePrice.setText("₹" + catalog.getPrice());
            } else if (catalog.getSale() != null && !catalog.getSale().isEmpty() && (catalog.getPrice() == null || catalog.getPrice().isEmpty())) {
                holder.linearPrice.setVisibility(View.VISIBLE);
                holder.txtPrice.setText("");
                holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtSalePrice.setText("₹" + catalog.getSale());
            } else {
                // With neither price set, the whole price row is hidden.
                holder.linearPrice.setVisibility(View.GONE);
            }
            holder.imgCatalog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An image with a file opens in ImageViewActivity with its path; an image
                    // without one does nothing.
                    if (catalog.getType().equalsIgnoreCase("image")) {
                        if (catalog.getFile() != null && !catalog.getFile().isEmpty()) {
                            Intent intent = new Intent(getActivity(), ImageViewActivity.class);
                            intent.putExtra("image_path", catalog.getFile());
                            startActivity(intent);
                        }
                    }
                    // video, pdf and excel go to whichever app handles ACTION_VIEW on the file
                    // URI; a type matching none of the four names shows the spreadsheet icon but
                    // does nothing on tap.
                    if (catalog.getType().equalsIgnoreCase("video") || catalog.getType().equalsIgnoreCase("pdf") || catalog.getType().equalsIgnoreCase("excel")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(catalog.getFile()));
                        startActivity(intent);
                    }
                }
            });
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = position;
                    // The catalog captured at bind time supplies the id, so the dialog deletes the
                    // item this row showed.
                    showDeleteDialog(catalog.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return catalogs.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.imgCatalog)
            ImageView imgCatalog;

            @BindView(R.id.imgVideo)
            ImageView imgVideo;

            @BindView(R.id.imgDelete)
            ImageView imgDelete;

            @BindView(R.id.txtTitle)
            TextView txtTitle;

            @BindView(R.id.txtPrice)
            TextView txtPrice;

            @BindView(R.id.txtSalePrice)
            TextView txtSalePrice;

            @BindView(R.id.txtDescription)
            TextView txtDescription;

            @BindView(R.id.linearPrice)
            LinearLayout linearPrice;

            public ItemViewHolder(View view) {
                super(view);
                // ButterKnife.bind finds the matching ViewBinding class, which fills the eight
                // fields below from the row view.
                ButterKnife.bind(this, view);
            }
        }
    }
}
