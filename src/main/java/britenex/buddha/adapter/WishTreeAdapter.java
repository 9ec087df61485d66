package britenex.buddha.adapter;

import britenex.buddha.entity.WishTreeBean;

import java.util.List;

/**
 * The wishes hung on the wish tree, shown like the wish tags.
 */
public class WishTreeAdapter extends WishTagAdapter {

    public WishTreeAdapter(List<WishTreeBean> wishes) {
        super(wishes);
    }
}
