package unnamed;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in result callbacks. It extends IInterface, so implementations can be passed across a
 * Binder boundary.
 */
public abstract interface SignInCallback
        extends IInterface
{
    public abstract void onStatus(Status status);

    public abstract void onSignInComplete(Status status, GoogleSignInAccount account);

    public abstract void onCompleted(ConnectionResultData result, AuthAccountData accountData);

    public abstract void onResolved(SignInResponseData response);

    public abstract void onFailure(Status status);
}
