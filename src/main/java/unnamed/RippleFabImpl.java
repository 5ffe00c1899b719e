package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ripple-based {@link FabImpl} that animates elevation with a StateListAnimator.
 */
public class RippleFabImpl extends FabImpl {

    public InsetDrawable insetDrawable;

    public RippleFabImpl(FabView view, ShadowViewDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public float getElevation() {
        return view.getElevation();
    }

    @Override
    public void onElevationsChanged(float elevation, float hoveredTranslationZ, float pressedTranslationZ) {
        // API 21 gets no StateListAnimator, and onDrawableStateChanged applies the values
        // directly.
        if (android.os.Build.VERSION.SDK_INT == 21) {
            view.refreshDrawableState();
        } else {
            // A StateListAnimator uses the first matching state set, so pressed must stay ahead of
            // focused and hovered.
            StateListAnimator stateList = new StateListAnimator();

            stateList.addState(PRESSED_STATE_SET, createElevationAnimator(elevation, pressedTranslationZ));
            stateList.addState(FOCUSED_STATE_SET, createElevationAnimator(elevation, hoveredTranslationZ));
            stateList.addState(HOVERED_STATE_SET, createElevationAnimator(elevation, hoveredTranslationZ));
            stateList.addState(HOVERED_FOCUSED_STATE_SET, createElevationAnimator(elevation, hoveredTranslationZ));

            AnimatorSet set = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            // When disabled, the elevation jumps with zero duration, then translationZ is animated
            // to 0.
            animators.add(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0));

            // On API 22 to 24 an extra 100 ms step holds translationZ at its current value before
            // it drops to 0, so this transition takes 200 ms there instead of 100.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ()).setDuration(100));
            }

            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0).setDuration(100));
            set.playSequentially(animators.toArray(new Animator[0]));
            set.setInterpolator(FabImpl.ANIM_INTERPOLATOR);
            stateList.addState(DISABLED_STATE_SET, set);
            Animator duration = createElevationAnimator(0f, 0f);
            // DEFAULT_STATE_SET matches any state, so it must be added last.
            stateList.addState(DEFAULT_STATE_SET, duration);

            view.setStateListAnimator(stateList);
        }
        // The compat padding depends on the elevations, so it is recomputed after they change.
        if (shadowView.usesCompatPadding()) {
            updatePadding();
        }
    }

    /**
     * Creates an Animator that sets the elevation immediately and animates the Z translation.
     *
     * @param elevation    the base elevation
     * @param translationZ the target translation Z
     * @return the generated animator
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        // The elevation is set at once while translationZ animates over 100 ms in parallel.
        set.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0))
                .with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ).setDuration(100));
        set.setInterpolator(FabImpl.ANIM_INTERPOLATOR);
        return set;
    }

    @Override
    public void onDrawableStateChanged(int[] state) {
        if (android.os.Build.VERSION.SDK_INT == 21) { // No StateListAnimator is set on API 21, so states are applied directly.
            if (view.isEnabled()) {
                view.setElevation(elevation);
                if (view.isPressed()) {
                    view.setTranslationZ(pressedTranslationZ);
                } else if (view.isFocused() || view.isHovered()) {
                    view.setTranslationZ(hoveredTranslationZ);
                } else {
                    view.setTranslationZ(0);
                }
            } else {
                view.setElevation(0);
                view.setTranslationZ(0);
            }
        }
    }

    @Override
    public void onPressedChanged() {
        updatePadding();
    }

    @Override
    public void getPadding(Rect rect) {
        if (shadowView.usesCompatPadding()) {
            float radius = shadowView.getRadius();
            // The padding is sized for the largest shadow, the resting elevation plus the pressed
            // Z, and rounded up to whole pixels.
            float maxShadowSize = getElevation() + pressedTranslationZ;
            int hPadding = (int) Math.ceil(ShadowMath.getHorizontalPadding(maxShadowSize, radius, false));
            int vPadding = (int) Math.ceil(ShadowMath.getVerticalPadding(maxShadowSize, radius, false));
            rect.set(hPadding, vPadding, hPadding, vPadding);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onCompatShadowChanged() {
        // do nothing
    }

    @Override
    public void setBackground(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode,
                       ColorStateList rippleColor, int borderWith) {
        // The shape is wrapped so a tint can be applied. The tint mode is changed only when one is
        // given.
        wrappedShape = DrawableCompat.wrap(getShape());
        DrawableCompat.setTintList(wrappedShape, backgroundTint);
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(wrappedShape, backgroundTintMode);
        }

        final Drawable rippleContent;
        if (borderWith > 0) {
            borderDrawable = createBorderDrawable(borderWith, backgroundTint);
            // LayerDrawable draws in array order, so the border sits beneath the shape.
            rippleContent = new LayerDrawable(new Drawable[]{borderDrawable, wrappedShape});
        } else {
            borderDrawable = null;
            rippleContent = wrappedShape;
        }

        // With a null mask, the ripple is clipped by its content layers.
        rippleDrawable = new RippleDrawable(RippleColors.toRippleColor(rippleColor), rippleContent, null);
        backgroundDrawable = rippleDrawable;
        shadowView.setBackgroundDrawable(backgroundDrawable);
    }

    @Override
    public void setRippleColor(ColorStateList rippleColor) {
        // If no RippleDrawable has been built yet, the base class handles the color.
        if (rippleDrawable instanceof RippleDrawable) {
            ((RippleDrawable) rippleDrawable).setColor(RippleColors.toRippleColor(rippleColor));
        } else {
            super.setRippleColor(rippleColor);
        }
    }

    @Override
    public void setPaddingInsets(Rect insets) {
        if (shadowView.usesCompatPadding()) {
            // Under compat padding, the ripple is inset so it stays inside the shadow padding.
            insetDrawable = new InsetDrawable(rippleDrawable, insets.left, insets.top, insets.right,
                    insets.bottom);
            shadowView.setBackgroundDrawable(insetDrawable);
        } else {
            shadowView.setBackgroundDrawable(rippleDrawable);
        }
    }

    @Override
    public boolean requiresShadow() {
        // Elevation draws the shadow here, so no compat shadow is needed.
        return false;
    }

    @Override
    public GradientDrawable newShapeDrawable() {
        return new StatefulGradientDrawable();
    }

    @Override
    public ShadowDelegate newShadowDelegate() {
        return new ShadowDelegateImpl();
    }

    /**
     * A gradient drawable that is also stateful.
     */
    static class StatefulGradientDrawable extends GradientDrawable {
        /**
         * Reporting stateful makes the view pass state changes to this drawable even when its
         * colors have no states.
         */
        @Override
        public boolean isStateful() {
            return true;
        }
    }
}
