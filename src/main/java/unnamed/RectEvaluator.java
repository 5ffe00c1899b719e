/*
 * Interpolates each edge linearly from start to end for the fraction v. It fills reuseRect when
 * that field is set, and otherwise returns a new Rect.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {

    public Rect reuseRect;

    @Override
    public Rect evaluate(float v, Rect start, Rect end) {

        int startLeft = start.left;
        int startTop = start.top;
        int startRight = start.right;
        int startBottom = start.bottom;
        int endLeft = end.left;
        int endTop = end.top;
        int endRight = end.right;
        int endBottom = end.bottom;

        // The cast truncates toward zero: left going from 0 to 10 at v 0.25 gives 2, not 2.5.
        int newLeft = startLeft + (int) ((endLeft - startLeft) * v);
        int newTop = startTop + (int) ((endTop - startTop) * v);
        int newRight = startRight + (int) ((endRight - startRight) * v);
        int newBottom = startBottom + (int) ((endBottom - startBottom) * v);

        // With reuseRect set, every call returns the same object, so callers must copy it before
        // the next evaluate.
        if (reuseRect == null) {
            return new Rect(newLeft, newTop, newRight, newBottom);
        } else {
            reuseRect.set(newLeft, newTop, newRight, newBottom);
            return reuseRect;
        }
    }
}
