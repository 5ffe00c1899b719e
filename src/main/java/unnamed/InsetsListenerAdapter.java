package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Adapter that allows {@code InsetsDelegate} to be converted to a
 * 	{@code View.OnApplyWindowInsetsListener}.
 */
public final class InsetsListenerAdapter implements View.OnApplyWindowInsetsListener {

	public final InsetsDelegate delegate;
	public InsetsListenerAdapter(InsetsDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
		// The platform insets are wrapped so the delegate only sees the compat type. Whatever it
		// returns is then unwrapped back into platform insets.
		InsetsCompat compat = InsetsCompat.wrap(insets);
		return (WindowInsets) InsetsCompat.unwrap(delegate.onApplyInsets(v, compat));
	}
}
