/*
 * Backs a grid of sticker bitmaps that are already in memory, one bitmap per cell. A tap hands
 * that bitmap to the image editor through a static field, closes the hosting activity and hides
 * the sub grid. setGridData swaps the list and the sub grid together and refreshes the grid. The
 * context must be an Activity, since rows are inflated with its inflater and a tap finishes it.
 */
package com.telrania.stylemensuites.GradiantSetting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.telrania.stylemensuites.EditImageActivity;
import com.telrania.stylemensuites.R;

import java.util.ArrayList;

public class StickerGridAdapter extends ArrayAdapter<Bitmap> {

    Bitmap newbitmap;
    private Context context;
    private int layoutResourceId;
    private ArrayList<Bitmap> appGridData = new ArrayList<Bitmap>();
    private GridView subGridView;

    StickerGridAdapter(Context context, int layoutResourceId,
                       ArrayList<Bitmap> InfoGridData) {
        super(context, layoutResourceId, InfoGridData);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.appGridData = InfoGridData;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        ViewHolder holder = null;

        // A row is inflated only when the grid offers none to reuse. A recycled row carries its
        // holder as its tag, so the image view lookup happens once per row.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.appIcon = (ImageView) row.findViewById(R.id.sticker_image);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.appIcon.setImageBitmap(appGridData.get(position));
        // A new listener is set on every bind so it captures this call's position rather than the
        // one the recycled row showed before.
        holder.appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen bitmap is stored in the editor's static field before the activity
                // closes.
                EditImageActivity.backDownloadedImage = appGridData.get(position);
                ((Activity) context).finish();
                // subGridView is the grid passed in the last setGridData call.
                subGridView.setVisibility(View.GONE);
            }
        });

        return row;
    }

    // Counts the list that getView reads, which setGridData may replace.
    @Override
    public int getCount() {
        return appGridData.size();
    }

    /**
     * Replaces the grid data, keeps the sub grid and refreshes the adapter.
     */
    public void setGridData(ArrayList<Bitmap> InfoGridData, GridView subGridView) {
        this.appGridData = InfoGridData;
        this.subGridView = subGridView;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's image view so that rebinding a recycled row skips findViewById.
     */
    class ViewHolder {
        ImageView appIcon;
    }

}
