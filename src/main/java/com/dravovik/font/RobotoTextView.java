/*
 * Text view whose font is Roboto Regular or Roboto Black, chosen by an integer from the typeface
 * XML attribute or from setRobotoTypeface. Each constructor skips font work in the layout editor
 * and otherwise calls applyAttributes, which reads the attribute and passes its value to
 * resolveTypeface. Fonts already loaded are kept in the static TypefaceCache, so every instance
 * reuses them.
 */
package com.dravovik.font;

import android.support.v7.widget.AppCompatTextView;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dravovik.R;

public class RobotoTextView extends AppCompatTextView {

    public RobotoTextView(Context context) {
        super(context);
        if (isInEditMode()) return;
        applyAttributes(null);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        applyAttributes(attrs);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) return;
        applyAttributes(attrs);
    }

    public void setText(RobotoTextView t){}
    public final void applyAttributes(AttributeSet attrs) {
        // The fallback 13 is nonzero, so a view with no typeface attribute, or one built in code
        // with null attrs, ends up with Roboto Regular.
        int typefaceValue = 13;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RobotoTextView);
            typefaceValue = a.getInt(R.styleable.RobotoTextView_typeface, 13);
            a.recycle();
        }
        setTypeface(getStyledTypeface(typefaceValue));
    }

    /**
     * Switches the font after construction, using the same value rule as the XML attribute.
     */
    public void setRobotoTypeface(int style) {
        setTypeface(getStyledTypeface(style));
    }

    public final Typeface getStyledTypeface(int value) {
        return resolveTypeface(getContext(), value);
    }

    // 0 gives Roboto Black, any other value Roboto Regular; each font is loaded once and cached
    public static Typeface resolveTypeface(Context context, int value) {
        // For example, value 13 or 1 takes this branch; the asset is read only while the cached
        // field is still null.
        if (value != 0) {
            if (TypefaceCache.getRegularTypeface() == null) {
                TypefaceCache.setRegularTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
            }
            return TypefaceCache.getRegularTypeface();
        }
        if (TypefaceCache.getBlackTypeface() == null) {
            TypefaceCache.setBlackTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Black.ttf"));
        }
        return TypefaceCache.getBlackTypeface();
    }

    /**
     * Static storage for the two Roboto typefaces shared by all instances; each setter returns the
     * value it stored.
     */
    public static class TypefaceCache {
        public static Typeface regularTypeface;
        public static Typeface blackTypeface;

        public static Typeface getRegularTypeface() {
            return regularTypeface;
        }

        public static Typeface getBlackTypeface() {
            return blackTypeface;
        }

        public static Typeface setRegularTypeface(Typeface regularTypeface) {
            TypefaceCache.regularTypeface = regularTypeface;
            return regularTypeface;
        }

        public static Typeface setBlackTypeface(Typeface blackTypeface) {
            TypefaceCache.blackTypeface = blackTypeface;
            return blackTypeface;
        }
    }
}
