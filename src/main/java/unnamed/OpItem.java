/*
 * Holds one operator's settings as plain strings under two sets of names. The setters use the
 * reply-style field names, while the getters expose the values under the names the screens use.
 */
package unnamed;

/**
 * Operator from the operator list (OperatorLoader), stored as JSON by SessionStore (OP).
 */
public class OpItem {
    public String providerCode;
    public String providerName;
    public String logoUrl;
    public String smsCode;
    /**
     * Flags such as enabled and the show fields stay strings, so callers compare their text rather
     * than test a boolean.
     */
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

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public void setMnLabel(String mnLabel) {
        this.mnLabel = mnLabel;
    }

    public void setShowField1(String showField1) {
        this.showField1 = showField1;
    }

    public void setField1Label(String field1Label) {
        this.field1Label = field1Label;
    }

    public void setField1Type(String field1Type) {
        this.field1Type = field1Type;
    }

    public void setShowField2(String showField2) {
        this.showField2 = showField2;
    }

    public void setField2Label(String field2Label) {
        this.field2Label = field2Label;
    }

    public void setField2Type(String field2Type) {
        this.field2Type = field2Type;
    }

    public String getProviderCode() {
        return providerCode;
    }

    /**
     * Same value as getProviderCode; both return providerCode.
     */
    public String getCode() {
        return providerCode;
    }

    public String getProviderName() {
        return providerName;
    }

    /**
     * The icon is the logo URL string, not a resource.
     */
    public String getProviderIcon() {
        return logoUrl;
    }

    /**
     * Returns smsCode, which is a different field from the provider code.
     */
    public String getProviderId() {
        return smsCode;
    }

    public String getIsEnabled() {
        return enabled;
    }

    public String getProviderType() {
        return providerType;
    }

    /**
     * The account hint is the mnLabel value.
     */
    public String getAccountHint() {
        return mnLabel;
    }

    /**
     * Returns the showField1 text as stored, not a boolean; isFieldTwoEnabled does the same for
     * showField2.
     */
    public String isFieldOneEnabled() {
        return showField1;
    }

    public String getFieldOneHint() {
        return field1Label;
    }

    /**
     * Field types are the raw strings from the operator list, and nothing here checks them.
     */
    public String getFieldOneType() {
        return field1Type;
    }

    public String isFieldTwoEnabled() {
        return showField2;
    }

    /**
     * The second field mirrors the first: its label serves as the hint and its type is returned as
     * stored.
     */
    public String getFieldTwoHint() {
        return field2Label;
    }

    public String getFieldTwoType() {
        return field2Type;
    }
}
