package britenex.buddha.interf;

/**
 * Clicks on a list row: the row itself, its second action (long press, unbind, delete) and a
 * third control of the row (detail, status, highlight...). Each gets the position and the item.
 */
public interface OnItemClickListen {

    void onItemClick(int position, Object item);

    void onItemLongClick(int position, Object item);

    void onItemOtherClick(int position, Object item);
}
