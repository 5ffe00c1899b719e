package unnamed;

/**
 * Stand-in for an unidentified library's dialog with a positive and a negative callback, each told
 * whether its button was confirmed.
 */
public class CallbackDialog {
    public interface PositiveCallback {
        void onResult(boolean confirmed);
    }

    public interface NegativeCallback {
        void onResult(boolean confirmed);
    }
}
