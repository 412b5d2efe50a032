package com.telrania.stylemensuites.ServerStickerLoading;

import android.content.Context;

/**
 * Server stickers: the overlay loader on the stickers row.
 */
public class LoadingSticker extends com.telrania.stylemensuites.OverlayStickerLoading.LoadingSticker {

    public LoadingSticker(Context context) {
        super(context);
        refCode = 330;
    }
}
