package britenex.buddha.view;

import android.content.Context;

import com.superrecycleview.superlibrary.recycleview.LoadingMoreFooter;

/**
 * The app's "loading more / no more" footer for SuperRecyclerView lists.
 */
public class SRVMoreFooter extends LoadingMoreFooter {

    public SRVMoreFooter(Context context) {
        super(context);
    }
}
