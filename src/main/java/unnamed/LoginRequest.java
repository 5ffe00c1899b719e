package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * The app's server request: a POST of form parameters whose reply is read as a string.
 */
public class LoginRequest extends StringRequest {
    public final Map<String, String> params;

    public LoginRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Volley form-encodes the map from getParams() as the POST body.
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // The map is returned as given; a null map sends a request with no body parameters.
        return params;
    }
}
