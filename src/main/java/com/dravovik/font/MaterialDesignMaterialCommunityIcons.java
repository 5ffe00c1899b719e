/*
 * Renders its text in a font loaded from the app's assets. The constructors chain down to the
 * three-argument form, which does nothing more in the layout editor and otherwise calls
 * loadTypeface to set the font.
 */
package com.dravovik.font;

import android.support.v7.widget.AppCompatTextView;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;


public class MaterialDesignMaterialCommunityIcons extends AppCompatTextView {

    /**
     * Static cache filled on the first loadTypeface call, so the asset is read only while this is
     * still null and later views share the result.
     */
    public static Typeface typeface;

    public MaterialDesignMaterialCommunityIcons(Context context) {
        this(context, null);
    }

    public MaterialDesignMaterialCommunityIcons(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialDesignMaterialCommunityIcons(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) return;
        loadTypeface();
    }
    public final void loadTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(
                    getContext().getAssets(),"iconify/android-comm.ttf" );
        }
        setTypeface(typeface);
    }
}
