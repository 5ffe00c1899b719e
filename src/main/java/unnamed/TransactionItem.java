package unnamed;

/**
 * A transaction row: the last-ten list on the home screen reads status, amount, mn, provider and
 * time; the DMR history fills the summary, deduction, balance, timestamp, refund and id fields.
 */
public class TransactionItem {
    /**
     * Values stay as the server's strings, and nothing is parsed here.
     */
    public String status, amount, mn, provider, time;
    /**
     * The report adapter also reads amount, status and timestamp for these rows. It parses amount
     * as a double, so DMR rows need those set too.
     */
    public String summary, deduction, balance, timestamp, isRefundRequest, isRefundProcessed, tranId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMn() {
        return mn;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setIsRefundRequest(String isRefundRequest) {
        this.isRefundRequest = isRefundRequest;
    }

    public void setIsRefundProcessed(String isRefundProcessed) {
        this.isRefundProcessed = isRefundProcessed;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public String getSummary() {
        return summary;
    }

    public String getBalance() {
        return balance;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTransactionId() {
        return tranId;
    }

    /** The refund/complaint button's text: a complaint can be raised once per transaction. */
    public String getAction() {
        // Refunded wins over Complained when both flags are set. Only the exact lowercase "true"
        // counts, so null, "True" or "1" read as not set, giving Complain.
        return "true".equals(isRefundProcessed) ? "Refunded" : "true".equals(isRefundRequest) ? "Complained" : "Complain";
    }
}
