package com.telrania.stylemensuites.BackgroundSetting;

import android.content.Context;
import android.widget.GridView;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class LoadingSticker {
    public LoadingSticker(Context context) {
    }

    public void getDetail(GridView mainGridView, GridView subGridView) {
    }
}
