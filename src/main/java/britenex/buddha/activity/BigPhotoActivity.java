/*
 * Shows the one image whose link comes in the "photoInfos" extra, in a black ImageView built in
 * code instead of a layout, and closes the screen on a tap.
 */
package britenex.buddha.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.manage.ImageLoadingManage;

/**
 * One picture ("photoInfos", its link) over the whole screen; a tap closes it.
 */
public class BigPhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photo = new ImageView(this);
        photo.setBackgroundColor(Color.BLACK);
        // FIT_CENTER keeps the image's proportions, so a picture shaped unlike the screen leaves
        // black bands.
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(photo);
        ImageLoadingManage.loadWithGlide(this, getIntent().getStringExtra("photoInfos"), photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
