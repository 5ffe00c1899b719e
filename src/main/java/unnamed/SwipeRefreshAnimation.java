/*
 * Each frame calls moveToStart with the interpolated time from 0 to 1, so the layout does the
 * moving itself and the Transformation is left untouched.
 */
package unnamed;

import unnamed.SwipeRefreshOwner.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation that passes its interpolated time on to the {@link SwipeRefreshLayout}.
 */
public class SwipeRefreshAnimation extends Animation {
	public final SwipeRefreshLayout refreshLayout;

	public SwipeRefreshAnimation(SwipeRefreshLayout refreshLayout) {
		super();
		this.refreshLayout = refreshLayout;
	}

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
		refreshLayout.moveToStart(interpolatedTime);
	}
}
