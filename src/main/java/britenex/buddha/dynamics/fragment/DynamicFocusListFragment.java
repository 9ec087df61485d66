/*
 * Creates a DynamicListFragment subclass with only the list type in its arguments, passing no
 * "theme_id" or "user_code"; loading and display come unchanged from the parent.
 */
package britenex.buddha.dynamics.fragment;

import android.os.Bundle;

/**
 * The dynamics of the users the signed-in user follows.
 */
public class DynamicFocusListFragment extends DynamicListFragment {

    public static DynamicFocusListFragment newInstance(int type) {
        DynamicFocusListFragment fragment = new DynamicFocusListFragment();
        Bundle args = new Bundle();
        args.putInt("dynamic_list_type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
