/*
 * Holds one beneficiary, filled through the constructor and read through the getters. The fields
 * are public, so they can also be changed directly.
 */
package unnamed;

/**
 * A money-transfer beneficiary: code, bank, nick name, account number, IFSC and account type.
 */
public class BeneficiaryItem {
    /**
     * The constructor takes its arguments in field order. Since all six are Strings, swapped
     * arguments still compile but label the data wrongly.
     */
    public String code, bank, nickname, accountNumber, ifsc, type;

    public BeneficiaryItem(String code, String bank, String nickname, String accountNumber, String ifsc, String type) {
        this.code = code;
        this.bank = bank;
        this.nickname = nickname;
        this.accountNumber = accountNumber;
        this.ifsc = ifsc;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getBank() {
        return bank;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getType() {
        return type;
    }
}
