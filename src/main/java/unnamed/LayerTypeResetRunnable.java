/*
 * When run, sets the holder's view back to no layer, releasing any hardware or software layer.
 */
package unnamed;

import android.view.View;

public class LayerTypeResetRunnable implements Runnable {
    public LayerTypeResetRunnable(LayerTypeHelper.Holder holder) {
        super();
        this.holder = holder;
    }

    public final LayerTypeHelper.Holder holder;

    @Override
	public void run() {
		holder.view.setLayerType(View.LAYER_TYPE_NONE, null);
	}
}
