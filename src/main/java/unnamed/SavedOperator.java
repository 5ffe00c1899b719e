/*
 * Holds one stored operator entry as four strings: name, code, customer-info text and plan. Each
 * is filled through its setter; code, customer info and plan have getters, while name is read only
 * through its public field.
 */
package unnamed;

/**
 * A DTH operator from the stored operator map (operator, code, custinfo, plan).
 */
public class SavedOperator {
    public String name;
    public String code;
    public String customerInfo;
    public String plan;

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    /**
     * Returns the plan field; the getter's name differs from the field's.
     */
    public String getPlanName() {
        return plan;
    }
}
