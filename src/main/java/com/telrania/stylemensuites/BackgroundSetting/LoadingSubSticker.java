package com.telrania.stylemensuites.BackgroundSetting;

import android.content.Context;
import android.widget.GridView;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class LoadingSubSticker {
    public LoadingSubSticker(Context context) {
    }

    public void loadSubCategory(GridView mGridView, int refCode) {
    }
}
