/*
 * On every global layout pass, a showing non-modal popup is shown again while its anchor is
 * non-null and visible, and dismissed otherwise; modal or hidden popups are left untouched.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ListPopup popup;

    public PopupLayoutListener(ListPopup popup) {
        this.popup = popup;
    }

    @Override public void onGlobalLayout() {
        if (popup.isShowing() && !popup.popupWindow.isModal()) {
            final View anchorView = popup.anchorView;
            if (anchorView != null && anchorView.isShown())
                popup.popupWindow.show();
            else
                popup.dismiss();
        }
    }
}
