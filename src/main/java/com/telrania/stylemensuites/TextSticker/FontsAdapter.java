package com.telrania.stylemensuites.TextSticker;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class FontsAdapter extends ArrayAdapter<String> {
    public FontsAdapter(Context context, List<String> fontNames, FontProvider fontProvider) {
        super(context, android.R.layout.simple_list_item_1, fontNames);
    }
}
