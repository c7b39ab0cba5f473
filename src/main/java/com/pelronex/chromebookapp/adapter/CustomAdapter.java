/*
 * Turns a list of ListViewTime entries into RecyclerView rows, each showing a month text and a
 * time text. onCreateViewHolder inflates the row and MyViewHolder looks up its views once, then
 * onBindViewHolder fills them for a position, toggling the time column and sizing the month column
 * from the screen width. Every row forwards clicks to the one listener given to the constructor,
 * which receives no position or item.
 */
package com.pelronex.chromebookapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pelronex.chromebookapp.pojo.ListViewTime;

import java.util.ArrayList;

import net.minby.itikSandefjordCityAwsBigScreen.R;

/**
 * Binds ListViewTime entries into list_item_row rows, putting the month in the month view and the
 * time in the time view.
 */
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    private Context context;
    private View itemView;
    private String leave_status, language;
    private ArrayList<ListViewTime> searchDataArrayList;
    /**
     * Takes no arguments; the adapter calls it for a tap on any row's container, so callers cannot
     * tell which row was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }
    private final OnItemClickListener listener;

    public CustomAdapter(Context context, ArrayList<ListViewTime> searchDataArrayList, OnItemClickListener listener) {
        this.context = context;
        this.searchDataArrayList = searchDataArrayList;
        this.listener = listener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        itemView = LayoutInflater.from(context).inflate(R.layout.list_item_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int pos) {
        final LinearLayout.LayoutParams layoutparams;
        Log.v("@@@@@@@@",searchDataArrayList.get(pos).getMonth()+"");
        // A month text containing a dot hides the time column and gives the month view zero width
        // with weight 1; any other month shows the time column again.
        if (searchDataArrayList.get(pos).getMonth().contains(".")){
            holder.timeTextView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new TableRow.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            holder.monthTextView.setLayoutParams(params);
            if (!TextUtils.isEmpty(searchDataArrayList.get(pos).getMonth())) {
                holder.monthTextView.setText(searchDataArrayList.get(pos).getMonth());
            }

        } else {
            holder.timeTextView.setVisibility(View.VISIBLE);
        }
        // Whichever branch ran, the month view's width is then reset to a tenth of the display
        // width, e.g. a 1920 px display gives 192 px, replacing the zero width set in the dot
        // case; the cast holds because TableRow.LayoutParams extends LinearLayout.LayoutParams.
        layoutparams = (LinearLayout.LayoutParams) holder.monthTextView.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = (display.getWidth()*10)/100;
        layoutparams.width = width;
        layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.monthTextView.setLayoutParams(layoutparams);
        // Null or empty month and time texts are set to an empty string so a recycled holder does
        // not keep the previous row's text.
        if (!TextUtils.isEmpty(searchDataArrayList.get(pos).getMonth())) {
            holder.monthTextView.setText(searchDataArrayList.get(pos).getMonth());
        } else {
            holder.monthTextView.setText("");
        }
        if (!TextUtils.isEmpty(searchDataArrayList.get(pos).getTime())) {
            holder.timeTextView.setText(searchDataArrayList.get(pos).getTime());
        } else {
            holder.timeTextView.setText("");
        }
        // A new listener is attached on every bind, replacing the one from this holder's earlier
        // bind.
        holder.text_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown instead of failing.
        return (searchDataArrayList != null && searchDataArrayList.size() > 0) ? searchDataArrayList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView monthTextView;
        TextView timeTextView;
        LinearLayout text_container;
        public MyViewHolder(View itemView) {
            super(itemView);
            // The month goes in name_text_view and the time in age_text_view.
            monthTextView = (TextView)itemView.findViewById(R.id.name_text_view);
            timeTextView = (TextView)itemView.findViewById(R.id.age_text_view);
            text_container = (LinearLayout)itemView.findViewById(R.id.text_container);
        }


    }

}
