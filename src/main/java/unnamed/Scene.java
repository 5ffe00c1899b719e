/*
 * Marks the current scene as a tag on a view; exit runs exitAction only while this scene is still
 * the one tagged on sceneRoot and an action is set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.dravovik.R;

public class Scene {
    public ViewGroup sceneRoot;
    public Runnable exitAction;

    public void exit() {
        if (getCurrentScene(sceneRoot) == this && exitAction != null) {
            exitAction.run();
        }
    }

    public static void setCurrentScene(View view, Scene scene) {
        view.setTag(R.id.transition_current_scene, scene);
    }

    public static Scene getCurrentScene(View view) {
        return (Scene) view.getTag(R.id.transition_current_scene);
    }
}
