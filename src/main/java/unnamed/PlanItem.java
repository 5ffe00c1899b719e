package unnamed;

/**
 * A plan: its name, set-top box, pack and amount (DTH connection plans from dthcon/getplans in
 * AppData.dthPlans).
 */
public class PlanItem {
    public String name;
    /**
     * box and pack have getters but no setters. PlanRequestSender assigns them directly.
     */
    public String box;
    public String pack;
    /**
     * Kept as text exactly as the server sends it. The plan browser prints it after the rupee
     * prefix.
     */
    public String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBox() {
        return box;
    }

    public String getPack() {
        return pack;
    }
}
