package unnamed;

/**
 * A row of the plan-type spinner: a label and its icon.
 */
public class PlanTypeItem {
    public String label;
    public int iconRes;

    public PlanTypeItem(String label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }

    public String getLabel() {
        return label;
    }

    public int getIconRes() {
        return iconRes;
    }
}
