package unnamed;

import android.content.Intent;

/**
 * Stand-in for an unidentified library's result: a status and the intent that carries the data.
 */
public class BaseResult {
    public final String status;
    public final Intent data;

    public BaseResult(String status, Intent data) {
        this.status = status;
        this.data = data;
    }
}
