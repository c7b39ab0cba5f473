/*
 * Binds a list of EZHikeGallery items to grid_item cells of a RecyclerView, one image per cell,
 * and passes cell taps to an optional listener. The adapter keeps the caller's list as given and
 * reads it directly for the count, for binding and for getItem. Images load with Glide, stretched
 * to fill, when the list has more than one item, and with Picasso when it has one. A null path
 * clears the cell, and a path containing "missing.png" is swapped for the bundled hike_image.
 * setClickListener can be called at any time, since each tap reads the listener only when it
 * happens.
 */
package com.pelronex.chromebookapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelronex.chromebookapp.pojo.EZHikeGallery;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.minby.itikSandefjordCityAwsBigScreen.R;

public class EZHikeGalleryAdapter extends RecyclerView.Adapter<EZHikeGalleryAdapter.ViewHolder> {
    /**
     * Gallery items in adapter order; positions given to getItem and to the listener index into
     * this list.
     */
    private ArrayList<EZHikeGallery> mViewColors;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    private Context context;

    // data is passed into the constructor
    public EZHikeGalleryAdapter(Context context, ArrayList<EZHikeGallery> colors) {
        this.mInflater = LayoutInflater.from(context);
        this.mViewColors = colors;
        this.context = context;
    }

    // inflates the cell layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.grid_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the image to the view in each cell
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        EZHikeGallery eventsPojo = mViewColors.get(position);

        // With a null path nothing is loaded, and a recycled cell's earlier image is cleared.
        if (eventsPojo.getImage_medium_path() != null) {

            // The loader depends on the list size, not on the item: with two or more items every
            // cell uses Glide and FIT_XY, which stretches the image to the view's bounds without
            // keeping its aspect ratio.
            if (mViewColors.size() > 1) {

                Glide.with(context).load(eventsPojo.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img)
                    .error(R.drawable.hike_image))
                    .into(holder.imageView1);
                holder.imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // This path leaves the scale type untouched, so a recycled cell keeps FIT_XY if an
                // earlier bind set it.
                Picasso.with(context)
                    .load(eventsPojo.getImage_medium_path()).placeholder(R.drawable.default_img).error(R.drawable.hike_image)
                    .into(holder.imageView1);
                holder.imageView1.setScrollContainer(false);
            }
        } else {
            Picasso.with(context).cancelRequest(holder.imageView1);
            Glide.with(context).clear(holder.imageView1);
            holder.imageView1.setImageDrawable(null);
        }

        // This runs after the load above. A path containing "missing.png" is replaced by the
        // bundled hike_image, once the Glide load on the same view is cleared.
        if (eventsPojo.getImage_medium_path() != null && eventsPojo.getImage_medium_path().contains("missing.png")) {
            Glide.with(context).clear(holder.imageView1);
            Picasso.with(context)
                .load(R.drawable.hike_image).placeholder(R.drawable.default_img).error(R.drawable.hike_image)
                .into(holder.imageView1);
            holder.imageView1.setScrollContainer(false);

        }
    }

    @Override
    public int getItemCount() {
        return mViewColors.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatImageView imageView1;

        ViewHolder(View itemView) {
            super(itemView);
            imageView1 = itemView.findViewById(R.id.imageView1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
            // removed or before layout, and that value is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public EZHikeGallery getItem(int id) {
        // ArrayList.get throws IndexOutOfBoundsException for an id outside the list.
        return mViewColors.get(id);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * scaledWidth is the width that keeps the image's ratio when its height is a third of the
     * screen width: width "400" and height "200" give aspects 0.5, and on a 1200 px screen (1200 /
     * 3) / 0.5 = 800. Non-numeric strings make Double.valueOf throw NumberFormatException.
     */
    private void ResizeImage(String width, String height) {

        double original_width = Double.valueOf(width);

        double original_height = Double.valueOf(height);

        double aspects = original_height / original_width;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int pxWidth = displayMetrics.widthPixels;

        double scrren_width = Double.valueOf(String.valueOf(pxWidth));

        double scaledWidth = (scrren_width / 3) / aspects;

    }
}
