/*
 * Feeds CompanyImage slides to an auto image slider and loads each image URL with Picasso.
 * sliderType decides both the layout and the tap action: types 0 and 1 use
 * image_slider_layout_item and any other type uses image_slider_layout_item_2. Types 0 and 2 open
 * the full-image viewer with the whole list and the tapped position; every other type opens the
 * business detail screen for that image's company.
 */
package com.calrolix.businessbook.adpter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.BusinessDetailActivity;
import com.calrolix.businessbook.activity.FullmageViewActivity;
import com.calrolix.businessbook.model.CompanyImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.ImageViewHolder> {
    /**
     * The constructor replaces this with the caller's list, held by reference and not copied.
     */
    private List<CompanyImage> images = new ArrayList<>();
    private Activity activity;
    int sliderType;

    public ImageSliderAdapter(Activity activity, List<CompanyImage> images, int sliderType) {
        this.activity=activity;
        this.images = images;
        this.sliderType = sliderType;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder viewHolder, final int position) {
        final CompanyImage model = images.get(position);

        final int type = sliderType;

        RequestCreator creator=Picasso.get().load(model.getImage());

        // Sets default_img on the request as the placeholder before it is loaded into the view.
        creator.placeholder(R.drawable.default_img);
        creator.into(viewHolder.imageView);

        viewHolder.rootView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent;
                // For example, type 1 uses the first layout but opens BusinessDetailActivity,
                // while type 2 uses the second layout and opens the image viewer.
                if(sliderType==0 || sliderType==2){
                    intent = new Intent(activity, FullmageViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The cast needs the runtime list to be Serializable, as ArrayList is; another
                    // List type would fail here when the slide is tapped.
                    intent.putExtra("IMAGE_LIST", (Serializable) images);
                    intent.putExtra("POS", position);
                }
                else{
                    intent = new Intent(activity, BusinessDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("BUSINESS_ID", model.getCompanyId());
                }
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent) {

        View inflate =null;
        // Types 0 and 1 share the first layout; every other value falls to the second.
        if(sliderType==0 || sliderType==1) {
             inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        }
        else{
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item_2, null);
        }
        return new ImageViewHolder(inflate);
    }

    class ImageViewHolder extends SliderViewAdapter.ViewHolder {
        View rootView;
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Both layouts must contain iv_auto_image_slider; the whole item view is kept so that
            // it can take the click listener.
            imageView = itemView.findViewById(R.id.iv_auto_image_slider);
            this.rootView = itemView;
        }
    }

}
