package britenex.buddha.fragment;

import britenex.buddha.dynamics.fragment.DynamicListFragment;

/**
 * The dynamics tab: the recommended dynamics.
 */
public class DynamicFragment extends DynamicListFragment {
}
