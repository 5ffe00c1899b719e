/*
 * BaseResult that also carries an int result code; status and Intent data go to the superclass.
 */
package unnamed;

import android.content.Intent;

public class CodedIntent extends BaseResult {
    public final int resultCode;

    public CodedIntent(int resultCode, String status, Intent data) {
        super(status, data);
        this.resultCode = resultCode;
    }
}
