package unnamed;

/**
 * Payment mode, kept in AppData.paymentModeList and stored as JSON by SessionStore (MODE).
 */
public class ModeItem {
    /**
     * Both fields are null until set; the getters return them as they are.
     */
    public String id;
    public String name;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
