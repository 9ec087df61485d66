package britenex.buddha.interf;

import android.widget.LinearLayout;

/**
 * A card written in the temple (repentance, vow or dedication) is committed: the card view, its
 * card type (3 repentance, 4 vow, 5 dedication), the writer's city and name, the text and whether
 * the card is sent public.
 */
public interface OnCommitListener {

    void onCommit(LinearLayout dialogView, int cardType, String city, String name, String wishContent, int sendCardType);
}
