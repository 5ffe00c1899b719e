package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

public class FloatUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressTarget target;

    public FloatUpdateListener(ProgressTarget target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float. Progress is stored first so that the redraw reads
        // the new value.
        this.target.progress = ((Float) animation.getAnimatedValue()).floatValue();
        this.target.postInvalidate();
    }
}
