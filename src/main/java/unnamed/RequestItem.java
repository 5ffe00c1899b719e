/*
 * A plain holder of strings with one getter and one setter per field, and no checks. Amount and
 * time stay as text, not numbers or times, and any field never set reads as null.
 */
package unnamed;

/**
 * A payment request sent to the logged-in account by one of its users (AppData.paymentRequests).
 */
public class RequestItem {
    /**
     * RejectConfirmClickListener sends this id to postTransferAction to reject the request.
     */
    public String id;
    public String username;
    public String name;
    public String mode;
    public String amount;
    public String type;
    public String bank;
    public String accountNumber;
    public String time;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank() {
        return bank;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
