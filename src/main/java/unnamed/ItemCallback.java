package unnamed;

public interface ItemCallback {
    public interface ItemHolder {
        ItemData getItemData();

        /**
         * The holder is given the item data and its list position.
         */
        void bind(ItemData itemData, int position);

        boolean isValid();

    }

    void setDataObserver(ListChangeListener listChangeListener);

}
