/*
 * The constructors chain down to the three-argument one, which makes a visible view invisible.
 * draw does nothing. onMeasure sizes the view from its suggested minimum width and height, clamped
 * by the parent's measure specs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that only takes up layout space and never draws anything.
 */
@Deprecated
public class ResizableView extends View {

	@Deprecated
	public ResizableView(Context context) {
		this(context, null);
	}

	@Deprecated
	public ResizableView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Deprecated
	public ResizableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// A view that is already GONE or INVISIBLE keeps that visibility.
		if (getVisibility() == View.VISIBLE) {
			// never draw!
			setVisibility(View.INVISIBLE);
		}
	}

	@SuppressLint("MissingSuperCall")
	@Override
	@Deprecated
	public void draw(Canvas canvas) {}

	@Override
	@Deprecated
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = resolveSize(getSuggestedMinimumHeight(),
				heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * Applies the parent's spec to a desired size. UNSPECIFIED keeps the size, AT_MOST caps it and
	 * EXACTLY uses the spec size. For example, size 120 with AT_MOST 80 gives 80, and with EXACTLY
	 * 200 gives 200.
	 */
	public static int resolveSize(int size, int measureSpec) {
		int result = size;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = size;
			break;
		case MeasureSpec.AT_MOST:
			result = Math.min(size, specSize);
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
		}
		return result;
	}

}
