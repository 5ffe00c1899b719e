package unnamed;

/**
 * App-wide settings kept in Registry; holds the label of the "Money" service tile.
 */
public class SettingsStore {
    /**
     * The newline splits the label over two lines.
     */
    public String label = "Money\nTransfer";

    public String getLabel() {
        return label;
    }
}
