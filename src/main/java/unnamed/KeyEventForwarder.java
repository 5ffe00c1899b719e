package unnamed;

import android.view.KeyEvent;

public class KeyEventForwarder implements KeyInterceptor.KeyCallback {
    public final KeyDispatcher owner;

    public KeyEventForwarder(KeyDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(KeyEvent event) {
        // The result of owner.a is returned unchanged as the callback's result.
        return owner.a(event);
    }
}
