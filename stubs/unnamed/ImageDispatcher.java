package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Stand-in for Picasso's Picasso class (Picasso 2.5, not served here), with only the members its
 * main-thread handler calls: the logging flag, cancelling a target's request, resuming an action
 * and taking a finished hunt. Pending actions are kept by target.
 */
public class ImageDispatcher {
    /** Logging enabled. */
    public boolean loggingEnabled;
    public final WeakHashMap<Object, ImageAction> targetToAction = new WeakHashMap<>();
    public final List<ImageTask> completed = new ArrayList<>();

    /** Cancels the request made for this target. */
    public static void cancelExistingRequest(ImageDispatcher picasso, Object target) {
        picasso.targetToAction.remove(target);
    }

    /** Resumes an action: it becomes the pending one of its target. */
    public void resumeAction(ImageAction action) {
        targetToAction.put(action.getTarget(), action);
    }

    /** Takes a finished hunt. */
    public void complete(ImageTask task) {
        // Only stores the hunt; Picasso delivers its result to the actions.
        completed.add(task);
    }
}
