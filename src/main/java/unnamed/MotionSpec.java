/*
 * Builds a table of animation timings from an animator resource. fromTypedArray reads a resource
 * id and fromResource inflates it. fromAnimators and addAnimator then record the start delay,
 * duration and interpolator of each ObjectAnimator. getTotalDuration gives the latest end time
 * across all the timings.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.animation.MotionTiming;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds animation timings keyed by property name.
 */
public class MotionSpec {

  /**
   * putTiming replaces any entry with the same name, so when two animators share a property the
   * later one wins.
   */
  public final SimpleArrayMap<String, MotionTiming> timings = new SimpleArrayMap<>();

  /**
   * Throws IllegalArgumentException for an unknown name, so callers check hasTiming first.
   */
  public MotionTiming getTiming(String propertyName) {
    if (!hasTiming(propertyName)) {
      throw new IllegalArgumentException();
    }
    return timings.get(propertyName);
  }

  public boolean hasTiming(String propertyName) {
    // A name mapped to null counts as absent.
    return timings.get(propertyName) != null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing classes means an instance of a subclass never equals a plain MotionSpec, even with
    // the same timings.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MotionSpec that = (MotionSpec) o;
    return timings.equals(that.timings);
  }

  @Override
  public int hashCode() {
    return timings.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    result.append('\n');
    result.append(MotionSpec.class.getName()).append('{');
    // The identity hash makes the output differ between instances that are equal.
    result.append(Integer.toHexString(System.identityHashCode(this)));
    result.append(" timings: ").append(timings);
    result.append("}\n");
    return result.toString();
  }

  public void putTiming(String propertyName, MotionTiming timing) {
    timings.put(propertyName, timing);
  }

  /**
   * Takes the maximum end time, not the sum. Timings of (delay 100, duration 200) and (0, 250)
   * give 300, and an empty spec gives 0.
   */
  public long getTotalDuration() {
    long total = 0;
    for (int i = 0, size = timings.size(); i < size; i++) {
      MotionTiming timing = timings.valueAt(i);
      total = Math.max(total, timing.getDelay() + timing.getDuration());
    }
    return total;
  }

  public static MotionSpec fromTypedArray(Context context, TypedArray array, int spec) {
    // Returns null when the attribute is absent or does not hold a resource id.
    if (!array.hasValue(spec)) {
      return null;
    }
    int animatorResId = array.getResourceId(spec, 0);
    if (animatorResId == 0) {
      return null;
    }
    return fromResource(context, animatorResId);
  }

  public static MotionSpec fromResource(Context context, int id) {
    try {
      Animator animator = AnimatorInflater.loadAnimator(context, id);
      // Only the direct children of a set are read. A nested set among them makes addAnimator
      // throw, which the catch below turns into null.
      if (animator instanceof AnimatorSet) {
        List<Animator> animators = ((AnimatorSet) animator).getChildAnimations();
        return fromAnimators(animators);
      } else if (animator != null) {
        List<Animator> animators = new ArrayList<>();
        animators.add(animator);
        return fromAnimators(animators);
      }
    } catch (Exception e) {
      // Any failure is logged with the id in hex and falls through to null. A null animator from
      // loadAnimator also ends at null.
      Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
    }

    return null;
  }

  public static MotionSpec fromAnimators(List<Animator> animators) {
    MotionSpec spec = new MotionSpec();
    for (int i = 0, size = animators.size(); i < size; i++) {
      addAnimator(spec, animators.get(i));
    }
    return spec;
  }

  public static void addAnimator(MotionSpec spec, Animator animator) {
    if (animator instanceof ObjectAnimator) {
      ObjectAnimator objectAnimator = (ObjectAnimator) animator;
      spec.putTiming(objectAnimator.getPropertyName(), new MotionTiming(objectAnimator.getStartDelay(), objectAnimator.getDuration(), objectAnimator.getInterpolator()));
    } else {
      // Called through fromResource, this exception becomes a logged null. Direct callers of
      // fromAnimators receive it.
      throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
    }
  }
}
