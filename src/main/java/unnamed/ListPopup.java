package unnamed;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;

/**
 * StandardMenuPopup (package-private in the support library) with what its layout listener reads:
 * the popup window and the anchor it was shown from.
 */
public class ListPopup {
    public final ListPopupWindow popupWindow;
    /**
     * The constructor doesn't set it, so it is null until the caller stores the anchor.
     */
    public View anchorView;

    public ListPopup(ListPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
