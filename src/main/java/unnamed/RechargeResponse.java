package unnamed;

/**
 * One recharge reply as RechargeApiClient parses it (keys reqid, status, remark, balance, mn,
 * field1, ec). The screens read the remark as the message or description and ec as the status code.
 */
public class RechargeResponse {
    /**
     * All fields start null. The callback only gets an object where all seven were set; a parse
     * failure hands it null instead.
     */
    public String reqId;
    public String status;
    public String remark;
    public String balance;
    public String mobileNumber;
    public String field1;
    public String errorCode;

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * getMessage and getDescription both return the remark; no separate field backs them.
     */
    public String getMessage() {
        return remark;
    }

    public String getDescription() {
        return remark;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Same value as getErrorCode, the reply's ec key.
     */
    public String getStatusCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
