/*
 * Shows one sticker category's items as a grid of images loaded with Picasso, and offers a dialog
 * to unlock them when any image is tapped. setGridData supplies the item list and the sub grid,
 * then refreshes it, and getView binds each row and attaches the click handler. Choosing Yes
 * copies every item's image URL and name into the static selectedUrls and selectedNames lists.
 * Unless a folder for the category named in StrickerGridViewAdapter.filenameSticker already
 * exists, it then starts a DownloadImage task for the sub grid. Choosing No finishes the hosting
 * activity.
 */
package com.telrania.stylemensuites.BackgroundSetting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.telrania.stylemensuites.GradiantSetting.SubBannerPojo;
import com.telrania.stylemensuites.R;
import com.facebook.ads.InterstitialAd;
import com.mopub.mobileads.MoPubInterstitial;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class StickerSubGridAdapter extends ArrayAdapter<SubBannerPojo> {

    private Context context;
    private int layoutResourceId;
    /**
     * The ArrayAdapter superclass keeps the list passed to the constructor, so getCount and
     * getView read this field instead; setGridData can point it at another list.
     */
    private ArrayList<SubBannerPojo> appGridData = new ArrayList<SubBannerPojo>();
    private ImageButton hideButton;
    /**
     * Shared by every instance. The Yes handler replaces it with a fresh list, and entry i here
     * belongs with entry i of selectedNames.
     */
    static ArrayList<String> selectedUrls = new ArrayList<>();
    static ArrayList<String> selectedNames = new ArrayList<>();
    /**
     * Null until setGridData runs. Both dialog buttons use it.
     */
    private GridView subGridView;
    private MoPubInterstitial mInterstitial;
    private InterstitialAd interstitialAd;

    /**
     * The context must be an Activity, because getView casts it to inflate rows and the No handler
     * casts it to finish.
     */
    StickerSubGridAdapter(Context context, int layoutResourceId, ArrayList<SubBannerPojo> appGridData) {
        super(context, layoutResourceId, appGridData);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.appGridData = appGridData;
    }

    /**
     * Builds a new list on each call, in the order of appGridData, so index i lines up with
     * getItemsUrls and getItemsProductId.
     */
    private ArrayList<String> getItemsNames() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < appGridData.size(); i++) {
            items.add(appGridData.get(i).getName());
        }
        return items;
    }

    private ArrayList<String> getItemsUrls() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < appGridData.size(); i++) {
            items.add(appGridData.get(i).getImage());
        }
        return items;
    }

    /**
     * Follows the same order as the name and URL lists, and gives an empty list when there are no
     * items.
     */
    public ArrayList<String> getItemsProductId() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < appGridData.size(); i++) {
            items.add(appGridData.get(i).getProductId());
        }
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
        // a row is first inflated.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();

            holder.sticker_image = (ImageView) row.findViewById(R.id.sticker_image);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        final SubBannerPojo item = appGridData.get(position);

        Picasso.with(context).
                load(item.getImage())
                .into(holder.sticker_image);

        // Rebinding sets a new listener, which replaces the one from the row's earlier item. The
        // dialog acts on the whole list, not only on the tapped item.
        holder.sticker_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Free Sticker!");
                builder.setIcon(R.mipmap.ic_launcher);
                // Not cancelable, so the dialog closes only through Yes or No.
                builder.setMessage("Do you want to Unlock these Backgrounds Free?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                try {
                                    if (getItemsUrls() != null) {
                                        // Both lists are rebuilt at tap time, so they hold the
                                        // data last given to setGridData.
                                        selectedUrls = getItemsUrls();
                                        selectedNames = getItemsNames();

                                        // The path joins the external storage root, the
                                        // stickername string and the last category name stored by
                                        // StrickerGridViewAdapter. An existing folder counts as
                                        // already saved, so nothing is downloaded.
                                        File stickerpath = new File(Environment.getExternalStorageDirectory().toString()
                                                + context.getString(R.string.stickername) + StrickerGridViewAdapter.filenameSticker);
                                        if (stickerpath.exists()) {
                                            System.out.println("Stickerpath" + stickerpath);
                                        } else {
                                            // The task gets subGridView, so setGridData must have
                                            // run before the tap.
                                            new DownloadImage(context, subGridView).execute();
                                        }
                                    }
                                } catch (NullPointerException e) {

                                    // Any NullPointerException raised in the Yes path ends it with
                                    // this toast.
                                    Toast.makeText(context, "Sticker are not loaded ", Toast.LENGTH_SHORT).show();
                                }


                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // The activity is finished first. The grid is then hidden through subGridView,
                    // which setGridData must have set.
                    public void onClick(DialogInterface dialog, int id) {
                        ((Activity) context).finish();
                        subGridView.setVisibility(View.GONE);
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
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
     * Keeps the caller's list rather than a copy, and keeps the grid for the dialog handlers.
     * notifyDataSetChanged makes the grid call getCount and getView again.
     */
    public void setGridData(ArrayList<SubBannerPojo> appGridData, GridView subGridView) {
        this.appGridData = appGridData;
        this.subGridView = subGridView;
        notifyDataSetChanged();
    }

    /**
     * Stored in each row's tag so a recycled row skips the view lookup.
     */
    class ViewHolder {
        ImageView sticker_image;
    }
}
