/*
 * Reuses the gradient loaders but replaces both taps. Category rows come from the inherited
 * adapter, with a new click on the image. That click swaps the grids and starts an anonymous sub
 * loader, whose own adapter sends a picture tap to addSticker. addSticker fetches the full picture
 * through the app's Volley queue. On success it hands the picture to the editor, which must be the
 * context, and hides both grids and the hide button. hideView is state kept from getDetail until
 * that later tap.
 */
package com.telrania.stylemensuites.OverlayStickerLoading;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.telrania.stylemensuites.EditImageActivity;
import com.telrania.stylemensuites.GradiantSetting.LoadingSubSticker;
import com.telrania.stylemensuites.GradiantSetting.StickerCategoryPojo;
import com.telrania.stylemensuites.GradiantSetting.StickerSubGridAdapter;
import com.telrania.stylemensuites.GradiantSetting.StrickerGridViewAdapter;
import com.telrania.stylemensuites.GradiantSetting.SubBannerPojo;
import com.telrania.stylemensuites.MyApplication;
import com.telrania.stylemensuites.R;

import java.util.ArrayList;

/**
 * Server overlays: the gradient loaders on the overlay rows. A category tap loads the row whose
 * refCode is the category id; a picture tap adds it to the photo as a sticker and closes the grids.
 */
public class LoadingSticker extends com.telrania.stylemensuites.GradiantSetting.LoadingSticker {
    /**
     * Null until the three-argument getDetail sets it; addSticker hides it with no null check, so
     * that overload must be the one used.
     */
    private ImageButton hideView;

    public LoadingSticker(Context context) {
        super(context);
        // Set after super(context); ServerStickerLoading sets its own row the same way.
        refCode = 320;
    }

    public void getDetail(GridView mainGridView, GridView subGridView, ImageButton hide_view) {
        hideView = hide_view;
        getDetail(mainGridView, subGridView);
    }

    @Override
    protected void settingAdapterCategory(ArrayList<StickerCategoryPojo> result, final GridView mGridView, final GridView subGridView) {
        mGridView.setAdapter(new StrickerGridViewAdapter(context, R.layout.category_sticker_layout, result) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // super.getView may hand back a recycled row, but the listener set next is
                // replaced on every call, so it always matches this position.
                row = super.getView(position, row, parent);
                final StickerCategoryPojo item = getItem(position);
                // Replaces the gradient tap with this list's own.
                row.findViewById(R.id.sticker_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGridView.setVisibility(View.GONE);
                        subGridView.setVisibility(View.VISIBLE);
                        // parseInt throws NumberFormatException if the category id is not a plain
                        // integer.
                        loadSubCategory(Integer.parseInt(item.getId()), mGridView, subGridView);
                    }
                });
                return row;
            }
        });
    }

    private void loadSubCategory(final int id, final GridView mGridView, final GridView subGridView) {
        new LoadingSubSticker(context) {
            {
                // The instance initialiser runs after the LoadingSubSticker constructor, so these
                // values replace whatever that constructor set and are in place before
                // loadSubCategory below.
                refCode = id;
                itemsKey = "stickers";
            }

            @Override
            protected void settingAdapterSubSticker(ArrayList<SubBannerPojo> subStickerGridData, GridView grid) {
                grid.setAdapter(new StickerSubGridAdapter(context, R.layout.sub_banner_row_layout, subStickerGridData) {
                    @Override
                    public View getView(int position, View row, ViewGroup parent) {
                        row = super.getView(position, row, parent);
                        final SubBannerPojo item = getItem(position);
                        row.findViewById(R.id.sticker_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The outer grids are captured so the tap can close both once the
                                // picture arrives.
                                addSticker(item.getImage(), mGridView, subGridView);
                            }
                        });
                        return row;
                    }
                });
            }
        }.loadSubCategory(subGridView);
    }

    private void addSticker(String url, final GridView mGridView, final GridView subGridView) {
        // A max width and height of 0 ask Volley for the picture at full size. The listeners run
        // on the main thread, so they can change views.
        ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                ((EditImageActivity) context).addStickerViewBitmap(bitmap);
                mGridView.setVisibility(View.GONE);
                subGridView.setVisibility(View.GONE);
                hideView.setVisibility(View.GONE);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            // A failed download leaves the grids open and adds nothing.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        MyApplication.getInstance().addToRequestQueue(imageRequest);
    }
}
