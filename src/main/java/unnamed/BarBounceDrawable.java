/*
 * Draws four rounded bars and pulses the size of each one between 1 and 0.4, with a separate
 * looping animator per bar. draw reads scales[i], and each bar's animator gets a listener that is
 * given the drawable and that index i.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class BarBounceDrawable extends BaseIndicator {
    public float[] scales = new float[]{1, 1, 1, 1, 1};

    @Override
    public void draw(Canvas canvas, Paint paint) {

        float gap = (float) (getWidth() / 9);
        float cy = (float) (getHeight() / 2);
        for (int i = 0; i < 4; i++) {
            canvas.save();
            // Bar i is centred at (2i + 1.5) gaps. With a width of 90, gap is 10, so the bars sit
            // at x 15, 35, 55 and 75, each one gap wide and 80% of the height tall.
            canvas.translate(((float) ((i * 2) + 2)) * gap - (0.5f * gap), cy);
            canvas.scale(this.scales[i], this.scales[i]);
            canvas.drawRoundRect(new RectF(-(gap / 2.0f), (-this.getHeight()) / 2.5f, gap / 2.0f, this.getHeight() / 2.5f), 5, 5, paint);
            canvas.restore();
        }
    }

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        // The unequal durations and delays keep the bars out of step. A repeat count of -1 loops
        // forever, and each animator is started here before it is returned.
        long[] durations = new long[]{1260, 430, 1010, 730};
        long[] delays = new long[]{770, 290, 280, 740};

        for (int i = 0; i < 4; i++) {
            ValueAnimator propertyAnimator = ValueAnimator.ofFloat(new float[]{1, 0.4f, 1});
            propertyAnimator.setDuration(durations[i]);
            propertyAnimator.setRepeatCount(-1);
            propertyAnimator.setStartDelay(delays[i]);
            propertyAnimator.addUpdateListener(new BarUpdateListener(this, i));
            propertyAnimator.start();
            animators.add(propertyAnimator);
        }

        return animators;
    }
}
