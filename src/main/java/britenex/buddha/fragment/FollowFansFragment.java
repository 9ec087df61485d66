/*
 * Shows one page of a user's follow list or fans list, picked by the position argument.
 * onCreateView reads the arguments written by newInstance, builds the list with its click handler,
 * then calls load. load fetches the page on a background thread through AppCallPost and parses it
 * with DataHandle into a list of Fans. The result is handed to the adapter on the main thread, but
 * only if the fragment is still added.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.adapter.FansAndFocusAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The users one user follows (position 0) or who follow that user (position 1). A tap opens the
 * user's page.
 */
public class FollowFansFragment extends BaseFragment {
    /**
     * Only page 1 is requested, so at most this many users are shown.
     */
    private static final int PAGE_SIZE = 100;
    private FansAndFocusAdapter adapter;
    private int position;
    private String userCode;

    /**
     * The argument keys here must match those read in onCreateView.
     */
    public static FollowFansFragment newInstance(int position, String userCode) {
        FollowFansFragment fragment = new FollowFansFragment();
        Bundle args = new Bundle();
        args.putInt("follow_fans_position", position);
        args.putString("user_code", userCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null, so the fragment should be created through newInstance.
        position = getArguments().getInt("follow_fans_position");
        userCode = getArguments().getString("user_code");
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FansAndFocusAdapter(getContext(), position, userCode);
        adapter.setOnFansClickListener(new FansAndFocusAdapter.OnClickListener() {
            @Override
            public void onFansClick(Fans fans) {
                startActivity(new Intent(getContext(), OtherUserCenterActivity.class).putExtra("user_code", fans.getCode()));
            }
        });
        list.setAdapter(adapter);
        // Each time the view is created, the list is fetched again.
        load();
        return list;
    }

    private void load() {
        new AsyncTask<Void, Void, List<Fans>>() {
            @Override
            protected List<Fans> doInBackground(Void... params) {
                try {
                    // Position 0 fetches the users this user follows; any other position fetches
                    // the fans.
                    Object[] call = position == 0 ? AppCallPost.getUserFollowList(userCode, 1, PAGE_SIZE)
                            : AppCallPost.getUserFansList(userCode, 1, PAGE_SIZE);
                    return new DataHandle<List<Fans>>(new ArrayList<Fans>()).appCallPost(call, new TypeToken<List<Fans>>() {
                    }.getType()).getResult();
                } catch (Exception e) {
                    ExCatch.handle(e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<Fans> fans) {
                // isAdded guards against a result that arrives after the fragment has been
                // detached.
                if (fans != null && isAdded()) {
                    adapter.setFans(fans);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
