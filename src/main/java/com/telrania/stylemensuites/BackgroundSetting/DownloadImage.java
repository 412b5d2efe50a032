/*
 * Reuses the gradient downloader, but after the inherited constructor runs it points urls, names
 * and folder at the selections this package's adapters hold statically, as they stand at
 * construction.
 */
package com.telrania.stylemensuites.BackgroundSetting;

import android.content.Context;
import android.widget.GridView;

/**
 * The gradient downloader on BackgroundSetting's unlocked lists and category folder.
 */
public class DownloadImage extends com.telrania.stylemensuites.GradiantSetting.DownloadImage {

    public DownloadImage(Context context, GridView sgridView) {
        super(context, sgridView);
        urls = StickerSubGridAdapter.selectedUrls;
        names = StickerSubGridAdapter.selectedNames;
        folder = StrickerGridViewAdapter.filenameSticker;
    }
}
