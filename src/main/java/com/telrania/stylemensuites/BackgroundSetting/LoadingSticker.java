/*
 * Reuses the inherited category loading but ends it in this package's StrickerGridViewAdapter, so
 * the categories of the background row land in BackgroundSetting's grid rather than the gradient
 * one.
 */
package com.telrania.stylemensuites.BackgroundSetting;

import android.content.Context;
import android.widget.GridView;

import com.telrania.stylemensuites.GradiantSetting.StickerCategoryPojo;
import com.telrania.stylemensuites.R;

import java.util.ArrayList;

/**
 * The gradient category loader on the backgrounds row, filling BackgroundSetting's category grid.
 */
public class LoadingSticker extends com.telrania.stylemensuites.GradiantSetting.LoadingSticker {

    public LoadingSticker(Context context) {
        super(context);
        // Set after super(context), so it replaces whatever row the inherited constructor chose.
        refCode = 310;
    }

    @Override
    protected void settingAdapterCategory(ArrayList<StickerCategoryPojo> result, GridView mGridView, GridView subGridView) {
        StrickerGridViewAdapter stickerAdapterCategory = new StrickerGridViewAdapter(context, R.layout.category_sticker_layout, result);
        // The adapter also receives both grids; only mGridView displays it.
        stickerAdapterCategory.setGridData(result, mGridView, subGridView);
        mGridView.setAdapter(stickerAdapterCategory);
    }
}
