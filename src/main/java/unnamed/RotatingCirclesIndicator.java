/*
 * Draws a loading indicator made of five equal circles, two along the top and three along the
 * bottom, and spins its target around the X axis without end.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import java.util.ArrayList;
import java.util.List;

public class RotatingCirclesIndicator extends BaseIndicator {
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Every size follows the width. With a width of 100, the radius is 10, the top circles are
        // centred at x 25 and 75 with y 20, and the bottom ones at x 10, 50 and 90 with y equal to
        // the height minus 20.
        float radius = getWidth() / 10;
        canvas.drawCircle(getWidth() / 4, 2.0f * radius, radius, paint);
        canvas.drawCircle((getWidth() * 3) / 4, 2.0f * radius, radius, paint);
        canvas.drawCircle(radius, getHeight() - (2.0f * radius), radius, paint);
        canvas.drawCircle(getWidth() / 2, getHeight() - (2.0f * radius), radius, paint);
        canvas.drawCircle(getWidth() - radius, getHeight() - (2.0f * radius), radius, paint);
    }

    @Override
    public List<Animator> createAnimators() {
        PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat("rotationX", new float[]{0.0f, 360.0f});
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(getTarget(), new PropertyValuesHolder[]{rotation});
        animator.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 is ObjectAnimator.INFINITE, so each linear 0 to 360 degree turn
        // takes 1.5 seconds and repeats until the animator is stopped. It is started here, before
        // the list is returned.
        animator.setRepeatCount(-1);
        animator.setDuration(1500L);
        animator.start();
        ArrayList<Animator> arrayList = new ArrayList<>();
        arrayList.add(animator);
        return arrayList;
    }
}
