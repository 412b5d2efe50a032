/*
 * Runs the inherited item loading for one background category and shows the result through this
 * package's StickerSubGridAdapter. The caller picks the category by passing its id to the
 * two-argument loadSubCategory.
 */
package com.telrania.stylemensuites.BackgroundSetting;

import android.content.Context;
import android.widget.GridView;

import com.telrania.stylemensuites.GradiantSetting.SubBannerPojo;
import com.telrania.stylemensuites.R;

import java.util.ArrayList;

/**
 * The gradient item loader on a background category's own row (refCode = category id), filling
 * BackgroundSetting's unlock grid.
 */
public class LoadingSubSticker extends com.telrania.stylemensuites.GradiantSetting.LoadingSubSticker {

    public LoadingSubSticker(Context context) {
        super(context);
        // Fixed for every instance, and set after the inherited constructor so it overrides that
        // constructor's value.
        itemsKey = "stickers";
    }

    public void loadSubCategory(GridView mGridView, int refCode) {
        // Set first so the inherited load that follows uses this category's row.
        this.refCode = refCode;
        loadSubCategory(mGridView);
    }

    @Override
    protected void settingAdapterSubSticker(ArrayList<SubBannerPojo> subStickerGridData, GridView mGridView) {
        StickerSubGridAdapter subStickerGridAdapter = new StickerSubGridAdapter(context, R.layout.sub_banner_row_layout, subStickerGridData);
        subStickerGridAdapter.setGridData(subStickerGridData, mGridView);
        mGridView.setAdapter(subStickerGridAdapter);
    }
}
