/*
 * A mutable holder for a label, an active flag, a limit and an offset, each with a getter and a
 * setter. All fields are boxed types, so any of them may be null, and reading an unset field
 * returns null.
 */
package unnamed;

public class ResultBean {
    public String label;
    public Boolean active;
    public Integer limit;
    public Integer offset;

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getOffset() {
        return offset;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getActive() {
        return active;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
