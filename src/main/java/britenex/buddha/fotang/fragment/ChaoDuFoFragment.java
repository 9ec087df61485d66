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
 * Shows the fragment_chaodu layout and keeps the inflated view in v; nothing else is set up.
 */
public class ChaoDuFoFragment extends BaseFragment {
    private View v;
    private Button button;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = View.inflate(getContext(), R.layout.fragment_chaodu, null);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
