/*
 * Lists font names with the platform's one-line item and sets each row's typeface through the
 * FontProvider, which caches them.
 */
package com.telrania.stylemensuites.TextSticker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each font name in its own font.
 */
public class FontsAdapter extends ArrayAdapter<String> {
    private FontProvider fontProvider;

    public FontsAdapter(Context context, List<String> fontNames, FontProvider fontProvider) {
        super(context, android.R.layout.simple_list_item_1, fontNames);
        this.fontProvider = fontProvider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1 has a TextView as its root, so the cast holds.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        // Set on every call, because a recycled row still carries the font of its earlier
        // position.
        textView.setTypeface(fontProvider.getTypeface(getItem(position)));
        return textView;
    }
}
