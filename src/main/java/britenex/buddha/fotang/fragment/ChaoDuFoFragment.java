/*
 * Supplies a static screen for its host. The only work is inflating a layout in onCreateView with
 * no parent, so the layout root's XML layout parameters are not applied against the container, and
 * onViewCreated adds nothing beyond the base class.
 */
package britenex.buddha.fotang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;

/**
 * Shows the fragment_chaodu layout and keeps the inflated view in rootView; nothing else is set up.
 */
public class ChaoDuFoFragment extends BaseFragment {
    private View rootView;
    private Button button;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fragment_chaodu, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
