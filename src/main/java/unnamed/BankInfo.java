package unnamed;

/**
 * A bank account of the company, as listed by the bank details screen.
 */
public class BankInfo {
    /**
     * Plain holder; both fields stay null until set.
     */
    public String bankName, ifsc;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }
}
