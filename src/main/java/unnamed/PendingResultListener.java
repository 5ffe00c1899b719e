/*
 * Single-method callback handed a BasePendingResult of any result type.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public interface PendingResultListener {
    void onResultReady(BasePendingResult<?> basePendingResult);
}
