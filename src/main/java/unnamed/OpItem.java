package unnamed;

/**
 * One operator of the operators reply (OperatorLoader). OperatorsActivity reads it from
 * AppData.providers, ElectricityActivity from AppData.operatorList; SessionStore stores the list.
 */
public class OpItem {
    public String providerCode;
    public String providerName;
    public String logoUrl;
    public String smsCode;
    public String enabled;
    public String providerType;
    public String mnLabel;
    public String showField1;
    public String field1Label;
    public String field1Type;
    public String showField2;
    public String field2Label;
    public String field2Type;

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getCode() {
        return providerCode;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getProviderIcon() {
        return logoUrl;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getProviderId() {
        return smsCode;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getIsEnabled() {
        return enabled;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public String getProviderType() {
        return providerType;
    }

    public void setMnLabel(String mnLabel) {
        this.mnLabel = mnLabel;
    }

    public String getAccountHint() {
        return mnLabel;
    }

    public void setShowField1(String showField1) {
        this.showField1 = showField1;
    }

    public String isFieldOneEnabled() {
        return showField1;
    }

    public void setField1Label(String field1Label) {
        this.field1Label = field1Label;
    }

    public String getFieldOneHint() {
        return field1Label;
    }

    public void setField1Type(String field1Type) {
        this.field1Type = field1Type;
    }

    public String getFieldOneType() {
        return field1Type;
    }

    public void setShowField2(String showField2) {
        this.showField2 = showField2;
    }

    public String isFieldTwoEnabled() {
        return showField2;
    }

    public void setField2Label(String field2Label) {
        this.field2Label = field2Label;
    }

    public String getFieldTwoHint() {
        return field2Label;
    }

    public void setField2Type(String field2Type) {
        this.field2Type = field2Type;
    }

    public String getFieldTwoType() {
        return field2Type;
    }
}
