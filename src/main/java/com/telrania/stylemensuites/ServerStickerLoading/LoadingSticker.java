package com.telrania.stylemensuites.ServerStickerLoading;

import android.content.Context;
import android.widget.GridView;
import android.widget.ImageButton;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class LoadingSticker {
    public LoadingSticker(Context context) {
    }

    public void getDetail(GridView mainGridView, GridView subGridView, ImageButton hideView) {
    }
}
