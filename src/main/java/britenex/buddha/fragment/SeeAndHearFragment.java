package britenex.buddha.fragment;

import britenex.buddha.news.fragment.NewsHomeFragment;

/**
 * The news tab of the packages that show news as their second tab.
 */
public class SeeAndHearFragment extends NewsHomeFragment {
}
