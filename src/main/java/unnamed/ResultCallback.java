package unnamed;

/**
 * Receives a server call's result: its status code and message.
 */
public interface ResultCallback {
    /**
     * Codes are strings, such as "ERROR", "ELSE" or a request's own success code.
     */
    void onResult(String code, String message);
}
