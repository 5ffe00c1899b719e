package unnamed;

/**
 * Stand-in for an unidentified library's result: the callback it goes to and the error, if any.
 */
public class ResultWrapper {
    public final ResultCallbackHolder callback;
    public final Throwable error;

    public ResultWrapper(ResultCallbackHolder callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    /** Holds the callback a result is delivered to. */
    public static class ResultCallbackHolder {
    }
}
