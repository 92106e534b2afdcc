/*
 * Shows a catalog split into four tabs over the images, videos, pdfs and excels lists, each tab
 * labelled with its item count, plus a search box that narrows the visible tab by title. Selecting
 * a tab swaps the RecyclerView's layout manager and adapter: a two-column grid with
 * ImageVideoAdapter for the first two tabs, a single-column list with PdfExcelAdapter for the
 * other two. The search watcher forwards each text change to the adapter for the selected tab, and
 * each adapter filters in place the list it was given. Tapping any row opens a
 * CatalogDetailFragment for that item with this fragment's category and title.
 */
package com.calrolix.businessbook.fragment.catelog;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessDetail;
import com.calrolix.businessbook.model.ProductItem;

import java.util.ArrayList;
import java.util.Locale;
import com.bumptech.glide.Glide;

public class CatalogFragment extends BaseFragment {

    /**
     * One source list per tab; adapters keep a reference to these lists, not a copy, so filtering
     * rewrites them in place.
     */
    private ArrayList<ProductItem> images;
    private ArrayList<ProductItem> videos;
    private ArrayList<ProductItem> pdfs;
    private ArrayList<ProductItem> excels;

    /**
     * Used only to pass on, with categoryTitle, to each CatalogDetailFragment opened from a row.
     */
    BusinessDetail category;
    String categoryTitle;
    @BindView(R.id.rvCatalog)
    RecyclerView rvCatalog;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.edtSearch)
    EditText edtSearch;

    /**
     * A new instance replaces this on every tab change, and the search watcher uses whichever is
     * current; pdfExcelAdapter stays null until the pdf or excel tab is first chosen.
     */
    ImageVideoAdapter imageVideoAdapter;
    PdfExcelAdapter pdfExcelAdapter;

    /**
     * The framework recreates fragments through a public no-argument constructor; this one starts
     * with four empty lists and a null category and title, so every tab label then shows a count
     * of 0.
     */
    public CatalogFragment() {
        this(new ArrayList<ProductItem>(), new ArrayList<ProductItem>(), new ArrayList<ProductItem>(), new ArrayList<ProductItem>(), null, null);
    }

    /**
     * Lists are stored by reference; their sizes are read once, in setupTabs, for the tab labels.
     */
    public CatalogFragment(ArrayList<ProductItem> images, ArrayList<ProductItem> videos, ArrayList<ProductItem> pdfs, ArrayList<ProductItem> excels, BusinessDetail category, String categoryTitle) {
        this.images = images;
        this.videos = videos;
        this.pdfs = pdfs;
        this.excels = excels;
        this.category = category;
        this.categoryTitle = categoryTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_catalog, container, false);
        // Binding must come before setupTabs, which uses rvCatalog, tabLayout and edtSearch.
        ButterKnife.bind(this, inflate);
        setupTabs();
        return inflate;
    }

    /**
     * Image tab as a two-column grid in mode 0, which shows the still image; clearing edtSearch
     * first keeps the box from showing a query the new adapter was not filtered by.
     */
    private void showImageGrid() {
        edtSearch.setText("");
        rvCatalog.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        imageVideoAdapter = new ImageVideoAdapter(images, 0);
        rvCatalog.setAdapter(imageVideoAdapter);
    }

    /**
     * Same grid as the image tab but over videos in mode 1, which shows the video thumbnail layout
     * instead.
     */
    private void showVideoGrid() {
        edtSearch.setText("");
        rvCatalog.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        imageVideoAdapter = new ImageVideoAdapter(videos, 1);
        rvCatalog.setAdapter(imageVideoAdapter);
    }

    /**
     * Pdf and excel tabs share PdfExcelAdapter, whose rows pick their icon from each item's type
     * rather than from the selected tab.
     */
    private void showPdfList() {
        edtSearch.setText("");
        rvCatalog.setLayoutManager(new LinearLayoutManager(getActivity()));
        pdfExcelAdapter = new PdfExcelAdapter(pdfs);
        rvCatalog.setAdapter(pdfExcelAdapter);
    }

    /**
     * Identical to showPdfList apart from the source list.
     */
    private void showExcelList() {
        edtSearch.setText("");
        rvCatalog.setLayoutManager(new LinearLayoutManager(getActivity()));
        pdfExcelAdapter = new PdfExcelAdapter(excels);
        rvCatalog.setAdapter(pdfExcelAdapter);
    }

    public void setupTabs() {
        // Counts are read only here, so labels keep the sizes at setup, e.g. 3 images give "Image
        // (3)", even after a search narrows the list.
        tabLayout.addTab(tabLayout.newTab().setText("Image (" + images.size() + ")"));
        tabLayout.addTab(tabLayout.newTab().setText("Video(" + videos.size() + ")"));
        tabLayout.addTab(tabLayout.newTab().setText("Pdf(" + pdfs.size() + ")"));
        tabLayout.addTab(tabLayout.newTab().setText("Excel(" + excels.size() + ")"));
        // Shows the image tab before any listener is registered, so the first selection fires no
        // callback and imageVideoAdapter already exists when the search watcher can first call it.
        showImageGrid();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the addTab order above; any position past 2 falls to the excel
                // list.
                if (tab.getPosition() == 0) {
                    showImageGrid();
                } else if (tab.getPosition() == 1) {
                    showVideoGrid();
                } else if (tab.getPosition() == 2) {
                    showPdfList();
                } else {
                    showExcelList();
                }
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Tabs 0 and 1 share imageVideoAdapter, built by showImageGrid during setup, so it
                // needs no null check here, unlike pdfExcelAdapter.
                if (tabLayout.getSelectedTabPosition() == 0 || tabLayout.getSelectedTabPosition() == 1) {
                    imageVideoAdapter.filter(s.toString());
                } else {
                    if (pdfExcelAdapter != null)
                        pdfExcelAdapter.filter(s.toString());
                }

            }
        });
    }

    /**
     * Adapter for the image and video tabs; mode 0 renders items as images and any other mode as
     * video thumbnails. items is the list shown and is the caller's own list, while allItems is a
     * snapshot taken at construction that filter rebuilds items from.
     */
    public class ImageVideoAdapter extends RecyclerView.Adapter<ImageVideoAdapter.ItemViewHolder> {
        private ArrayList<ProductItem> items;
        int mode;
        private ArrayList<ProductItem> allItems;

        public ImageVideoAdapter(ArrayList<ProductItem> posts, int mode) {
            this.items = posts;
            this.mode = mode;
            // allItems must be a separate list, because filter clears items before refilling it
            // from allItems.
            allItems = new ArrayList<>();
            allItems.addAll(items);
        }

        @Override
        public ImageVideoAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_catalog_image_video, parent, false);
            return new ItemViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ImageVideoAdapter.ItemViewHolder holder, int position) {
            ProductItem item = items.get(position);
            holder.txtTitle.setText(item.getTitle());
            // Both views are toggled in each mode because holders are recycled between rows, and a
            // row would otherwise keep the previous item's visibility.
            if (mode == 0) {
                holder.imgCatalog.setVisibility(View.VISIBLE);
                holder.relativeVideoImage.setVisibility(View.GONE);
                // An item with no file shows main_logo instead of a blank image.
                if (item.getFile() != null && !item.getFile().isEmpty())
                    Glide.with(getActivity()).load(item.getFile()).centerInside().into(holder.imgCatalog);
                else
                    holder.imgCatalog.setImageResource(R.drawable.main_logo);
            } else {
                holder.imgCatalog.setVisibility(View.GONE);
                holder.relativeVideoImage.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(item.getFile()).centerCrop().into(holder.imgCatalogVideo);
            }
            // For example, price "500" with sale "450" shows a struck-through "₹500" beside
            // "₹450"; price "500" with an empty sale shows only "₹500" in txtSalePrice; both empty
            // hides linearPrice.
            if (item.getPrice() != null && !item.getPrice().isEmpty() && item.getSale() != null && !item.getSale().isEmpty()) {
                holder.linearPrice.setVisibility(View.VISIBLE);
                holder.txtPrice.setText("₹" + item.getPrice());
                // The strike flag is added here and cleared by the single-price branches below.
                holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtSalePrice.setText("₹" + item.getSale());
            } else if (item.getPrice() != null && !item.getPrice().isEmpty() && item.getSale().isEmpty()) {
                holder.linearPrice.setVisibility(View.VISIBLE);
                holder.txtPrice.setText("");
                // Clearing the flag matters because a recycled holder may still carry the strike
                // from a two-price item.
                holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtSalePrice.setText("₹" + item.getPrice());
            } else if (item.getSale() != null && !item.getSale().isEmpty() && item.getPrice().isEmpty()) {
                holder.linearPrice.setVisibility(View.VISIBLE);
                holder.txtPrice.setText("");
                holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtSalePrice.setText("₹" + item.getSale());
            } else {
                holder.linearPrice.setVisibility(View.GONE);
            }

            // A fresh listener is set on every bind so a click opens the item now shown, not the
            // one the holder showed when first bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtils.showBusinessDetailFragment(getFragmentManager(), new CatalogDetailFragment(item, category, categoryTitle), "CatalogDetailFragment");
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.imgCatalog)
            ImageView imgCatalog;
            @BindView(R.id.relativeVideoImage)
            RelativeLayout relativeVideoImage;
            @BindView(R.id.imgCatalogVideo)
            ImageView imgCatalogVideo;

            @BindView(R.id.txtTitle)
            TextView txtTitle;
            @BindView(R.id.txtPrice)
            TextView txtPrice;
            @BindView(R.id.txtSalePrice)
            TextView txtSalePrice;
            @BindView(R.id.linearPrice)
            LinearLayout linearPrice;

            public ItemViewHolder(View view) {
                super(view);
                // Fills the annotated fields from this row's view; they stay null until this call.
                ButterKnife.bind(this, view);
            }
        }

        // Shows all items for an empty query, otherwise those whose title contains it.
        public void filter(String charText) {
            // Query and titles are both lowercased with the default locale, so matching ignores
            // case: "SHI" matches "Red Shirt".
            charText = charText.toLowerCase(Locale.getDefault());
            // With an empty snapshot the method returns without touching items or notifying the
            // view.
            if (allItems.size() > 0) {
                items.clear();
                if (charText.length() == 0) {
                    items.addAll(allItems);
                } else {
                    for (ProductItem item : allItems) {
                        if (item.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                            items.add(item);
                        }
                    }
                }
                // A full refresh is used because any number of rows may have been removed or
                // restored.
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Vertical-list adapter shared by the pdf and excel tabs; like ImageVideoAdapter it shows the
     * caller's list and filters it in place from the allItems snapshot.
     */
    public class PdfExcelAdapter extends RecyclerView.Adapter<PdfExcelAdapter.ItemViewHolder> {
        ArrayList<ProductItem> items;
        ArrayList<ProductItem> allItems;

        public PdfExcelAdapter(ArrayList<ProductItem> items) {
            this.items = items;
            allItems = new ArrayList<>();
            allItems.addAll(items);
        }

        @Override
        public PdfExcelAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_catalog, parent, false);
            return new ItemViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(PdfExcelAdapter.ItemViewHolder holder, int position) {
            ProductItem item = items.get(position);
            holder.txtTitle.setText(item.getTitle());
            holder.txtDescription.setText(item.getDescription());
            // Only a type equal to "pdf", in any case, gets pdf_icon; every other type gets
            // excel_icon.
            if (item.getType().equalsIgnoreCase("pdf"))
                holder.imgCatalog.setImageResource(R.drawable.pdf_icon);
            else
                holder.imgCatalog.setImageResource(R.drawable.excel_icon);

            // Same three price cases as ImageVideoAdapter: both prices give a struck original
            // beside the sale, one price shows alone in txtSalePrice, and none hides linearPrice.
            if (item.getPrice() != null && !item.getPrice().isEmpty() && item.getSale() != null && !item.getSale().isEmpty()) {
                holder.linearPrice.setVisibility(View.VISIBLE);
                holder.txtPrice.setText("₹" + item.getPrice());
                holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtSalePrice.setText("₹" + item.getSale());
            } else if (item.getPrice() != null && !item.getPrice().isEmpty() && item.getSale().isEmpty()) {
                holder.linearPrice.setVisibility(View.VISIBLE);
                holder.txtPrice.setText("");
                holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtSalePrice.setText("₹" + item.getPrice());
            } else if (item.getSale() != null && !item.getSale().isEmpty() && item.getPrice().isEmpty()) {
                holder.linearPrice.setVisibility(View.VISIBLE);
                holder.txtPrice.setText("");
                holder.txtPrice.setPaintFlags(holder.txtPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtSalePrice.setText("₹" + item.getSale());
            } else {
                holder.linearPrice.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtils.showBusinessDetailFragment(getFragmentManager(), new CatalogDetailFragment(item, category, categoryTitle), "CatalogDetailFragment");
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgCatalog)
            ImageView imgCatalog;
            @BindView(R.id.txtTitle)
            TextView txtTitle;
            @BindView(R.id.txtPrice)
            TextView txtPrice;
            @BindView(R.id.txtSalePrice)
            TextView txtSalePrice;
            @BindView(R.id.txtDescription)
            TextView txtDescription;
            @BindView(R.id.imgDelete)
            ImageView imgDelete;
            @BindView(R.id.linearPrice)
            LinearLayout linearPrice;

            public ItemViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // The delete icon is hidden for every row; doing it once per holder is enough
                // because nothing in this adapter shows it again.
                imgDelete.setVisibility(View.GONE);
            }
        }

        // Shows all items for an empty query, otherwise those whose title contains it.
        public void filter(String charText) {
            // Same lowercase substring match as ImageVideoAdapter.filter; an empty snapshot leaves
            // the list untouched.
            charText = charText.toLowerCase(Locale.getDefault());
            if (allItems.size() > 0) {
                items.clear();
                if (charText.length() == 0) {
                    items.addAll(allItems);
                } else {
                    for (ProductItem item : allItems) {
                        if (item.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                            items.add(item);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }
    }


    /**
     * The binding class routes clicks on the view imgBack to this method.
     */
    @OnClick
    public void onBack() {
        // getFragmentManager() is null once the fragment is detached, so back does nothing then.
        if (getFragmentManager() != null) {
            // Clears the query before popping the back stack.
            edtSearch.setText("");
            getFragmentManager().popBackStack();
        }
    }
}
