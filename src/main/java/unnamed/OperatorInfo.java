/*
 * Plain holder of four strings for one plan-lookup operator; setters fill it, and getters read
 * code, simple and roffer back. The operator field has a setter but no getter, so it is read only
 * through its public field.
 */
package unnamed;

/**
 * A plan-lookup operator from the stored operator map (operator, code, simple, roffer).
 */
public class OperatorInfo {
    public String operator;
    public String code;
    public String simple;
    public String roffer;

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setSimple(String simple) {
        this.simple = simple;
    }

    public String getSimple() {
        return simple;
    }

    public void setRoffer(String roffer) {
        this.roffer = roffer;
    }

    public String getRoffer() {
        return roffer;
    }
}
