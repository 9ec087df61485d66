package britenex.buddha.view.ninelayout.w4lle;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Supplies the cells of a NineGridlayout: how many there are, each one's view and address.
 */
public abstract class NineGridAdapter {
    protected Context context;
    protected List<?> list;

    public NineGridAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getCount();

    public abstract String getUrl(int position);

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract View getView(int position, View convertView);
}
