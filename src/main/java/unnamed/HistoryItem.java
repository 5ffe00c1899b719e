/*
 * Holds one payment request row as plain strings. MyPaymentRequestsRequester fills each field from
 * the JSON key of the same name, and nothing here parses or checks the values.
 */
package unnamed;

/**
 * One of the logged-in account's own payment requests (AppData.myPaymentRequests).
 */
public class HistoryItem {
    public String id;
    /**
     * The amount is kept as the server's text, not a number, so any arithmetic or formatting needs
     * a parse by the caller.
     */
    public String amount;
    public String mode;
    public String type;
    public String status;
    /**
     * The time is likewise the raw string from the reply.
     */
    public String time;
    public String info;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
