package unnamed;

import android.support.v4.view.KeyEventDispatcher;
import android.view.KeyEvent;

public class KeyEventForwarder implements KeyEventDispatcher.Component {
    public final KeyDispatcher owner;

    public KeyEventForwarder(KeyDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public boolean superDispatchKeyEvent(KeyEvent event) {
        // The result of owner.superDispatchKeyEvent is returned unchanged as the callback's result.
        return owner.superDispatchKeyEvent(event);
    }
}
