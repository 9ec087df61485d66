/*
 * Builds one full-screen page of the picture viewer. newInstance puts the picture address into the
 * fragment's arguments, and onCreateView reads it back to load the picture into a plain ImageView
 * through ImageLoadingManage. A tap on the picture ends the hosting activity.
 */
package britenex.buddha.talk;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.manage.ImageLoadingManage;

/**
 * One page of the picture viewer: the picture at "url", fitted to the screen; a tap closes the
 * viewer.
 */
public class ImageDetailFragment extends Fragment {

    /**
     * Passing the address as an argument, not through a constructor, keeps it when the system
     * recreates the fragment. Fragments built any other way have no "url" argument.
     */
    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView image = new ImageView(getContext());
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // getArguments() is only non-null for fragments made by newInstance.
        ImageLoadingManage.loadWithGlide(getContext(), getArguments().getString("url"), image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap can arrive after the fragment has been detached, when getActivity()
                // returns null.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return image;
    }
}
