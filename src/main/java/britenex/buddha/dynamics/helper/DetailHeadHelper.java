/*
 * Builds the header view of a dynamic-post detail screen and fills it from a DynamicDetailModel.
 * The layout is inflated once in the constructor. Each call to bind then copies the author, time,
 * badges, body text, location, shared item, photos and video into it, and sets each part's
 * visibility both ways so that rebinding clears the earlier post. The bound model is kept in a
 * field that later clicks, setThumbCounts and the follow task all read, so bind must run before
 * any of them. Author taps open that user's page, and body taps go to a registered listener. The
 * follow icon starts a background AsyncTask whose result updates both the model and the icon.
 */
package britenex.buddha.dynamics.helper;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.news.DepthWebActivity;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.db.SongDao;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.entity.MediasItemModel;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.Song;
import britenex.buddha.entity.UserDynamicListModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.ninelayout.NineGridImageView;
import britenex.buddha.view.ninelayout.NineGridImageViewAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for the header's own views. It tells them apart by view id, so
 * each view only needs this object registered on it.
 */
public class DetailHeadHelper implements View.OnClickListener {
    private View rootView;
    Context context;
    private ImageView userImage;
    private TextView userName;
    private ImageView userTagImage;
    private ImageView templeTagImage;
    private TextView contentView;
    private TextView locationView;
    private LinearLayout shareContentLayout;
    private TextView timeView;
    private LinearLayout containerLayout;
    private ImageView shareTypeImage;
    private TextView shareTypeName;
    private TextView shareItemName;
    private TextView shareItemAuthor;
    private ImageView videoStateButton;
    private TextView videoPlayNum;
    private RelativeLayout videoLayout;
    private NineGridImageView photoGrid;
    private RelativeLayout headerLayout;
    /**
     * The model from the last non-null bind. It stays null until then, and the click handlers,
     * setThumbCounts and PostFollowPost all dereference it.
     */
    private DynamicDetailModel dynamicDetail;
    /**
     * Optional callback for taps on the body. While it is null, those taps are ignored.
     */
    private DetailHeadLisenter listener;
    private ImageView videoThumbnail;
    private ImageView followImage;

    /**
     * Inflates and looks up every view immediately, so getRootView returns a usable view even
     * before bind is called.
     */
    public DetailHeadHelper(Context context) {
        this.context = context;
        initViews();
    }


    /**
     * Returns the same view on every call, because the view is inflated only once in initViews.
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * A null model is ignored, which leaves the earlier content and the earlier dynamicDetail in
     * place. Otherwise the model replaces dynamicDetail before any update step runs, so listeners
     * set during this bind see the new model.
     */
    public void bind(DynamicDetailModel dynamicDetailModel) {
        if (dynamicDetailModel == null) return;
        this.dynamicDetail = dynamicDetailModel;
        userName.setText(Utils.convertChinese(dynamicDetailModel.getName()));
        //加载自定义的圆角图片
        ImageLoadingManage.loadUrlCropped(context,dynamicDetailModel.getFaceImageCode(),userImage,new GlideRoundTransform(context,5));
        timeView.setText(RelativeDateFormat.format(context, dynamicDetailModel.getCreateTime()));
        updateAuthTags(dynamicDetailModel);
        updateContent(dynamicDetailModel);
        updateLocation(dynamicDetailModel);
        updateTypeLabel(dynamicDetailModel);
        updatePhotos(dynamicDetailModel);
        updateVideo(dynamicDetailModel);
        bindClickListeners(dynamicDetailModel);
        updateFollowState(dynamicDetailModel);
    }

