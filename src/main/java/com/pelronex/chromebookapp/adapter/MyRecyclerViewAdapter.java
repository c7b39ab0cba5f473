/*
 * Shows a list of ImageDetails as a grid of images and forwards taps to an ItemClickListener. An
 * item with a large-screen logo path is loaded with Glide at a computed size when it has width and
 * height and the list has more than one item, and with Picasso at its natural size otherwise. For
 * an item without a path, pending requests from both loaders are cancelled and the view is
 * emptied. Taps reach the listener set through setClickListener, together with the holder's
 * adapter position.
 */
package com.pelronex.chromebookapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelronex.chromebookapp.pojo.ImageDetails;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.minby.itikSandefjordCityAwsBigScreen.R;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    private ArrayList<ImageDetails> mViewColors;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;

    public MyRecyclerViewAdapter(Context context, ArrayList<ImageDetails> colors ) {
        this.mInflater = LayoutInflater.from(context);
        this.mViewColors = colors;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.grid_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the image to the ImageView
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ImageDetails eventsPojo = mViewColors.get(position);

        // With no path, nothing is loaded and the view's earlier image is cleared.
        if (eventsPojo.getShop_logo_medium_path_largescreen()!=null) {

            // A list with a single item always takes the Picasso branch, even when width and
            // height are present.
            if(eventsPojo.getWidth()!=null && eventsPojo.getHeight()!=null && mViewColors.size()>1){

                // Double.valueOf throws NumberFormatException if width or height is not a number.
                double original_width = Double.valueOf(eventsPojo.getWidth());
                double original_height = Double.valueOf(eventsPojo.getHeight());
                int h;

                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                 // Target height is 38% of the display height, rounded down: 1080 gives 41040/100
                 // = 410.
                 h = display.getHeight() * 38 / 100;

                double aspects = original_height / original_width;

                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int pxWidth = displayMetrics.widthPixels;

                double scrren_width = Double.valueOf(String.valueOf(pxWidth));

                // Half the screen width is divided by the height/width ratio: an 800x400 image on
                // a 1920-pixel-wide screen has aspects 0.5, giving 960/0.5 = 1920, so Glide is
                // asked for 1920x410.
                double new_width = (scrren_width /2) / aspects;

                Glide.with(context)
                        .load(eventsPojo.getShop_logo_medium_path_largescreen())
                        .apply(new RequestOptions()
                                .override((int)new_width, h )
                                .placeholder(R.drawable.progress)
                                .error(R.drawable.default_img))
                        .into(holder.imageView1);

                // FIT_XY stretches the loaded image to fill the view without keeping its aspect
                // ratio.
                holder.imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
            }else{
                Picasso.with(context)
                        .load(eventsPojo.getShop_logo_medium_path_largescreen())
                        .placeholder(R.drawable.progress)
                        .error(R.drawable.default_img)
                        .into(holder.imageView1);

                // FIT_CENTER keeps the Picasso image's aspect ratio inside the view.
                holder.imageView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.imageView1.setScrollContainer(false);
            }
        } else {
            // Both loaders are cancelled because a recycled view may have been loaded by either
            // branch while bound to an earlier item.
            Picasso.with(context).cancelRequest(holder.imageView1);
            Glide.with(context).clear(holder.imageView1);
            holder.imageView1.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return mViewColors.size();
    }

    public ImageDetails getItem(int id) {
        // id is a list position; a value outside the list throws IndexOutOfBoundsException.
        return mViewColors.get(id);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatImageView imageView1;

        ViewHolder(View itemView) {
            super(itemView);

            imageView1 = itemView.findViewById(R.id.imageView1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is unbound
            // or data is changing, so the listener can receive -1. With no listener set, a tap is
            // ignored.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    private void ResizeImage(String width, String height) {
        double original_width = Double.valueOf(width);
        double original_height = Double.valueOf(height);
        double aspects = original_height / original_width;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int pxWidth = displayMetrics.widthPixels;

        double scrren_width = Double.valueOf(String.valueOf(pxWidth));

        double new_width = (scrren_width / 3) / aspects;

    }


}
