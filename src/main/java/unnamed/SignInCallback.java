/*
 * Binder interface for receiving sign-in results. It reports a status alone, a completed sign-in
 * with its account, a connection result with a zaa value, a zaj response, and a failure status.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zaj;

public abstract interface SignInCallback
        extends IInterface
{
    public abstract void onStatus(Status status);

    public abstract void onSignInComplete(Status status, GoogleSignInAccount account);

    public abstract void onCompleted(ConnectionResult result, zaa accountData);

    public abstract void onResolved(zaj response);

    public abstract void onFailure(Status status);
}
