/*
 * Holds a nested row click callback that gets the clicked view and its position.
 */
package britenex.buddha.interf;

import android.view.View;

/**
 * Listeners of RecyclerView rows.
 */
public interface RecyclerViewListener {

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
