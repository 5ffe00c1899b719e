/*
 * Holds the bank account details from a beneficiary validation whose status was "101".
 * BeneficiaryValidateRequest fills the fields directly, and readers use the getters.
 */
package unnamed;

/**
 * The account a beneficiary validation found, shown in BeneficiaryAdapter's "101" dialog.
 */
public class AccountDetails {
    /**
     * No constructor sets these fields, so each stays null until the validation request assigns
     * it.
     */
    public String accountName, accountNumber, ifsc, bankName, branch, address, state, city, message;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranch() {
        return branch;
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getMessage() {
        return message;
    }
}
