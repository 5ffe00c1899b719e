/*
 * Draws a loading indicator made of two filled 270-degree wedges around the centre and a dot that
 * slides and fades. createAnimators builds and starts four repeating 650 ms animators, each given
 * a listener built with this drawable. draw reads the public fields rotation, secondRotation,
 * circleX and alpha, which the static update methods set, and paints the wedges first and the dot
 * on top.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class CircleLoaderDrawable extends BaseIndicator {


    //弧形旋转角度
    public float rotation;
    //圆点坐标
    public float circleX;
    //圆点透明度
    public int alpha;
    //第二个弧形的旋转角度
    public float secondRotation;

    /**
     * Each static update method stores the value in the given drawable and returns it unchanged.
     */
    public static float updateCircleX(CircleLoaderDrawable drawable, float circleX) {
        drawable.circleX = circleX;
        return circleX;
    }

    public static float updateRotation(CircleLoaderDrawable drawable, float rotation) {
        drawable.rotation = rotation;
        return rotation;
    }

    public static float updateSecondRotation(CircleLoaderDrawable drawable, float secondRotation) {
        drawable.secondRotation = secondRotation;
        return secondRotation;
    }

    public static int updateAlpha(CircleLoaderDrawable drawable, int alpha) {
        drawable.alpha = alpha;
        return alpha;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        drawArcs(canvas,paint);

        drawDot(canvas,paint);
    }

    public final void drawDot(Canvas canvas,Paint paint){
        // The radius is one eleventh of the width, e.g. 10 for a width of 110; createAnimators
        // uses the same formula for the dot's start point.
        final float radius=getWidth()/11;
        paint.setAlpha(alpha);
        canvas.drawCircle(circleX,getHeight()/2,radius,paint);
    }
    /**
     * 第一个弧形为0~270度，第二个弧形为90~360度
     */
    public final void drawArcs(Canvas canvas, Paint paint){
        // The canvas is moved to the centre before rotating, so each wedge spins about the centre
        // and not the top-left corner.
        float translateX=getWidth()/2;
        float translateY=getHeight()/2;
        canvas.save();
        canvas.translate(translateX,translateY);
        canvas.rotate(rotation);
        // The paint is shared with drawDot, which leaves the dot's faded alpha on it, so alpha is
        // reset to full before each wedge.
        paint.setAlpha(0xFF);
        // The oval reaches half the size divided by 1.7 each way, e.g. width 170 gives x from -50
        // to 50; useCenter true closes the arc into a pie wedge.
        canvas.drawArc(new RectF(-translateX/1.7f,
                -translateY/1.7f,
                translateX/1.7f,
                translateY/1.7f),0,270,true,paint);
        // Restoring before the second save drops the first rotation, so the second wedge turns
        // only by secondRotation.
        canvas.restore();
        canvas.save();
        canvas.translate(translateX,translateY);
        canvas.rotate(secondRotation);
        paint.setAlpha(0xFF);
        canvas.drawArc(new RectF(-translateX/1.7f,
                -translateY/1.7f,
                translateX/1.7f,
                translateY/1.7f),90,270,true,paint);
        canvas.restore();
    }

    @Override
    public List<Animator> createAnimators() {
        List<Animator> list=new ArrayList<>();
         final float radius=getWidth()/11;
        // The dot runs from the right edge minus its radius to the centre, e.g. with width 110 and
        // radius 10 it goes from 100 to 55.
        ValueAnimator anim1= ValueAnimator.ofFloat(new float[]{getWidth()-radius,getWidth()/2});
        anim1.setDuration(650L);
        anim1.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 is ValueAnimator.INFINITE.
        anim1.setRepeatCount(-1);
        anim1.addUpdateListener(new CircleXUpdater(this));
        anim1.start();

        ValueAnimator anim2= ValueAnimator.ofInt(new int[]{0xff,122});
        anim2.setDuration(650L);
        anim2.setRepeatCount(-1);
        anim2.addUpdateListener(new AlphaUpdater(this));
        anim2.start();

        // The two wedge rotations swing 0 to 45 and back and 0 to -45 and back, in opposite
        // directions, over the same 650 ms as the dot.
        ValueAnimator anim3= ValueAnimator.ofFloat(new float[]{0,45, 0});
        anim3.setDuration(650L);
        anim3.setRepeatCount(-1);
        anim3.addUpdateListener(new ProgressAnimationListener(this));

        anim3.start();

        ValueAnimator anim4= ValueAnimator.ofFloat(new float[]{0,-45, 0});
        anim4.setDuration(650L);
        anim4.setRepeatCount(-1);
        anim4.addUpdateListener(new SecondRotationUpdater(this));
        anim4.start();

        list.add(anim1);
        list.add(anim2);
        list.add(anim3);
        list.add(anim4);
        return list;
    }
}
