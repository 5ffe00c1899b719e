package unnamed;

import java.util.List;

/**
 * The name and value pairs a spinner's names are looked up in.
 */
public class ItemList {
    /**
     * Static and shared by every spinner; it stays null until assigned, so a lookup before then
     * throws.
     */
    public static List<Item> items;

    public static class Item {
        public String name;
        public String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
