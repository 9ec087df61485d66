/*
 * Builds a full-size vertical list of one day's lesson items. newInstance keeps only the
 * Continued's Logs string in the arguments. onCreateView parses that string with Gson into
 * WorkDetails rows and passes them to ContinuedAdapter.
 */
package britenex.buddha.work.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.Continued;
import britenex.buddha.entity.WorkDetails;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.work.adapter.ContinuedAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of a lesson: its items and whether each was done that day, read from the day's Logs
 * (a JSON array of {ItemName, IsFinish, ...}).
 */
public class ContinuedFragment extends BaseFragment {

    private static final String KEY_LOGS = "continued_logs";

    public static ContinuedFragment newInstance(Continued continued) {
        ContinuedFragment fragment = new ContinuedFragment();
        Bundle bundle = new Bundle();
        // A null Continued stores a null string, which later shows as an empty list.
        bundle.putString(KEY_LOGS, continued == null ? null : continued.getLogs());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty, so missing, empty or unparsable logs still give an adapter with zero rows
        // rather than no adapter at all.
        List<WorkDetails> items = new ArrayList<>();
        try {
            // Arguments are null only when the fragment was not made through newInstance.
            String logs = getArguments() == null ? null : getArguments().getString(KEY_LOGS);
            if (!TextUtils.isEmpty(logs)) {
                // Gson returns null for the JSON text "null", which the next check catches;
                // malformed JSON throws, and the catch reports it.
                List<WorkDetails> parsed = new Gson().fromJson(logs, new TypeToken<List<WorkDetails>>() {
                }.getType());
                if (parsed != null) {
                    items.addAll(parsed);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        list.setAdapter(new ContinuedAdapter(getContext(), items));
        return list;
    }
}
