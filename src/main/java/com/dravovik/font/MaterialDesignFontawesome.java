/*
 * Renders its text in a custom font read from the app's assets. Each constructor chains to the
 * three-argument one, which skips font loading when the view is shown in the layout editor and
 * otherwise calls loadTypeface.
 */
package com.dravovik.font;

import android.support.v7.widget.AppCompatTextView;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;


public class MaterialDesignFontawesome extends AppCompatTextView {

    /**
     * Static, so the first instance to load the font stores it here and later instances reuse it
     * without reading the asset again.
     */
    public static Typeface typeface;

    public MaterialDesignFontawesome(Context context) {
        this(context, null);
    }

    public MaterialDesignFontawesome(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialDesignFontawesome(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) return;
        loadTypeface();
    }
    public final void loadTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(
                    getContext().getAssets(), "iconify/android-awesome.ttf");
        }
        setTypeface(typeface);
    }
}
