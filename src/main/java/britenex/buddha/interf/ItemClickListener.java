package britenex.buddha.interf;

/**
 * Click on a list item: the position and the item shown there.
 */
public interface ItemClickListener {

    void onItemClick(int position, Object item);
}
