package unnamed;

/**
 * Stand-in for an unidentified library's alert dialog helper: the callback run once its dialog is
 * dismissed.
 */
public class AlertDialogHelper {
    public interface DialogCallback {
        void onDismissed();
    }
}
