/*
 * Draws a loading indicator as a 3×3 grid of dots whose alpha values pulse out of step.
 * createAnimators starts nine endlessly repeating animators, one per dot, each with its own
 * duration and start delay and an update listener built with this drawable and the dot's index.
 * Each draw call paints every dot with the alpha currently stored for it in alphas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class DotsLoadingDrawable
        extends BaseIndicator
{
    /**
     * One alpha per dot in row-major order, indexed row * 3 + column; every dot starts fully
     * opaque.
     */
    public int[] alphas = {255, 255, 255, 255, 255, 255, 255, 255, 255};
    
    @Override
    public void draw(Canvas canvas, Paint paint)
    {
        // Three diameters take the width minus 16, which leaves two 4-pixel gaps and 8 pixels of
        // margin; width 100 gives radius 14.
        float radius = (getWidth() - 16.0F) / 6.0F;
        // Centre of the first column: half the width minus one diameter and one gap, so width 100
        // gives 50 - 32 = 18.
        float x = getWidth() / 2 - (radius * 2.0F + 4.0F);
        // Uses the width, not the height, so the grid is laid out as if the bounds were square.
        float y = getWidth() / 2 - (radius * 2.0F + 4.0F);
        int row = 0;
        while (row < 3)
        {
            int column = 0;
            while (column < 3)
            {
                canvas.save();
                // Each column steps one diameter plus a 4-pixel gap; with width 100 the centres
                // fall at 18, 50 and 82.
                float translateX = x + column * radius * 2.0F + column * 4.0F;
                float translateY = y + row * radius * 2.0F + row * 4.0F;
                canvas.translate(translateX, translateY);
                paint.setAlpha(alphas[(row * 3 + column)]);
                canvas.drawCircle(0.0F, 0.0F, radius, paint);
                canvas.restore();
                column++;
            }
            row++;
        }
    }
    
    @Override
    public List<Animator> createAnimators()
    {
        final List<Animator> animators = new ArrayList();
        // Entry i of each array belongs to the dot at alphas index i.
        int[] durations = {960, 930, 1190, 1130, 1340, 940, 1200, 820, 1190};
        int[] delays = {360, 400, 680, 410, 710, -150, -120, 10, 320};
        int i = 0;
        ValueAnimator animator;
        while (i < 9)
        {
            // Alpha dips from 255 to 168 and back each cycle; a repeat count of -1 makes it repeat
            // indefinitely.
            animator = ValueAnimator.ofInt(new int[] { 255, 168, 255 });
            animator.setDuration(durations[i]);
            animator.setRepeatCount(-1);
            animator.setStartDelay(delays[i]);
            animator.addUpdateListener(new DotAlphaUpdateListener(this, i));
            // Animators are started here, so calling this method already sets the dots pulsing.
            animator.start();
            animators.add(animator);
            i++;
        }
        return animators;
    }
}
