/*
 * Backs the top-level sticker category grid. Each cell shows a category image loaded with Picasso
 * and the category name in a bold asset font. A tap stores the name in a static field, hides the
 * main grid and shows the sub grid. It then fills the sub grid through DownloadImage when a path
 * named after the category exists under external storage, and through LoadingSubSticker otherwise.
 * Both grids come from setGridData, so that call has to happen before any tap.
 */
package com.telrania.stylemensuites.GradiantSetting;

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

import com.telrania.stylemensuites.R;
import com.mopub.mobileads.MoPubInterstitial;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class StrickerGridViewAdapter extends ArrayAdapter<StickerCategoryPojo>
{
    /**
     * Holds the name of the last tapped category; it is overwritten on each tap and shared by
     * every instance.
     */
    static String filenameSticker;
    MoPubInterstitial mInterstitial;
    private Context context;
    private int layoutResourceId;
    private ArrayList<StickerCategoryPojo> appGridData = new ArrayList<>();
    private GridView subGridView;
    private GridView mGridView;

    public StrickerGridViewAdapter(Context context, int layoutResourceId,
                                   ArrayList<StickerCategoryPojo> InfoGridData)
    {
        super(context, layoutResourceId, InfoGridData);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.appGridData = InfoGridData;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent)
    {
        // The font is created from the asset file on every getView call.
        final Typeface font = Typeface.createFromAsset(context.getAssets(), "Montserrat-Bold.ttf");
        ViewHolder holder = null;
        // A new row is inflated only when none is offered for reuse; otherwise its cached holder
        // is read back from the tag.
        if (row == null)
        {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.appIcon = (ImageView) row.findViewById(R.id.sticker_image);
            holder.sticker_image_text = (TextView) row.findViewById(R.id.sticker_image_text);
            row.setTag(holder);
        } else
        {
            holder = (ViewHolder) row.getTag();
        }

        // Declared final so the listener acts on the item bound at this position.
        final StickerCategoryPojo item = appGridData.get(position);

        Picasso.with(context).load(item.getImage()).into(
                holder.appIcon);
        holder.sticker_image_text.setText(item.getName());
        holder.sticker_image_text.setTypeface(font);

        holder.appIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String idString = item.getId();
                System.out.println("REFFFFFCODEEEE" + idString);
                // fails on a non-numeric id before anything else happens
                Integer.parseInt(idString);
                // Set before the storage check, so the name is stored whichever branch runs below.
                StrickerGridViewAdapter.filenameSticker = item.getName();

                String filename = item.getName();
                // The path is built by plain concatenation with no separators added, so the
                // stickername resource must supply any slashes between the storage root and the
                // name.
                File f = new File(Environment.getExternalStorageDirectory().toString()
                        + context.getString(R.string.stickername) + filename);

                // Both branches switch the grids the same way; they differ only in where the sub
                // grid content comes from: showServerSticker for an existing path, loadSubCategory
                // otherwise.
                if (f.exists())
                {
                    mGridView.setVisibility(View.GONE);
                    subGridView.setVisibility(View.VISIBLE);
                    new DownloadImage(context, subGridView).showServerSticker(filename, subGridView);
                } else
                {
                    mGridView.setVisibility(View.GONE);
                    subGridView.setVisibility(View.VISIBLE);
                    new LoadingSubSticker(context).loadSubCategory(subGridView);
                }
            }
        });
        return row;
    }

    // Counts the list that getView reads, which setGridData may replace.
    @Override
    public int getCount()
    {
        return appGridData.size();
    }

    /**
     * Stores the main grid and the sub grid along with the list, because the click handler toggles
     * the visibility of both.
     */
    public void setGridData(ArrayList<StickerCategoryPojo> InfoGridData, GridView MainGridView, GridView subGridView)
    {
        this.appGridData = InfoGridData;
        this.mGridView = MainGridView;
        this.subGridView = subGridView;
        notifyDataSetChanged();
    }

    /**
     * Caches the image and text views so a recycled row skips its findViewById lookups.
     */
    public class ViewHolder
    {
        ImageView appIcon;
        TextView sticker_image_text;
    }

}
