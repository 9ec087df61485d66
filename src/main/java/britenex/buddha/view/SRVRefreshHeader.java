package britenex.buddha.view;

import android.content.Context;

import com.superrecycleview.superlibrary.recycleview.ArrowRefreshHeader;

/**
 * The app's pull-to-refresh header for SuperRecyclerView lists.
 */
public class SRVRefreshHeader extends ArrowRefreshHeader {

    public SRVRefreshHeader(Context context) {
        super(context);
    }
}
