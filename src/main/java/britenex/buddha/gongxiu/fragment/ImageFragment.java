/*
 * Shows one image, given by a path, in a zoomable PhotoView. newInstance stores the path both in a
 * field and in the arguments. initData rereads it from the arguments, so a fragment recreated by
 * the system still has it. initView then attaches a PhotoViewAttacher for zoom gestures and loads
 * the image through ImageLoadingManage.
 */
package britenex.buddha.gongxiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.manage.ImageLoadingManage;

import butterknife.Bind;
import butterknife.ButterKnife;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageFragment extends BaseFragment {

    @Bind(R.id.gximage_image)
    PhotoView mGximageImage;
    private String imagePath;

    private PhotoViewAttacher photoViewAttacher;
    public static ImageFragment newInstance(String imagePath) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("imagePath", imagePath);
        fragment.setArguments(args);
        fragment.imagePath = imagePath;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = ViewGroup.inflate(getContext(), R.layout.layout_gximage, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initView, which reads imagePath.
        initData();
        initView();
        setListeners();
    }



    private void setListeners() {

    }

    private void initView() {
        photoViewAttacher = new PhotoViewAttacher(mGximageImage);
        ImageLoadingManage.loadUrlImage("file://"+imagePath,mGximageImage);
    }

    private void initData() {
        if (getArguments() != null) {
            imagePath = getArguments().getString("imagePath");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
