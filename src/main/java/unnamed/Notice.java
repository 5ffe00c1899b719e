package unnamed;

/**
 * Admin notice from the login reply, kept in AppData/BankCache and stored as JSON by SessionStore.
 */
public class Notice {
    public String message;
    public String type;

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The text is read here; there is no getMessage.
     */
    public String getText() {
        return message;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
