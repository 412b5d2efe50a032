/*
 * Backs a grid of stickers described by SubBannerPojo items, each cell loading its image address
 * with Picasso. A tap loads the same address into the editor's static image view and closes the
 * hosting activity. setGridData swaps in a new item list and sub grid and refreshes the grid.
 * Three helpers collect names, image addresses or product ids from the current list, in order, one
 * entry per item. The context must be an Activity, since rows are inflated through it and a tap
 * finishes it.
 */
package com.telrania.stylemensuites.GradiantSetting;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.telrania.stylemensuites.EditImageActivity;
import com.telrania.stylemensuites.R;
import com.facebook.ads.InterstitialAd;
import com.mopub.mobileads.MoPubInterstitial;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class StickerSubGridAdapter extends ArrayAdapter<SubBannerPojo>
{

    /**
     * Static, so these lists are shared by every instance of the adapter rather than tied to one
     * grid.
     */
    static ArrayList<String> selectedUrls = new ArrayList<>();
    static ArrayList<String> selectedNames = new ArrayList<>();
    private Context context;
    private int layoutResourceId;
    private ArrayList<SubBannerPojo> appGridData = new ArrayList<SubBannerPojo>();
    private GridView subGridView;

    public StickerSubGridAdapter(Context context, int layoutResourceId,
                          ArrayList<SubBannerPojo> InfoGridData)
    {
        super(context, layoutResourceId, InfoGridData);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.appGridData = InfoGridData;
    }

    /**
     * Walks the current list, so the result follows the last setGridData. Entry i belongs to item
     * i, and an empty list gives an empty result.
     */
    private ArrayList<String> getItemsNames()
    {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < appGridData.size(); i++)
        {
            names.add(appGridData.get(i).getName());
        }
        return names;
    }

    private ArrayList<String> getItemsUrls()
    {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < appGridData.size(); i++)
        {
            urls.add(appGridData.get(i).getImage());
        }
        return urls;
    }

    /**
     * Same walk as the two private helpers, returning product ids; items A and B give [idA, idB].
     */
    public ArrayList<String> getItemsProductId()
    {
        ArrayList<String> productIds = new ArrayList<>();
        for (int i = 0; i < appGridData.size(); i++)
        {
            productIds.add(appGridData.get(i).getProductId());
        }
        return productIds;
    }

    private ImageButton hideButton;

    @Override
    public View getView(final int position, View row, ViewGroup parent)
    {
        ViewHolder holder = null;
        // A new row is inflated only when none is offered for reuse; otherwise the holder comes
        // back from the row's tag.
        if (row == null)
        {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.sticker_image = (ImageView) row.findViewById(R.id.sticker_image);
            row.setTag(holder);
        } else
        {
            holder = (ViewHolder) row.getTag();
        }

        // Declared final so the click listener below captures this exact item.
        final SubBannerPojo item = appGridData.get(position);

        // Picasso ties the request to the image view, so when a recycled row shows a new item, the
        // earlier load for that view is dropped.
        Picasso.with(context).load(item.getImage()).into(
                holder.sticker_image);

        holder.sticker_image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // only checks that the image address is a well-formed URL
                    new URL(item.getImage());

                    // Reached only when the address parses. A malformed address skips this load,
                    // but the activity still finishes after the catch blocks.
                    Picasso.with(context).load(item.getImage()).into(
                            EditImageActivity.imageLayout);
                } catch (MalformedURLException e)
                {
                    // Errors are only printed, so a tap always ends by finishing the activity.
                    e.printStackTrace();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
                ((Activity) context).finish();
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
     * Replaces the list and the sub grid; notifyDataSetChanged makes the grid call getCount and
     * getView again on the new list.
     */
    public void setGridData(ArrayList<SubBannerPojo> InfoGridData, GridView subGridView)
    {
        this.appGridData = InfoGridData;
        this.subGridView = subGridView;
        notifyDataSetChanged();
    }


    private MoPubInterstitial mInterstitial;
    private InterstitialAd interstitialAd;

    class ViewHolder
    {
        ImageView sticker_image;
    }

}
