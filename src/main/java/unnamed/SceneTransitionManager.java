package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Starts transitions on scene roots. Each root has at most one pending transition, and running
 * ones are tracked per thread.
 */
public class SceneTransitionManager {

    public SceneTransitionManager() {
    }

    public static Dispatcher DEFAULT_TRANSITION = new DefaultTransition();
    /**
     * Per-thread map held weakly, so it can be collected; getRunningTransitions rebuilds it when
     * needed.
     */
    public static ThreadLocal<WeakReference<ViewMap<ViewGroup,
            ArrayList<Dispatcher>>>> RUNNING_TRANSITIONS = new ThreadLocal<>();
    /**
     * Roots waiting for their next pre-draw. While a root is listed, beginTransition ignores it.
     */
    public static ArrayList<ViewGroup> PENDING_ROOTS = new ArrayList();

    /**
     * Never returns null. It creates and stores a new map if none exists or the old one was
     * collected.
     */
    public static ViewMap<ViewGroup, ArrayList<Dispatcher>> getRunningTransitions() {
        WeakReference<ViewMap<ViewGroup, ArrayList<Dispatcher>>> runningTransitions = (WeakReference) RUNNING_TRANSITIONS.get();
        if (runningTransitions != null) {
            ViewMap<ViewGroup, ArrayList<Dispatcher>> transitions = (ViewMap) runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }
        ViewMap<ViewGroup, ArrayList<Dispatcher>> newTransitions = new ViewMap();
        runningTransitions = new WeakReference(newTransitions);
        RUNNING_TRANSITIONS.set(runningTransitions);
        return newTransitions;
    }

    public static void addListeners(ViewGroup sceneRoot, Dispatcher transition) {
        if (transition != null && sceneRoot != null) {
            // One object serves both callbacks, so either of them removes both registrations.
            TransitionListener listener = new TransitionListener(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    public static void endTransitions(ViewGroup sceneRoot, Dispatcher transition) {
        ArrayList<Dispatcher> runningTransitions = getRunningTransitions().get(sceneRoot);
        int numOldTransitions;
        int i;
        if (runningTransitions != null && runningTransitions.size() > 0) {
            numOldTransitions = runningTransitions.size();

            // Running transitions are paused here and resumed in onPreDraw or on detach.
            for (i = 0; i < numOldTransitions; ++i) {
                ((Dispatcher) runningTransitions.get(i)).pause(sceneRoot);
            }
        }

        if (transition != null) {
            // Captured before the scene changes. onPreDraw captures again with false once the new
            // layout exists.
            transition.captureValues(sceneRoot, true);
        }
        Scene oldScene = Scene.getCurrentScene(sceneRoot);
        if (oldScene != null) {
            oldScene.a();
        }
    }

    static class TransitionListener
            implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

        public TransitionListener(Dispatcher transition, ViewGroup sceneRoot) {
            super();
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        public Dispatcher transition;
        
        public ViewGroup sceneRoot;

        public final void removeListeners() {
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
        }

        @Override
        public boolean onPreDraw() {
            removeListeners();
            // Only the first pre-draw of a pending root plays the transition. Otherwise the frame
            // draws unchanged.
            if (!PENDING_ROOTS.remove(sceneRoot)) {
                return true;
            }
            final ViewMap<ViewGroup, ArrayList<Dispatcher>> runningTransitions = getRunningTransitions();
            ArrayList<Dispatcher> currentTransitions = runningTransitions.get(sceneRoot);
            // Snapshot taken before the new transition is added, so only the earlier ones are
            // resumed.
            ArrayList previousTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList();
                runningTransitions.put(sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                previousTransitions = new ArrayList(currentTransitions);
            }

            currentTransitions.add(transition);
            transition.addListener(new RunningTransitionRemover(this, runningTransitions));

            // Values are captured while the earlier transitions are still paused, and only then
            // are those resumed.
            transition.captureValues(sceneRoot, false);
            if (previousTransitions != null) {
                Iterator iterator = previousTransitions.iterator();

                while (iterator.hasNext()) {
                    Dispatcher previous = (Dispatcher) iterator.next();
                    previous.resume(sceneRoot);
                }
            }

            transition.play(sceneRoot);
            // Returning true lets this frame draw.
            return true;
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // A detach before the pre-draw drops the pending entry and resumes the paused
            // transitions, so none stays paused.
            removeListeners();
            PENDING_ROOTS.remove(sceneRoot);
            ArrayList<Dispatcher> runningTransitions = getRunningTransitions().get(sceneRoot);
            int numOldTransitions;
            int i;
            if (runningTransitions != null && runningTransitions.size() > 0) {
                numOldTransitions = runningTransitions.size();

                for (i = 0; i < numOldTransitions; ++i) {
                    ((Dispatcher) runningTransitions.get(i)).resume(sceneRoot);
                }
            }

            transition.clearValues(true);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }
    }

    public static void beginTransition(ViewGroup sceneRoot, Dispatcher transition) {
        // Ignored while the root already has a pending transition or has not been laid out.
        if (!PENDING_ROOTS.contains(sceneRoot) && ViewStateHelper.isLaidOut(sceneRoot)) {
            PENDING_ROOTS.add(sceneRoot);
            if (transition == null) {
                transition = DEFAULT_TRANSITION;
            }

            // Every step below uses the clone, not the caller's or the default instance.
            Dispatcher transitionClone = transition.clone();
            endTransitions(sceneRoot, transitionClone);
            // Cleared only after endTransitions has used the old scene.
            Scene.setCurrentScene(sceneRoot, null);
            addListeners(sceneRoot, transitionClone);
        }
    }
}
