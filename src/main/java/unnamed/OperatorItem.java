/*
 * Plain holder of six strings describing one operator cell. Only three have getters:
 * getOperatorCode returns providerCode and getOperatorName returns providerName, so those getter
 * names differ from the field names, while getProviderIcon returns the icon string that
 * OperatorGridAdapter hands to ImageLoader. providerId, isEnabled and providerType have setters
 * only and are reachable through their public fields.
 */
package unnamed;

/**
 * An operator shown in the OperatorsActivity grid.
 */
public class OperatorItem {
    public String providerCode;
    public String providerIcon;
    public String providerName;
    public String providerId;
    public String isEnabled;
    public String providerType;

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getOperatorCode() {
        return providerCode;
    }

    public void setProviderIcon(String providerIcon) {
        this.providerIcon = providerIcon;
    }

    public String getProviderIcon() {
        return providerIcon;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getOperatorName() {
        return providerName;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }
}
