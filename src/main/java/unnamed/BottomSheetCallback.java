package unnamed;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Turns drag events from the helper into position and state updates on the given
 * BottomSheetBehavior.
 */
public class BottomSheetCallback extends DragHelper.Callback {
    public final BottomSheetBehavior behavior;

    public BottomSheetCallback(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        behavior.a(top);
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        BottomSheetBehavior sheet = behavior;
        int state = sheet.l;
        boolean captured = true;
        if (state == 1) {
            return false;
        }
        if (sheet.x) {
            return false;
        }
        if (state == 3 && sheet.v == pointerId) {
            View scroll = (View) sheet.s.get();
            // A scrolled inner view keeps the drag for itself
            if (scroll != null && scroll.canScrollVertically(-1)) {
                return false;
            }
        }
        WeakReference viewRef = behavior.r;
        // Capture succeeds only when the touched child is the view held by behavior.r. A null or
        // cleared reference refuses every drag.
        return viewRef == null || viewRef.get() != child ? false : captured;
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (state == 1) {
            behavior.c(1);
        }
    }

    /**
     * Picks the position and state to settle to from the release velocity and the current position.
     */
    @Override
    public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
        // Every path that sets no other state keeps 4.
        int targetState = 4;
        int top;
        // Negative yVelocity is an upward fling, since screen y grows downward.
        if (yVelocity < 0.0F) {
            if (BottomSheetBehavior.a(behavior)) {
                top = behavior.g;
                targetState = 3;
            } else {
                int currentTop = releasedChild.getTop();
                top = behavior.h;
                if (currentTop > top) {
                    targetState = 6;
                } else {
                    top = 0;
                    targetState = 3;
                }
            }
        } else {
            BottomSheetBehavior sheet = behavior;
            // Moving to behavior.q with state 5 needs behavior.j set, behavior.a to accept the
            // child and velocity, and either a top below behavior.i or a mostly vertical fling.
            if (sheet.j && sheet.a(releasedChild, yVelocity) && (releasedChild.getTop() > behavior.i || Math.abs(xVelocity) < Math.abs(yVelocity))) {
                top = behavior.q;
                targetState = 5;
            } else if (yVelocity != 0.0F && !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                top = behavior.i;
            } else {
                // With no clear fling, the nearest candidate top wins. With currentTop 300, g 100
                // and i 600, the distances are 200 and 300, so the sheet goes to g with state 3.
                int currentTop = releasedChild.getTop();
                if (BottomSheetBehavior.a(behavior)) {
                    if (Math.abs(currentTop - behavior.g) < Math.abs(currentTop - behavior.i)) {
                        top = behavior.g;
                        targetState = 3;
                    } else {
                        top = behavior.i;
                    }
                } else {
                    BottomSheetBehavior sheetBehavior = behavior;
                    int halfExpandedTop = sheetBehavior.h;
                    if (currentTop >= halfExpandedTop) {
                        if (Math.abs(currentTop - halfExpandedTop) < Math.abs(currentTop - behavior.i)) {
                            top = behavior.h;
                            targetState = 6;
                        } else {
                            top = behavior.i;
                        }
                    } else if (currentTop >= Math.abs(currentTop - sheetBehavior.i)) {
                        top = behavior.h;
                        targetState = 6;
                    } else {
                        top = 0;
                        targetState = 3;
                    }
                }
            }
        }
        // A true result means the view still has to travel, so state 2 is set and the posted
        // runnable applies targetState later. False means the view is already in place.
        if (behavior.m.settleCapturedViewAt(releasedChild.getLeft(), top)) {
            behavior.c(2);
            ViewHelper.postOnAnimation(releasedChild, behavior.new c(releasedChild, targetState));
        } else {
            behavior.c(targetState);
        }
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        int expandedOffset = BottomSheetBehavior.b(behavior);
        BottomSheetBehavior sheet = behavior;
        // The drag is kept between b(behavior) and either q or i, depending on j;
        // getViewVerticalDragRange uses the same bound.
        return MathHelper.clamp(top, expandedOffset, sheet.j ? sheet.q : sheet.i);
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        BottomSheetBehavior sheet = behavior;
        if (sheet.j) {
            return sheet.q;
        }
        return sheet.i;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Returning the current left pins the sheet horizontally, so drags move it only
        // vertically.
        return child.getLeft();
    }
}
