/*
 * Shows background stickers in a grid when a network connection is available, and only a toast
 * when it is not. onCreateView inflates first_frag, shows the sticker grid, hides the category
 * grid and hands both grids to LoadingSticker.getDetail to fill. The ImageUtils network check runs
 * on each view creation.
 */
package com.telrania.stylemensuites;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.telrania.stylemensuites.BackgroundSetting.LoadingSticker;
import com.telrania.stylemensuites.utils.ImageUtils;

@SuppressLint("ValidFragment")
public class BackgroundFragment extends Fragment {
    GridView stickerGridView, stickerGridViewCategory;
    Context context;

    /**
     * The Context comes through the constructor instead of arguments, which is why ValidFragment
     * is suppressed. The framework recreates the fragment through the empty constructor; it then
     * takes its activity as the Context.
     */
    @SuppressLint("ValidFragment")
    public BackgroundFragment(Context ctx) {
        context = ctx;
    }

    public BackgroundFragment() {
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This has to run before ImageUtils and LoadingSticker are built, since both take the
        // context.
        if (context == null) context = getActivity();
        View v = inflater.inflate(R.layout.first_frag, container, false);
        stickerGridView = (GridView) v.findViewById(R.id.stickerGridView);
        stickerGridViewCategory = (GridView) v.findViewById(R.id.stickerGridViewCategory);
        ImageUtils imageUtils = new ImageUtils(context);
        if (imageUtils.isNetworkAvailable()) {
            stickerGridView.setVisibility(View.VISIBLE);
            stickerGridViewCategory.setVisibility(View.GONE);
            LoadingSticker loadingSticker = new LoadingSticker(context);
            loadingSticker.getDetail(stickerGridView, stickerGridViewCategory);
        } else {
            // Without a network nothing is loaded, and both grids keep the visibility set in the
            // layout.
            Toast.makeText(context, "Enable internet for backgrounds", Toast.LENGTH_SHORT).show();
        }


        return v;
    }

}
