package com.telrania.stylemensuites.TextSticker;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class FontProvider {
    public FontProvider(Resources resources) {
    }

    public List<String> getFontNames() {
        return new ArrayList<>();
    }
}
