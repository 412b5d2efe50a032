/*
 * Lists a fixed set of three font names and turns a name into a Typeface loaded from assets,
 * keeping each one after it is loaded.
 */
package com.telrania.stylemensuites.TextSticker;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fonts shipped at the root of assets, each as name + ".ttf".
 */
public class FontProvider {
    /**
     * Arrays.asList gives a fixed-size list, and getFontNames returns it as is, so callers cannot
     * add or remove names.
     */
    private static final List<String> FONT_NAMES = Arrays.asList("DejaVuSans", "DejaVuSerif", "DejaVuSansMono");
    private final Map<String, Typeface> typefaces = new HashMap<>();
    private Resources resources;

    public FontProvider(Resources resources) {
        this.resources = resources;
    }

    public List<String> getFontNames() {
        return FONT_NAMES;
    }

    public Typeface getTypeface(String fontName) {
        // A miss loads the asset and caches it, so later calls with that name return the same
        // Typeface. The cache belongs to this instance.
        Typeface typeface = typefaces.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(resources.getAssets(), fontName + ".ttf");
            typefaces.put(fontName, typeface);
        }
        return typeface;
    }
}
