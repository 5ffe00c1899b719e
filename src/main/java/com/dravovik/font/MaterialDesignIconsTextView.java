/*
 * Renders its text in a font read from the app's assets. The one- and two-argument constructors
 * delegate to the three-argument one, which returns early in the layout editor and otherwise
 * applies the font through loadTypeface.
 */
package com.dravovik.font;

import android.support.v7.widget.AppCompatTextView;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;


public class MaterialDesignIconsTextView extends AppCompatTextView {

    /**
     * Shared by all instances: loadTypeface fills it while it is null, and every later call reuses
     * the same typeface.
     */
    public static Typeface typeface;

    public MaterialDesignIconsTextView(Context context) {
        this(context, null);
    }

    public MaterialDesignIconsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialDesignIconsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) return;
        loadTypeface();
    }
    public final void loadTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(
                    getContext().getAssets(), "fonts/MD.ttf");
        }
        setTypeface(typeface);
    }
}
