/*
 * Shows details for one temple, passed as a serialized TempleBean extra. bindTemple fills in the
 * title, logo, brief and HTML description, then starts PostTempleClick to report the view by
 * temple id. The HTML is rendered through imageGetter, which returns an empty LevelListDrawable at
 * once. When Glide delivers the bitmap, imageGetter sets it as level 1, scales it to the screen
 * width less 30dp and re-sets the text so the image shows. Clicks close the screen, post the
 * temple on EventBus before closing, or open NewLightHomeActivity.
 */
package britenex.buddha.master.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class TemplePageActivity extends BaseActivity {



	/**
	 * Key under which the caller must put a Serializable TempleBean; without it nothing binds and
	 * the title keeps the generic text from initTitleBar.
	 */
	public static final String TEMPLE_BEAN_EXTRA = "temple_page_bean";

	@Bind(R.id.title_back)
	ImageView mTitleBack;
	@Bind(R.id.title_name)
	TextView  mTitleName;
	@Bind(R.id.title_img1)
	ImageView mTitleImg1;
	@Bind(R.id.title_img2)
	ImageView mTitleImg2;
	@Bind(R.id.title_text1)
	TextView  mTitleText1;
	@Bind(R.id.title_view)
	View      mTitleView;
	@Bind(R.id.app_title_layout)
	RelativeLayout mAppTitleLayout;
	@Bind(R.id.temple_pic)
	ImageView      mTemplePic;
	@Bind(R.id.temple_des)
	TextView       mTempleDes;
	@Bind(R.id.layout_top)
	LinearLayout   mLayoutTop;
	@Bind(R.id.temple_detail)
	TextView       mTempleDetail;
	@Bind(R.id.temple_nearby)
	Button         mTempleNearby;
	@Bind(R.id.temple_description)
	TextView templeDescription;
	@Bind(R.id.temple_description_detail)
	TextView templeDescriptionDetail;
	@Bind(R.id.light_layout)
	RelativeLayout lightLayout;

	/**
	 * Kept so onDestroy can cancel the click report if it is still running.
	 */
	private AsyncTask<Object, Void, Boolean> clickTask;

	private TempleBean temple;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temple_page);
		ButterKnife.bind(this);
		// initTitleBar runs first so that the temple title set in bindTemple replaces the generic
		// detail title.
		initTitleBar();
		bindTemple();
	}

	private void bindTemple() {
		if(getIntent() != null){
			// A missing extra gives null and skips all binding; an extra of another type throws
			// ClassCastException here.
			temple = (TempleBean) getIntent().getSerializableExtra(TEMPLE_BEAN_EXTRA);
		}
		if(temple != null){
			if (!TextUtils.isEmpty(temple.getTitle())) {
				mTitleName.setText(temple.getTitle());
				// Both string resources are format templates into which the temple title is
				// inserted.
				templeDescription.setText(String.format(getString(R.string.temple_description), temple.getTitle()));
				templeDescriptionDetail.setText(String.format(getString(R.string.temple_description_detail), temple.getTitle()));
			}
			if (!TextUtils.isEmpty(temple.getLogoUrl())) {
				ImageLoadingManage.loadWithTransformAndSize(this, temple.getLogoUrl(),
						mTemplePic, R.drawable.default_user_image, new GlideRoundTransform(this,3));

			}
			if (!TextUtils.isEmpty(temple.getBrief())) {
				mTempleDes.setText(temple.getBrief());
			}
			if (!TextUtils.isEmpty(temple.getDescriptions())){
				// Html.fromHtml calls imageGetter once for each img tag; the null tag handler
				// leaves unknown tags to default handling.
				Spanned spanned = Html.fromHtml(temple.getDescriptions(), imageGetter, null);
				mTempleDetail.setText(spanned);
			}
			//上报寺庙点击
			mTempleNearby.setVisibility(View.GONE);
			// The click is reported each time the screen is created with a temple, and the outcome
			// is not shown to the user.
			clickTask = new PostTempleClick().executeOnExecutor(Executors.newCachedThreadPool(), temple.getId());
			// A value of 0 hides the light entry; any other value shows it.
			if (temple.getIsLight() == 0){
				lightLayout.setVisibility(View.GONE);
			}else{
				lightLayout.setVisibility(View.VISIBLE);
			}
		}
	}


	private void initTitleBar() {
		mTitleImg1.setVisibility(View.GONE);
		mTitleImg2.setVisibility(View.GONE);
		mTitleText1.setVisibility(View.GONE);
		mTitleName.setText(getString(R.string.detail));
		mTempleNearby.setVisibility(View.GONE);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (clickTask != null){
			clickTask.cancel(true);
			clickTask = null;
		}
		ButterKnife.unbind(this);
	}

	@OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.temple_nearby,R.id.light_layout})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_back:
			// Tapping the title closes the screen just as the back arrow does.
			case R.id.title_name:
				finish();
				break;
			case R.id.temple_nearby:
				// Carries the current temple with code 349 to EventBus subscribers, then closes
				// this screen.
				EventBus.getDefault().post(new EventBusMessage(349,temple));
				finish();
				break;
			case R.id.light_layout:
				Intent intent = new Intent(this,NewLightHomeActivity.class);
				startActivity(intent);
				break;
		}
	}

	/**
	 * 上报寺庙点击
	 */
	class PostTempleClick extends AsyncTask<Object, Void, Boolean> {
		String errorMsg = "";

		private PostTempleClick() {
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			return postClick(params);
		}
		@Override
		protected void onPostExecute(Boolean aBoolean) {
			handleResult(aBoolean);
		}
		protected Boolean postClick(Object... params) {
			try {
				// params[0] is the temple id boxed as an Integer; the cast unboxes it and throws
				// ClassCastException for any other type.
				int id = (int) params[0];
				DataHandle<Boolean> handle = new DataHandle<Boolean>(false)
						.appCallPost(AppCallPost.postTempleClick(id),
								new TypeToken<Boolean>() {}.getType());
				errorMsg = handle.getErrorToast();
				return handle.getResult();
			} catch (Exception e) {
				ExCatch.handle(e);
			}

			// On an exception this returns null rather than false, so handleResult can receive
			// null.
			return null;
		}
		protected void handleResult(Boolean isRefresh) {
			super.onPostExecute(isRefresh);
			try {
				if (mTempleNearby != null) {

				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}
	Html.ImageGetter imageGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(final String source) {
			// Returned to fromHtml before the image loads; its level starts at 0, which has no
			// drawable, so nothing is drawn until showBitmap sets level 1.
			final LevelListDrawable drawable = new LevelListDrawable();

			Glide.with(TemplePageActivity.this)
					.load(source)
					.asBitmap()
					.placeholder(R.drawable.default_image)
					.into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
							showBitmap(resource, glideAnimation);
						}

						public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
							final BitmapDrawable mDrawable = new BitmapDrawable(resource);
							// Maps the level range 1..1 to the bitmap; the later setLevel(1)
							// selects it.
							drawable.addLevel(1, 1, mDrawable);
							Point sceenSize = Utils.getScreenSize(TemplePageActivity.this);
							// h is the target width despite its name. For example, on a 1080 px
							// screen at density 3, 30dp is 90 px, so h is 990; a 500×300 image
							// gives a ratio of 1.98 and a scaled height of 594.
							int h = sceenSize .x-Utils.dpToPx(TemplePageActivity.this, 30.0F);
							float imageRatio = (float) h / resource.getWidth();
							int scalledImgH = (int) (imageRatio * resource.getHeight());
							drawable.setBounds(0, 0, h, scalledImgH);
							drawable.setLevel(1);
							mTempleDetail.invalidate();
							// Re-setting the same text makes the TextView lay out again with the
							// new drawable bounds; invalidate alone only redraws with the old line
							// heights.
							mTempleDetail.setText(mTempleDetail.getText());
						}
					});

			return drawable;
		}
	};
}
