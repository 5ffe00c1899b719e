package unnamed;

/**
 * One choice of an operator's field 1 dropdown, tagged with the operator it belongs to
 * (OperatorLoader, AppData.fieldOneList).
 */
public class Field1Option {
    public String providerCode;
    public String name;
    public String value;

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    /**
     * The getter name differs from the field: it returns the provider code stored by
     * setProviderCode.
     */
    public String getOperatorCode() {
        return providerCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