    /**
     * Shows the follow icon unless the user is logged in and the author code is non-empty and ends
     * with the logged-in user's code. Follow states 0 and 2 show the not-followed icon, 1 shows
     * the followed icon and 3 shows the mutual icon. Any other value keeps the previous image but
     * still shows the icon.
     */
    private void updateFollowState(DynamicDetailModel dynamicDetailModel) {
        // The conditions short-circuit, so MainApplication.userInfo.getCode() is read only when
        // the author code is non-empty and a user is logged in.
        if (TextUtils.isEmpty(dynamicDetailModel.getCode()) || !UserInfo.isLogin() || !dynamicDetailModel.getCode().endsWith(MainApplication.userInfo.getCode())) {
            switch (dynamicDetailModel.getIsFollow()){
                case 0:
                case 2:
                    followImage.setImageResource(R.drawable.talk_center_nofollow);
                    break;
                case 1:
                    followImage.setImageResource(R.drawable.talk_center_follow_grey);
                    break;
                case 3:
                    followImage.setImageResource(R.drawable.talk_center_mutual);
                    break;
            }
            followImage.setVisibility(View.VISIBLE);
        } else
            followImage.setVisibility(View.GONE);
    }

    private void onThumbChanged(DynamicDetailModel dynamicDetailModel) {
    }

    /**
     * Writes the new thumb state and count into the bound model, so bind must have run first.
     */
    public void setThumbCounts(int thumbState, int counts) {
        dynamicDetail.setIsThumb(thumbState);
        dynamicDetail.setTotalThumbs(counts);
        onThumbChanged(dynamicDetail);
    }

    private void initViews() {
        // Inflated with no parent, so the view is not attached here. The caller places it by
        // getting it from getRootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.head_view_dynamic_detail,null);
        userImage = rootView.findViewById(R.id.item_dynamic_publish_user_image);
        userName = rootView.findViewById(R.id.item_dynamic_publish_name);
        userTagImage = rootView.findViewById(R.id.item_dynamic_publish_user_tag);
        templeTagImage = rootView.findViewById(R.id.item_dynamic_publish_temple_tag);
        contentView = rootView.findViewById(R.id.item_dynamic_publish_content);
        locationView = rootView.findViewById(R.id.item_dynamic_publish_location);
        shareTypeImage = rootView.findViewById(R.id.item_dynamic_share_type_image);
        shareItemName = rootView.findViewById(R.id.item_dynamic_share_item_name);
        shareItemAuthor = rootView.findViewById(R.id.item_dynamic_share_item_auther);
        shareContentLayout = rootView.findViewById(R.id.item_dynamic_share_content_layout);
        shareTypeName = rootView.findViewById(R.id.item_dynamic_share_type_name);
        videoStateButton = rootView.findViewById(R.id.item_dynamic_publish_video_state_btn);
        videoLayout = rootView.findViewById(R.id.item_dynamic_publish_video_layout);
        videoPlayNum = rootView.findViewById(R.id.item_dynamic_publish_video_play_num);
        // Starts hidden. updateVideo shows it only for the two review states of a video post.
        videoPlayNum.setVisibility(View.GONE);
        photoGrid = rootView.findViewById(R.id.item_dynamic_publish_photo_numbers);
        timeView = rootView.findViewById(R.id.item_dynamic_publish_time);
        containerLayout = rootView.findViewById(R.id.item_dynamic_publish_container_layout);
        headerLayout = rootView.findViewById(R.id.header_dynamic_list_layout);
        videoThumbnail = rootView.findViewById(R.id.item_dynamic_publish_video_thumbnailPath);
        followImage = rootView.findViewById(R.id.item_dynamic_publish_user_focus);
    }

    /**
     * Passes the author's code, name and face image as extras, under the same keys that the
     * shared-author span in updateContent uses.
     */
    private void openUserCenter(DynamicDetailModel dynamicDetailModel) {
        context.startActivity(new Intent(context, OtherUserCenterActivity.class)
                .putExtra("user_code",dynamicDetailModel.getCode())
                .putExtra("user_name",dynamicDetailModel.getName())
                .putExtra("user_face_image",dynamicDetailModel.getFaceImageCode()));
    }

