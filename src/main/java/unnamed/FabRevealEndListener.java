/*
 * When the reveal animator ends, sets the widget's reveal radius to Float.MAX_VALUE and writes the
 * info back, so the circle is large enough to cover any view size and nothing stays clipped.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.circularreveal.CircularRevealWidget;
import android.support.design.transformation.FabTransformationBehavior;

public class FabRevealEndListener extends AnimatorListenerAdapter {

    public final FabTransformationBehavior behavior;
    public final CircularRevealWidget view;

    public FabRevealEndListener(FabTransformationBehavior behavior, CircularRevealWidget view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        CircularRevealWidget.RevealInfo revealInfo = view.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        view.setRevealInfo(revealInfo);
    }
}
