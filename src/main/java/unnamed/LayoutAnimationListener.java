/*
 * Feeds each frame's float value to the layout's collapsing text helper as its expansion fraction.
 */
package unnamed;

import android.animation.ValueAnimator;
import unnamed.TextInputOwner.TextInputLayout;

public class LayoutAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final TextInputLayout layout;

    public LayoutAnimationListener(TextInputLayout layout) {
        this.layout= layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The unboxing cast needs an animator that produces Float values, such as one from
        // ofFloat.
        float value = (float) animation.getAnimatedValue();
        layout.collapsingTextHelper.setExpansionFraction(value);
    }
}
