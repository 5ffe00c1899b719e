package unnamed;

/**
 * One choice of an operator's field 2 dropdown, tagged with the operator it belongs to
 * (OperatorLoader, AppData.fieldTwoList); the same fields as a field 1 choice.
 */
public class Field2Option extends Field1Option {
}
