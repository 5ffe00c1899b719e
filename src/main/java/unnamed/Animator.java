/*
 * Base for animators that keep an optional list of TransitionListener objects; subclasses must
 * supply setDuration and isSeekable, while start, end and reset do nothing unless overridden. The
 * list is created by the first addListener and set back to null when the last listener is removed.
 * clone gives the copy a list of its own that holds the same listener objects.
 */
package unnamed;

import java.util.ArrayList;

public abstract class Animator implements Cloneable {
   public ArrayList<TransitionListener> listeners = null;

   public abstract Animator setDuration(long duration);

   public void addListener(TransitionListener listener) {
      if(this.listeners == null) {
         this.listeners = new ArrayList<TransitionListener>();
      }

      this.listeners.add(listener);
   }

   public void removeListener(TransitionListener listener) {
      if(this.listeners != null) {
         this.listeners.remove(listener);
         if(this.listeners.size() == 0) {
            this.listeners = null;
         }

      }
   }

   /**
    * Returns the live list rather than a copy, and null while no listener is registered, so
    * callers must check for null.
    */
   public ArrayList<TransitionListener> getListeners() {
      return this.listeners;
   }

   public void start() {
   }

   public void end() {
   }

   public abstract boolean isSeekable();

   public void reset() {
   }

   @Override
   public Animator clone() {
      try {
         Animator animator = (Animator)super.clone();
         if(this.listeners != null) {
            ArrayList<TransitionListener> cloneListeners = this.listeners;
            // A fresh list means adding or removing listeners on the clone leaves the original's
            // list unchanged.
            animator.listeners = new ArrayList<Animator.TransitionListener>();
            int numListeners = cloneListeners.size();

            for(int i = 0; i < numListeners; ++i) {
               animator.listeners.add(cloneListeners.get(i));
            }
         }
         return animator;
      } catch (CloneNotSupportedException e) {
         // Cannot happen in practice because the class implements Cloneable, so super.clone does
         // not throw here.
         throw new AssertionError();
      }
   }

   public interface TransitionListener {
      void onTransitionStart(Animator animator);

      void onTransitionEnd(Animator animator);

      void onTransitionPause(Animator animator);

      void onTransitionResume(Animator animator);
   }
}
