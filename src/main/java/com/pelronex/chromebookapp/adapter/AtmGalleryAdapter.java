/*
 * Shows a list of gallery entries as a grid of image cells in a RecyclerView. For each cell,
 * onBindViewHolder works out a target size from the entry's width and height and the screen size,
 * then loads the image with Glide. Entries whose image string contains "missing.png" get a Picasso
 * load of the default drawable instead, and entries with no image are cleared. Taps on a cell go
 * to an optional ItemClickListener along with the cell's adapter position.
 */
package com.pelronex.chromebookapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelronex.chromebookapp.pojo.BankAtmGallery;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.minby.itikSandefjordCityAwsBigScreen.R;

public class AtmGalleryAdapter extends RecyclerView.Adapter<AtmGalleryAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * The caller's list object itself is kept, not a copy, so getItemCount and binding always read
     * its current contents.
     */
    private ArrayList<BankAtmGallery> mViewColors;
    private Context context;

    // data is passed into the constructor
    public AtmGalleryAdapter(Context context, ArrayList<BankAtmGallery> colors) {
        this.mInflater = LayoutInflater.from(context);
        this.mViewColors = colors;
        this.context=context;
    }

    // inflates the cell layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself; passing parent
        // still applies its layout params.
        View view = mInflater.inflate(R.layout.grid_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the image to the image view in each cell
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        BankAtmGallery eventsPojo = mViewColors.get(position);


        // When images is null, no load is issued and the cell's earlier image is cleared.
        if (eventsPojo.getImages() != null) {
            Log.v("!!!!!!!!",""+mViewColors.size());
            // The two branches compute the same size and issue the same request. The only
            // difference is that the multi-entry branch also sets FIT_XY, stretching the image to
            // fill the view.
            if (mViewColors.size() > 1) {

                double original_width = Double.valueOf(eventsPojo.getWidth());
                double original_height = Double.valueOf(eventsPojo.getHeight());
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                final Display display = wm.getDefaultDisplay();
                // Integer arithmetic gives 38% of the display height, so a height of 1000 px
                // becomes 380.
                int height = ((display.getHeight()) * 38) / 100;
                // This ratio is height over width. An 800 by 600 image gives 0.75.
                double aspects = original_height / original_width;
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                double scrren_width = Double.valueOf(String.valueOf(displayMetrics.widthPixels));
                // The width is half the screen width divided by the ratio. With a 1080 px screen
                // and a ratio of 0.75, that is 540 / 0.75 = 720, so Glide is asked for 720 by 380.
                double new_width = (scrren_width / 2) / aspects;

                // The progress drawable shows while loading, and default_img replaces it if the
                // load fails.
                Glide.with(context).load(eventsPojo.getImages()).apply(new RequestOptions()
                        .override((int) new_width, height)
                        .placeholder(R.drawable.progress)
                        .error(R.drawable.default_img)).into(holder.imageView1);
                holder.imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                double original_width = Double.valueOf(eventsPojo.getWidth());
                double original_height = Double.valueOf(eventsPojo.getHeight());
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                final Display display = wm.getDefaultDisplay();
                int height = ((display.getHeight()) * 38) / 100;
                double aspects = original_height / original_width;
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                double scrren_width = Double.valueOf(String.valueOf(displayMetrics.widthPixels));
                double new_width = (scrren_width / 2) / aspects;

                Glide.with(context).load(eventsPojo.getImages()).apply(new RequestOptions()
                        .override((int) new_width, height)
                        .placeholder(R.drawable.progress)
                        .error(R.drawable.default_img)).into(holder.imageView1);
            }
        } else {
            // Both libraries' pending requests for this view are cancelled. Otherwise a late
            // result from the cell's earlier binding could still land in the recycled view.
            Picasso.with(context).cancelRequest(holder.imageView1);
            Glide.with(context).clear(holder.imageView1);
            holder.imageView1.setImageDrawable(null);
        }
        // This Picasso request for "missing.png" entries replaces the Glide request on the same
        // view, with default_img as the image, placeholder and error.
        if (eventsPojo.getImages() != null && eventsPojo.getImages().contains("missing.png")){
            // The Glide request started above is cleared first, so it cannot overwrite the Picasso
            // result when it finishes.
            Glide.with(context).clear(holder.imageView1);
            Picasso.with(context).load(R.drawable.default_img).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(holder.imageView1);
            holder.imageView1.setScrollContainer(false);
        }
    }


    // total number of cells
    @Override
    public int getItemCount() {
        return mViewColors.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatImageView imageView1;

        /**
         * The whole cell is the click target, not just the image, because this holder listens on
         * itemView.
         */
        ViewHolder(View itemView) {
            super(itemView);
            imageView1 = itemView.findViewById(R.id.imageView1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION while a change is pending.
            // That value goes to the listener unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Passing null turns off click handling, because onClick checks for null before calling
        // the listener.
        this.mClickListener = itemClickListener;
    }


    // implemented by the listener to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private ItemClickListener mClickListener;

    private void ResizeImage(String width, String height) {
        double original_width = Double.valueOf(width);
        double original_height = Double.valueOf(height);
        double aspects = original_height / original_width;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        double scrren_width = Double.valueOf(String.valueOf(displayMetrics.widthPixels));
        double new_width = (scrren_width / 3) / aspects;
    }
}