    /**
     * Registers this object on the six tappable header views. Calling setOnClickListener again on
     * a rebind just replaces the same listener.
     */
    private void bindClickListeners(DynamicDetailModel dynamicDetailModel) {
        userImage.setOnClickListener(this);
        userName.setOnClickListener(this);
        containerLayout.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        contentView.setOnClickListener(this);
        followImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_dynamic_publish_user_image:
            case R.id.item_dynamic_publish_name:
                openUserCenter(dynamicDetail);
                break;
            case R.id.header_dynamic_list_layout:
            case R.id.item_dynamic_publish_container_layout:
            case R.id.item_dynamic_publish_content:
                // With no listener set, taps on the header, container or body do nothing.
                if (listener != null)
                    listener.onContentClick();
                break;
            case R.id.item_dynamic_share_content_layout:
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamic_id", dynamicDetail.getId());
                ActivityUtil.startActivity(context, DynamicDetailActivity.class, bundle);
                break;
            case R.id.item_dynamic_publish_user_focus:
                // A logged-out user is sent to the login screen. When logged in, states 0 and 2
                // send a follow request (1) at once, while states 1 and 3 first show a confirm
                // dialog and then send an unfollow request (0).
                if(UserInfo.isLogin()){
                    if(dynamicDetail.getIsFollow() == 0 || dynamicDetail.getIsFollow() == 2) {
                        // The integer argument becomes params[0] in PostFollowPost, which sends it
                        // to the server and also uses it afterwards to work out the new local
                        // state.
                        followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                    }else {
                        DialogManger dialogManger = new DialogManger();
                        dialogManger.showUnfollowDialog(context, new DialogManger.OnPublicBtnClick() {
                            @Override
                            public void onConfirmClick() {
                                followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), 0);
                            }
                        });
                    }
                }else {
                    context.startActivity(new Intent(context,LoginActivity.class));
                }
                break;
        }
    }

    /**
     * The temple badge is set on its own. For the user badge, master authentication wins over the
     * isMaster flag, and the badge is hidden when neither value is above 0.
     */
    private void updateAuthTags(DynamicDetailModel dynamicDetailModel) {
        if (dynamicDetailModel.getIsTempleAuth() > 0) {
            templeTagImage.setVisibility(View.VISIBLE);
        } else {
            templeTagImage.setVisibility(View.GONE);
        }
        if (dynamicDetailModel.getIsMasterAuth() > 0) {
            userTagImage.setImageResource(R.drawable.auth_master_icon);
            userTagImage.setVisibility(View.VISIBLE);
        } else if (dynamicDetailModel.getIsMaster() > 0) {
            userTagImage.setImageResource(R.drawable.auth_shan_zhi_shi_icon);
            userTagImage.setVisibility(View.VISIBLE);
        } else {
            userTagImage.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the body as one SpannableString. It has an optional "#topic#  " prefix, then the
     * content, and for a shared post it appends retransLabel, an optional clickable "name: " and
     * the shared text. Only the topic and the shared author's name get spans. Expressions are
     * replaced before the spans are placed, so every offset is counted on the plain joined string.
     */
    private void updateContent(final DynamicDetailModel dynamicDetail) {
        SpannableString spanText;
        //设置点击事件
        ThemeClickableSpan span = new ThemeClickableSpan(ContextCompat.getColor(context,R.color.color_ffccad52), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        String topic = Utils.convertChinese(dynamicDetail.getTopicContents());
        String content = Utils.convertChinese(dynamicDetail.getContents());
        // Without this, a null content would be joined as the text "null" and would change every
        // offset worked out from content.length().
        if (TextUtils.isEmpty(content)) content = "";
        // Two spaces, "//", the localized share label and a trailing space. Its length is part of
        // every offset for the shared author's name.
        String retransLabel = "  //" + context.getString(R.string.dynamics_push_share) + " ";
        // Only a non-null shared author name enters this branch. An empty name still lands here
        // but takes the inner else, so no name span is added.
        if (dynamicDetail.getShareObject() != null && dynamicDetail.getShareObject().getShareFromUserName() != null) {
            String shareFromContent = Utils.nullToEmpty(dynamicDetail.getShareObject().getShareFromContents());
            shareFromContent = Utils.convertChinese(shareFromContent);
            String shareFromName = Utils.convertChinese(dynamicDetail.getShareObject().getShareFromUserName());
            if (!TextUtils.isEmpty(shareFromName)) {
                shareFromName = shareFromName + ": ";
                // Tapping the shared author's name opens that user's page, with the same extra
                // keys that openUserCenter uses.
                ThemeClickableSpan spanName = new ThemeClickableSpan(ContextCompat.getColor(context,R.color.color_ff510b03), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context,OtherUserCenterActivity.class)
                                .putExtra("user_code",dynamicDetail.getShareObject().getShareFromCode())
                                .putExtra("user_name",dynamicDetail.getShareObject().getShareFromUserName())
                                .putExtra("user_face_image",dynamicDetail.getShareObject().getShareFromImageCode()));
                    }
                });
                if (!TextUtils.isEmpty(topic)) {
                    spanText = new SpannableString("#" + topic + "#" + "  " + content + retransLabel + shareFromName + shareFromContent);
                    FaceConversionUtil.getInstance().replaceExpression(context, "", spanText);//替换表情
                    // Topic length plus 4 covers both '#' marks and the two spaces after them. For
                    // topic "ab", the span covers "#ab#  ", offsets 0 to 6. A SpannableString's
                    // text cannot change, so replaceExpression can only add spans, and offsets worked
                    // out from string lengths stay valid.
                    spanText.setSpan(span, 0, (topic).length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Example with topic "ab" and content "hi": "#ab#  hi" has length 8, so the
                    // name span runs from 8 plus the label length to that value plus the length of
                    // "name: ".
                    int start = ("#" + topic + "#" + "  " + content).length() + retransLabel.length();
                    spanText.setSpan(spanName, start, start + shareFromName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {

                    spanText = new SpannableString(content + retransLabel + shareFromName + shareFromContent);
                    FaceConversionUtil.getInstance().replaceExpression(context, "", spanText);//替换表情
                    // Example with content "hi" and no topic: the name span starts at 2 plus the
                    // label length and covers only "name: ", so the shared text after it stays
                    // unstyled.
                    int start = content.length() + retransLabel.length();
                    spanText.setSpan(spanName, start, start + shareFromName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置局部颜色发生改变
                }
            } else {
                if (!TextUtils.isEmpty(topic)) {
                    spanText = new SpannableString("#" + topic + "#" + "  " + content + retransLabel + shareFromContent);
                    FaceConversionUtil.getInstance().replaceExpression(context, "",spanText);//替换表情
                    spanText.setSpan(span, 0, (topic).length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    int start = ("#" + topic + "#" + "  " + content).length() + retransLabel.length();
                } else {
                    spanText = new SpannableString(content + retransLabel + shareFromContent);
                    FaceConversionUtil.getInstance().replaceExpression(context,"", spanText);//替换表情
                    content.length();
                }
            }
        } else {
            if (!TextUtils.isEmpty(topic)) {
                spanText = new SpannableString("#" + topic + "#" + "  " + content);
                FaceConversionUtil.getInstance().replaceExpression(context, "", spanText);//替换表情
                spanText.setSpan(span, 0, (topic).length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                spanText = new SpannableString(content);
                FaceConversionUtil.getInstance().replaceExpression(context,"", spanText);//替换表情
            }
        }
        //这句代码必不可少，否则点击无效
        if (!TextUtils.isEmpty(spanText)) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(spanText);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    private Spannable formatText(String text) {
        // Puts one size span across the whole text, with 14 dp converted to pixels for this
        // context.
        return TextViewUtil.getSizeSpan(text, 0, text.length(), Utils.dpToPx(context, 14.0F));
    }

    private void updatePhotos(final DynamicDetailModel dynamicDetailModel) {
        // The grid is shown only when the first media item has type 1. After that, every media
        // item in the list goes to the grid, whatever its type.
        if (dynamicDetailModel.getMedias() != null && dynamicDetailModel.getMedias().size()>0
                && dynamicDetailModel.getMedias().get(0).getTypeId() == 1) {
            List<MediasItem> mediasList = new ArrayList<>();
            for (int i = 0; i < dynamicDetailModel.getMedias().size(); i++) {
                MediasItem item = new MediasItem();
                item.thumbnailPath = dynamicDetailModel.getMedias().get(i).getFileUrl();
                item.mediaType = 1;
                item.mediaPath = dynamicDetailModel.getMedias().get(i).getFileUrl();
                item.itemId = i + "";
                mediasList.add(item);
            }
            // Loads each cell's file URL with corners rounded by 5. A tap previews the URLs of all
            // cells, starting at the one that was tapped.
            NineGridImageViewAdapter adapter = new NineGridImageViewAdapter<MediasItemModel>() {

                @Override
                protected void onDisplayImage(Context context, ImageView imageView, MediasItemModel mediasItem) {
                    loadMediaImage(context, imageView, mediasItem);
                }

                protected void loadMediaImage(Context context, ImageView imageView, MediasItemModel mediasItem) {

                    ImageLoadingManage.loadUrlCropped(context,mediasItem.getFileUrl(),imageView,new GlideRoundTransform(context,5));
                }

                @Override
                protected void onItemImageClick(Context context, ImageView imageView, int index, List<MediasItemModel> list) {
                    super.onItemImageClick(context, imageView, index, list);
                    ArrayList<String> items = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        items.add(list.get(i).getFileUrl());
                    }
                    // Uses the helper's own context, because the callback's context parameter
                    // shadows the field name.
                    Common.previewImages(DetailHeadHelper.this.context, index, items, true, false);
                }

            };
            photoGrid.setAdapter(adapter);
            photoGrid.setImagesData(dynamicDetailModel.getMedias());
            photoGrid.setVisibility(View.VISIBLE);
        } else {
            photoGrid.setVisibility(View.GONE);
        }
    }

    private void updateVideo(final DynamicDetailModel dynamicDetail) {
        // The video block needs exactly one media item, and that item must have type 3. Otherwise
        // it is hidden, and so is the play-number label inside it.
        if (dynamicDetail.getMedias() != null && dynamicDetail.getMedias().size()==1
                && dynamicDetail.getMedias().get(0).getTypeId() == 3) {
            videoLayout.setVisibility(View.VISIBLE);
            // Loads the thumbnail blurred and rounded, with the given drawable as its placeholder.
            ImageLoadingManage.loadBlurUrl(context,dynamicDetail.getMedias().get(0).getThumbnailUrl(),videoThumbnail,new GlideRoundTransform(context,5),R.drawable.shape_ffccad52_4444o);
            // Registering a listener makes the layout clickable, so taps on the video stop here
            // and do nothing.
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // isDel 2 shows the under-review text and isDel 3 shows the review-failed text. Any
            // other value hides the label.
            if (dynamicDetail.getIsDel() == 2) {
                videoPlayNum.setVisibility(View.VISIBLE);
                videoPlayNum.setText(context.getString(R.string.video_is_checking));
            } else if (dynamicDetail.getIsDel() == 3) {
                videoPlayNum.setVisibility(View.VISIBLE);
                videoPlayNum.setText(context.getString(R.string.video_check_error));
            } else {
                videoPlayNum.setVisibility(View.GONE);
            }
        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The location line is shown only for a non-empty address and is hidden otherwise, so an empty
     * address leaves no blank row.
     */
    private void updateLocation(DynamicDetailModel dynamicDetail) {
        if (!TextUtils.isEmpty(dynamicDetail.getAddress())) {
            locationView.setText(Utils.convertChinese(dynamicDetail.getAddress()));
            locationView.setVisibility(View.VISIBLE);
        } else {
            locationView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps at most 25 characters. A 30-character text becomes its first 25 characters plus "..."
     * and three spaces, 31 characters in all. Text of 25 characters or fewer just gets three
     * spaces added.
     */
    private String abbreviate(String text, String suffix) {
        int max = 25;
        String returnText;
        if (text.length() > max) {
            returnText = text.substring(0, max) + "...   ";
        } else {
            returnText = text + "   ";
        }
        return returnText;
    }

    /**
     * Type 0 means no shared item, so both the block and its type label are hidden. Type 100 hides
     * the label but still sets its text, and every other type shows it.
     */
    private void updateTypeLabel(DynamicDetailModel dynamicDetail) {
        if (hasType(dynamicDetail)) {
            shareContentLayout.setVisibility(View.VISIBLE);
            if (isSpecialType(dynamicDetail)) {
                shareTypeName.setVisibility(View.GONE);
            } else {
                shareTypeName.setVisibility(View.VISIBLE);
            }
            String name = DynamicsConstant.getTypeName(context, dynamicDetail.getTypeId());
            shareTypeName.setText(name);
            updateShareInfo(dynamicDetail);
        } else {
            shareContentLayout.setVisibility(View.GONE);
            shareTypeName.setVisibility(View.GONE);
        }
    }

    private boolean hasType(DynamicDetailModel item) {
        return item.getTypeId() != 0;
    }

    private boolean isSpecialType(DynamicDetailModel item) {
        return item.getTypeId() == 100;
    }

    /**
     * Fills the shared-item card from the raw share object according to the type. Any type in the
     * switch needs getShareObject() to be non-null. Type 4 and unlisted types leave the title and
     * author empty. A type icon resource of 0 falls back to the default circle drawable.
     */
    public void updateShareInfo(final DynamicDetailModel item) {
        String auther = "";
        String title = "";
        String iconPath = "";
        int resourceId = DynamicsConstant.getTypeIcon(context, item.getTypeId());
        switch (item.getTypeId()) {
            case 3:
                NewsBean newsBean = toBean(item.getShareObject().getObj(), NewsBean.class);
                if(newsBean != null){
                    title = newsBean.getTitle();
                    iconPath = newsBean.getLogoUrl();
                }
                break;
            case 4:
                break;
            case 10:
                DtoSanskritSound sanskritSound = toBean(item.getShareObject().getObj(), DtoSanskritSound.class);
                if(sanskritSound != null){
                    // Reads "Title" and "Singer" straight from the raw object, which must then be
                    // a Map with these capitalized keys. A missing key gives null.
                    title = getShareField(item.getShareObject().getObj(), "Title");
                    auther = getShareField(item.getShareObject().getObj(), "Singer");
                }
                break;
            case 11:
                BookBean bookBean = toBean(item.getShareObject().getObj(), BookBean.class);
                if(bookBean != null){
                    // For books, the title and author also come from raw map keys, and the
                    // converted bean only decides whether they are read at all.
                    title = getShareField(item.getShareObject().getObj(), "Title");
                    auther = getShareField(item.getShareObject().getObj(), "Author");
                }
                break;
            case 22:
                DayPush dayPush = toBean(item.getShareObject().getObj(), DayPush.class);
                if(dayPush != null){
                    title = dayPush.getTitle();
                    iconPath = dayPush.getPicUrls();
                    auther = getShareField(item.getShareObject().getObj(), "Author");
                }
                break;
            case 24:
                ExperienceBean diaryBean = toBean(item.getShareObject().getObj(), ExperienceBean.class);
                if(diaryBean != null){
                    title = diaryBean.getContents();
                }
                break;
            case 100:
                DynamicListModel dynamicsBean = toBean(item.getShareObject().getObj(), DynamicListModel.class);
                if(dynamicsBean != null){
                    title = dynamicsBean.getContents();
                    auther = dynamicsBean.getName();
                }
                break;
            default:
                break;
        }

        shareItemAuthor.setText(Utils.convertChinese(auther));
        shareItemName.setText(Utils.convertChinese(title));

        if (resourceId != 0) {
            ImageLoadingManage.loadResourceCropWithDelay(context,resourceId,shareTypeImage,new GlideRoundTransform(context,4));
        } else {
            shareTypeImage.setImageResource(R.drawable.dynamic_circle);
        }

        // The listener is built from the final item parameter, so a tap uses the model that was
        // bound at this call. Types with no case here, type 4 among them, do nothing on tap.
        shareContentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle;
                switch (item.getTypeId()) {
                    case 3:// 新闻
                        NewsBean newsBean = toBean(item.getShareObject().getObj(), NewsBean.class);
                        if(newsBean != null){
                            Intent intent = new Intent(context, NewsDetail.class);
                            intent.putExtra("sanskritSoundTypeId1", newsBean.getId());
                            intent.putExtra("sanskritSoundTypeId2", newsBean.getNewsTypeId());
                            intent.putExtra("name", newsBean.getTitle());
                            context.startActivity(intent);
                        }
                        break;

                    case 10:// 音乐
                        DtoSanskritSound sound = toBean(item.getShareObject().getObj(), DtoSanskritSound.class);
                        // The player opens only for a sound whose id is above 0. Otherwise the tap
                        // is ignored.
                        if(sound != null && sound.getId()>0){
                            context.startActivity(new Intent(context, MusicPlayerActivity.class)
                                    .putExtra("sanskrit_sound",sound)
                                    .putExtra("music_play_from_dynamic",true));
                        }
                        break;

                    case 11:// 经书
                        BookBean bookBean = toBean(item.getShareObject().getObj(), BookBean.class);
                        if(bookBean != null){
                            BookManage bookManage=new BookManage(context);
                            bookManage.openBook(bookBean);
                        }
                        break;
                    case 22:
                        DayPush dayPush = toBean(item.getShareObject().getObj(), DayPush.class);
                        if(dayPush != null){
                            context.startActivity(new Intent(context, DepthWebActivity.class)
                                    .putExtra("new_title_name", dayPush.getName())
                                    .putExtra("new_load_url", dayPush.getPic())
                                    .putExtra("new_load_id", dayPush.getType()));
                        }
                        break;
                    case 24:// 我的日志
                        ExperienceBean diaryBean = toBean(item.getShareObject().getObj(), ExperienceBean.class);
                        if(diaryBean != null){
                            // The diary's URL is passed in both URL positions of
                            // CommonWebActivity.launch.
                            CommonWebActivity.launch(context, context.getString(R.string.calendar_diary_title), diaryBean.getUrl(), diaryBean.getUrl(), false, false);
                        }
                        break;
                    case 100:// 动态
                        // At tap time, the shared post is read as a UserDynamicListModel, while
                        // the card text used DynamicListModel. Only its id is used to open that
                        // post's detail.
                        UserDynamicListModel dynamicsBean = toBean(item.getShareObject().getObj(), UserDynamicListModel.class);
                        if(dynamicsBean != null){
                            bundle = new Bundle();
                            bundle.putSerializable("dynamic_id", dynamicsBean.getId());
                            ActivityUtil.startActivity(context, DynamicDetailActivity.class, bundle);
                        }
                        break;

                }
            }
        });
    }
    /**
     * Converts by serializing to JSON with Gson and parsing the result as clazz. This works
     * whether obj is a typed bean or a map tree. A null obj turns into the JSON null, which parses
     * back to null, so callers' null checks cover a missing object. JSON that doesn't fit clazz
     * makes Gson throw an unchecked exception.
     */
    public  <T> T toBean(Object obj,Class<T> clazz){
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        return  gson.fromJson(json,clazz);
    }

    public String getShareField(Object obj,String field){
        // An unchecked cast, so a non-Map object throws ClassCastException here. Callers only
        // reach this after toBean has returned non-null for the same object.
        Map<String, String> map = (Map<String, String>) obj;
        return map.get(field);
    }

    /**
     * Fills a Song from the JSON keys Title, Id, Size, Url, Singer and SongWordsUrl, in that
     * order. If a key is missing or has the wrong type, the exception is caught and the Song comes
     * back with only the fields set before the failure. A stored song with the same id and URL
     * passes on its download-finished flag.
     */
    private Song parseSong(String content) {
        Song song = new Song();
        try {
            JSONObject jsonObject = new JSONObject(content);
            song.setName(jsonObject.getString("Title"));
            song.setMusic_id(jsonObject.getInt("Id"));
            song.setSize(jsonObject.getInt("Size"));
            song.setNetUrl(jsonObject.getString("Url"));
            song.setArtist(jsonObject.getString("Singer"));
            song.setLyricPath(jsonObject.getString("SongWordsUrl"));

            // 此处去数据库中找下是否存在有相同 歌ID 的歌
            Song songOld=new SongDao(context).querySong(song.getMusic_id(), song.getNetUrl());
            if (songOld != null) {
                song.setDownFinish(songOld.isDownFinish());
                song.setIsStartorStopDownload(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return song;
    }

    /**
     * onContentClick is called from onClick for taps on the header layout, the container and the
     * body text.
     */
    public static interface DetailHeadLisenter {
        void onContentClick();

        void onExtraClick();
    }

    public DetailHeadLisenter getListener() {
        return listener;
    }

    public void setListener(DetailHeadLisenter listener) {
        this.listener = listener;
    }

    /**
     * Holds the most recently started follow task. Each tap on the follow icon replaces it.
     */
    AsyncTask<Integer,Void,Boolean> followTask;
    /**
     * Reads the outer dynamicDetail on a background thread and again on the main thread. params[0]
     * is 1 to follow or 0 to unfollow.
     */
    class PostFollowPost extends AsyncTask<Integer, Void, Boolean> {
        private int followState;
        @Override
        protected Boolean doInBackground(Integer... params) {
            return doFollowRequest(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onFollowResult(result);
        }
        /**
         * Posts the author's code with the requested state. Any exception goes to ExCatch and
         * leaves the result false. If getResult gives null, the unboxing in onFollowResult throws,
         * ExCatch handles it there, and neither an update nor a toast follows.
         */
        protected Boolean doFollowRequest(Integer... params) {
            Boolean returnBoolean = false;
            try {
                // Stored in a field so onPostExecute, which runs later on the main thread, can
                // compute the new local state.
                followState = params[0];
                DataHandle<Boolean> dataHandle = new DataHandle<>(returnBoolean);
                Object[] appCall = AppCallPost.PostFollow(dynamicDetail.getCode(), followState);
                // The TypeToken supplies the Boolean result type that DataHandle uses to parse the
                // response.
                Type type = new TypeToken<Boolean>() {
                }.getType();
                returnBoolean = dataHandle.appCallPost(appCall, type).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return returnBoolean;
        }

        /**
         * Runs on the main thread through onPostExecute, so it can change views and show the toast
         * directly.
         */
        protected void onFollowResult(Boolean result) {
            super.onPostExecute(result);
            try {
                if (result) {
                    // The local state becomes the state that was sent (follow 1, unfollow 0),
                    // plus 2 when the author follows the user (2 and 3), so 2 becomes 3 and 3
                    // becomes 2. This keeps the local state in step without fetching it again.
                    dynamicDetail.setIsFollow(followState + (dynamicDetail.getIsFollow() >= 2 ? 2 : 0));
                    // Redraws the icon from the updated state. The visibility check in
                    // updateFollowState is repeated too.
                    updateFollowState(dynamicDetail);
                } else {
                    // A false result leaves both the state and the icon as they were and tells the
                    // user the action failed.
                    Toast.makeText(context, context.getString(R.string.common_operation_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }

        }

    }
}
