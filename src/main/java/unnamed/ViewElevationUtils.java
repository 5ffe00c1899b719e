/*
 * Sets up view elevation with the platform outline and StateListAnimator APIs, which need API 21
 * or later. It either inflates the animator named by a view's stateListAnimator attribute, or
 * builds one in code whose target elevation depends on the enabled, liftable and lifted states.
 */
package unnamed;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.dravovik.R;

public class ViewElevationUtils {
    /**
     * Has one entry, so the styled attribute array read from it is looked up at index 0.
     */
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};

    public static void setBoundsOutline(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    public static void loadStateListAnimator(View view, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        Context context = view.getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, STATE_LIST_ANIMATOR_ATTRS, defStyleAttr, defStyleRes);
        try {
            // The view's animator is replaced only when the attribute is present; otherwise the
            // current animator is kept. The finally block recycles the array even if inflating
            // throws.
            if (typedArray.hasValue(0)) {
                view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, typedArray.getResourceId(0, 0)));
            }
        } finally {
            typedArray.recycle();
        }
    }

    public static void setElevationStateAnimator(View view, float elevation) {
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // Enabled, liftable and not lifted (negative state) means zero elevation, before the
        // general enabled state can match.
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted}, ObjectAnimator.ofFloat(view, "elevation", new float[]{0.0f}).setDuration(duration));
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled}, ObjectAnimator.ofFloat(view, "elevation", new float[]{elevation}).setDuration(duration));
        // The empty state set matches anything left over, such as a disabled view, and drops the
        // elevation to 0 at once because its duration is 0. For setElevationStateAnimator(view,
        // 8f), an enabled view that is lifted or not liftable animates to 8.
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", new float[]{0.0f}).setDuration(0));
        view.setStateListAnimator(stateListAnimator);
    }
}
