/*
 * Holds one fetched bill as plain Strings in public fields with getters. It has no setters or
 * constructor, so the fields are assigned directly.
 */
package unnamed;

/**
 * One fetched bill of the viewbill reply (AppData.billList).
 */
public class BillItem {
    public String customerName;
    public String billNumber;
    /**
     * The amounts and dates stay as the server's strings, and no parsing happens here.
     */
    public String amount;
    public String billDate;
    public String billPeriod;
    public String dueDate;
    public String maxAmount;
    public String errorMessage;

    public String getCustomerName() {
        return customerName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillPeriod() {
        return billPeriod;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
