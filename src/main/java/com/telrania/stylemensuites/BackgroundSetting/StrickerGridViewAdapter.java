/*
 * Shows sticker categories as a grid of images with their names, and on a tap switches from the
 * category grid to the sub grid. setGridData must supply the list and both grids before any tap. A
 * tap stores the category name in the static filenameSticker. It then lists the stickers already
 * saved in a folder of that name through DownloadImage.showServerSticker, or, when no such folder
 * exists, fetches the category's items through LoadingSubSticker using the category id as a
 * number.
 */
package com.telrania.stylemensuites.BackgroundSetting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrania.stylemensuites.GradiantSetting.StickerCategoryPojo;
import com.telrania.stylemensuites.R;
import com.mopub.mobileads.MoPubInterstitial;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class StrickerGridViewAdapter extends ArrayAdapter<StickerCategoryPojo> {
    private Context context;
    private int layoutResourceId;
    /**
     * Null until setGridData runs. The click handler hides this grid and shows subGridView.
     */
    private GridView mGridView;
    private ArrayList<StickerCategoryPojo> appGridData = new ArrayList<StickerCategoryPojo>();
    private GridView subGridView;
    /**
     * Static, so it holds the name of the last category tapped in any instance. Other adapters and
     * tasks read it to pick the save folder.
     */
    static String filenameSticker;
    MoPubInterstitial mInterstitial;


    /**
     * The context must be an Activity, because getView casts it to inflate rows.
     */
    public StrickerGridViewAdapter(Context context, int layoutResourceId, ArrayList<StickerCategoryPojo> appGridData) {
        super(context, layoutResourceId, appGridData);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.appGridData = appGridData;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Loaded from assets on every bind, including binds of recycled rows.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "Montserrat-Bold.ttf");
        View row = convertView;
        ViewHolder holder;
        // A recycled row reuses the holder kept in its tag, so the views are looked up only once
        // per inflated row.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.appIcon = (ImageView) row.findViewById(R.id.sticker_image);
            holder.sticker_image_text = (TextView) row.findViewById(R.id.sticker_image_text);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        final StickerCategoryPojo item = appGridData.get(position);
        Picasso.with(context).
                load(item.getImage())
                .into(holder.appIcon);
        holder.sticker_image_text.setText(item.getName());
        holder.sticker_image_text.setTypeface(font);
        // Each bind sets a new listener that captures the current item, so a recycled row acts for
        // the category it now shows.
        holder.appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filestickername;
                String categoryId = item.getId();
                System.out.println("REFFFFFCODEEEE" + categoryId);
                // Integer.parseInt takes only a decimal integer. For example "12" gives 12, while
                // "a1" throws NumberFormatException, which ends the click before any grid changes.
                int refCode = Integer.parseInt(categoryId);
                filestickername = item.getName();
                // Set before either branch runs, so code that reads filenameSticker afterwards
                // finds this category.
                filenameSticker = filestickername;

                // Show stickers already saved on the device, otherwise load the sub category from the server
                File stickerpath = new File(Environment.getExternalStorageDirectory().toString() + context.getString(R.string.stickername) + filestickername);
                if (stickerpath.exists()) {
                    // Both branches hide the category grid and show the sub grid before its
                    // content is ready.
                    mGridView.setVisibility(View.GONE);
                    subGridView.setVisibility(View.VISIBLE);
                    new DownloadImage(context, subGridView).showServerSticker(filestickername, subGridView);

                } else {
                    mGridView.setVisibility(View.GONE);
                    subGridView.setVisibility(View.VISIBLE);
                    // refCode passes the numeric category id to the sub category loader.
                    new LoadingSubSticker(context).loadSubCategory(subGridView, refCode);
                }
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
     * Keeps the caller's list without copying. Both grids must be set here before a tap, since the
     * click handler uses them.
     */
    public void setGridData(ArrayList<StickerCategoryPojo> appGridData, GridView mGridView, GridView subGridView) {

        this.appGridData = appGridData;
        this.mGridView = mGridView;
        this.subGridView = subGridView;
        notifyDataSetChanged();
    }

    /**
     * Kept in each row's tag so rebinding skips findViewById.
     */
    public class ViewHolder {
        ImageView appIcon;
        TextView sticker_image_text;
    }
}
