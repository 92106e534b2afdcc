/*
 * Shows a list of ProductItem rows, each with its title and an image loaded by Glide. Every row is
 * bound through ButterKnife to views in row_item_catalog_photos. A tap on any row calls
 * showCatalog on the owning BusinessDetailActivity, so the tapped item plays no part in what
 * opens. The list is held by reference and its size is the row count.
 */
package com.calrolix.businessbook.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.BusinessDetailActivity;
import com.calrolix.businessbook.model.ProductItem;

import java.util.ArrayList;

public class NewCatalogImageAdapter extends RecyclerView.Adapter<NewCatalogImageAdapter.ItemViewHolder> {

    private BusinessDetailActivity activity;
    private ArrayList<ProductItem> items;

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgCatalog)
        ImageView imgCatalog;
        @BindView(R.id.txtTitle)
        TextView txtTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the fields marked with BindView, so both ids must exist in the row layout.
            ButterKnife.bind(this,itemView);
        }
    }

    public NewCatalogImageAdapter(ArrayList<ProductItem> itemsList, BusinessDetailActivity activity) {
        this.items = itemsList;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        holder.txtTitle.setText(items.get(position).getTitle());

        // Loads the product file with the default image as the placeholder for the loading or
        // error state.
        Glide.with(holder.itemView).load(items.get(position).getFile()).placeholder(R.drawable.default_img).into(holder.imgCatalog);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No position or item is passed, so every row leads to the same showCatalog call.
                activity.showCatalog();
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the layout params come from the
        // RecyclerView, which adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_catalog_photos, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
