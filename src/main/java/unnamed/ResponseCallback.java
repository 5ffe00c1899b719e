/*
 * Receives the raw response text, its request id and the already parsed RechargeResponse together.
 */
package unnamed;

public interface ResponseCallback {
    void onResponse(String response, String requestId, RechargeResponse parsedResponse);
}
