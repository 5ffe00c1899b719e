/*
 * Renders its text in a font taken from the app's assets. Every constructor ends in the
 * three-argument one, which skips font setup in the layout editor and otherwise runs loadTypeface.
 */
package com.dravovik.font;

import android.support.v7.widget.AppCompatTextView;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;


public class MaterialDesignSimplelineicons extends AppCompatTextView {

    /**
     * Class-wide cache: set by whichever instance loads first, then passed to setTypeface by all
     * others without reopening the asset.
     */
    public static Typeface typeface;

    public MaterialDesignSimplelineicons(Context context) {
        this(context, null);
    }

    public MaterialDesignSimplelineicons(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialDesignSimplelineicons(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) return;
        loadTypeface();
    }
    public final void loadTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(
                    getContext().getAssets(),"iconify/android-simple.ttf" );
        }
        setTypeface(typeface);
    }
}
