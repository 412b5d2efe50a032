/*
 * Binds a list of AppSettings entries to grid cells that show each name and an icon loaded by
 * Picasso. Tapping an icon parses that entry's app id as a URI and starts an ACTION_VIEW intent
 * for it. getView inflates a cell only when no recycled view is offered, and keeps the cell's
 * child views in a ViewHolder stored as its tag. setGridData swaps the list field that getView and
 * getCount read, then asks the grid to redraw.
 */
package com.telrania.stylemensuites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AppGridViewAdapter extends ArrayAdapter<AppSettings> {
    private Context context;
    private int layoutResourceId;
    private ArrayList<AppSettings> appGridData = new ArrayList<AppSettings>();

    public AppGridViewAdapter(Context context, int layoutResourceId, ArrayList<AppSettings> appGridData) {
        super(context, layoutResourceId, appGridData);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.appGridData = appGridData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ViewHolder holder;
        if (row == null) {
            // The cast requires the adapter to be built with an Activity; any other Context type
            // fails here when the first cell is inflated.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.appName = row.findViewById(R.id.appname_textView);
            holder.appIcon = row.findViewById(R.id.app_icon_imageview);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        final AppSettings item = appGridData.get(position);
        holder.appName.setText(item.getAppName());
        Picasso.with(context).load(item.getAppiconImage()).into(holder.appIcon);
        // A fresh listener is set on each bind and replaces the one a recycled cell carried, so a
        // tap opens the item now at this position.
        holder.appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String appid=item.getAppId();

               Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appid));
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // parsed URI.
                context.startActivity(viewIntent);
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
     * The superclass keeps the list passed to the constructor; only this field is replaced.
     */
    public void setGridData(ArrayList<AppSettings> appGridData) {
        this.appGridData = appGridData;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        Button appName;
        ImageView appIcon;
    }
}
