/*
 * Shows one image page of the welcome screen. A tap cancels the host activity's pending timers and
 * moves on to the main screen. newInstance packs the image URL, page index and target ids into the
 * arguments bundle, and onCreateView binds the view and calls setupImage to read them back. Page 0
 * loads a local bitmap by the URL's file name through BitmapUtil, while later pages fetch the URL
 * with Picasso. The click handler relies on the WelcomeActivity stored in onAttach, so the
 * fragment must be hosted by that activity.
 */
package britenex.buddha.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.WelcomeActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.LogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

public class WelcomeNavigationFragment extends BaseFragment {
    private String imgUrl = "";
    private int num;
    WelcomeActivity welcomeActivity;
    int position = 0,typeId = 0,toId=0;
    @Bind(R.id.image_view)
    ImageView imageView;
    String TAG = "WelcomeNavigationFragment";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_navigation, null);
        ButterKnife.bind(this, view);
        setupImage();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        welcomeActivity = (WelcomeActivity)activity;
    }

    public void setupImage(){
        // Without arguments nothing is loaded and no click listener is set, so the page is inert.
        if (getArguments() != null){
            imgUrl = getArguments().getString("imgUrl");
            position = getArguments().getInt("position",0);
            typeId = getArguments().getInt("typeId",0);
            toId = getArguments().getInt("toId",0);
            num = getArguments().getInt("num",0);
            if(position ==0){
                // The file name is the text after the last slash, so ".../img/a.png" gives
                // "a.png". With no slash, lastIndexOf returns -1 and the whole string is used.
                String fileName = imgUrl.substring(imgUrl.lastIndexOf("/")+1,imgUrl.length());
                Bitmap bitmap = BitmapUtil.getBitmapByName(fileName);
                imageView.setImageBitmap(bitmap);
            }else{
                // A null or empty URL leaves the image view blank on later pages.
                if (imgUrl != null && !imgUrl.equals("")){
                    Picasso.with(getContext())
                            .load(imgUrl)
                            .into(imageView);
                }
            }
           imageView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Cancelling the activity's three pending runnables and its countdown view
                   // first keeps them from firing after this tap has started navigation.
                   welcomeActivity.mainHandler.removeCallbacks(welcomeActivity.mainRunnable);
                   welcomeActivity.delayHandler.removeCallbacks(welcomeActivity.delayRunnable);
                   welcomeActivity.countdownHandler.removeCallbacks(welcomeActivity.countdownRunnable);
                   welcomeActivity.cpbCountdown.onDestory();
                   LogUtil.getInstance().logDebug(TAG,String.valueOf(position));
                   Intent intent = new Intent(getActivity(), MainActivity.class);
                   startActivity(intent);
                   // Opens the target described by typeId and toId on top of the newly started
                   // MainActivity.
                   SchemaUtil.openSchemaWithBannerExtra(getActivity(),0,typeId," "," ", " ","",toId,null,false);
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                       }
                   }, 100);
                   // Finishing the welcome activity takes it off the back stack, so Back does not
                   // return to it.
                   getActivity().finish();
               }
           });
        }
    }

    /**
     * Values go through the arguments bundle rather than fields so they survive fragment
     * recreation.
     */
    public static WelcomeNavigationFragment newInstance(String imgUrl,int position,int typeId,int toId,int num){
        WelcomeNavigationFragment welcomeNavigationActivity = new WelcomeNavigationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl",imgUrl);
        bundle.putInt("position",position);
        bundle.putInt("typeId",typeId);
        bundle.putInt("toId",toId);
        bundle.putInt("num",num);
        welcomeNavigationActivity.setArguments(bundle);
        return welcomeNavigationActivity;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so imageView is not held after the view is gone.
        ButterKnife.unbind(this);
    }
}
