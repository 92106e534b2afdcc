/*
 * Fragment that shows one category's images in a three-column grid, with the category title in its
 * header. Its data comes only through the four-argument constructor. onCreateView binds the views
 * and then either pops itself off the back stack when no images were given, or calls setupGrid to
 * attach TempGridAdapter. Tapping a cell marks that image selected and opens
 * BusinessTemplateCreateFrag with the whole image list.
 */
package com.calrolix.businessbook.fragment.template;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessDetail;
import com.calrolix.businessbook.model.SubCategory;
import com.calrolix.businessbook.model2.CategoryImage;

import java.util.List;

public class TemplateGridFragment extends BaseFragment {

    @BindView(R.id.recycle_View)
    RecyclerView recycle_View;
    @BindView(R.id.txtHeaderTitle)
    TextView txtHeaderTitle;
    BusinessDetail businessTemplate;

    List<CategoryImage> items;
    List<SubCategory> categories;
    String title;
    /**
     * Leaves items null, so onCreateView pops this fragment straight off the back stack.
     */
    public TemplateGridFragment() {
    }

    /**
     * Stores the lists as passed; the adapter reads these fields directly.
     */
    public TemplateGridFragment(BusinessDetail businessTemplate, List<CategoryImage> items, List<SubCategory> categories, String title) {
        this.businessTemplate = businessTemplate;
        this.items = items;
        this.categories = categories;
        this.title = title;
    }

    /**
     * When offline, the grid stays empty and the title stays unset, and nothing here retries
     * later.
     */
    public void setupGrid() {
        if (UiUtils.isNetworkAvailable(activity)) {
            recycle_View.setLayoutManager(new GridLayoutManager(activity, 3));
            txtHeaderTitle.setText(title);
            recycle_View.setAdapter(new TempGridAdapter());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.template_grid_frag, container, false);

        ButterKnife.bind(this, v);
        // The view is still returned so the framework has one while the pop takes effect.
        if (items == null) {
            onBack();
            return v;
        }

        setupGrid();

        return v;
    }


    @OnClick
    public void onBack() {
        // Does nothing when getFragmentManager() returns null.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Reads the fragment's items field on every call; one cell per image.
     */
    class TempGridAdapter extends RecyclerView.Adapter<TempGridAdapter.GridHoloder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public GridHoloder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates with the activity field inherited from BaseFragment.
            View view = LayoutInflater.from(activity).inflate(R.layout.row_template_grid, viewGroup, false);
            return new GridHoloder(view);
        }

        @Override
        public void onBindViewHolder(final GridHoloder holder, int i) {
            final CategoryImage categoryImage = items.get(i);

            RequestBuilder<Drawable> glideRequest = Glide.with(activity).load(categoryImage.getImageUrl())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .priority(Priority.HIGH));

            // Hides the loading indicator once the poster is ready; after a failure it stays
            // visible. Returning false lets Glide still handle the result itself.
            glideRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.img_loading.setVisibility(View.GONE);
                    return false;
                }
            });
            glideRequest.into(holder.img_poster);


            holder.rel_image_poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the tapped image selected on the CategoryImage object that is passed
                    // along in items.
                    categoryImage.setSelected(true);
                    // Opens the editor in template mode with the whole image list, the subcategory
                    // list received from the caller and the tapped URL.
                    addFullFragment(new BusinessTemplateCreateFrag(businessTemplate, items, categories, categoryImage.getImageUrl(), "template"), "BusinessTemplateCreateFrag");
                }
            });
        }

        /**
         * Cell holder whose three views are filled in by ButterKnife.bind from row_template_grid.
         */
        public class GridHoloder extends RecyclerView.ViewHolder {
            @BindView(R.id.rel_image_poster)
            RelativeLayout rel_image_poster;
            @BindView(R.id.img_poster)
            ImageView img_poster;
            @BindView(R.id.img_loading)
            ImageView img_loading;

            public GridHoloder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


        }
    }
}
