/*
 * Binds each post (DynamicListModel) of a feed into the item_dynamic_list row: author, time and
 * like state, text with topic and share spans, theme cards, location, shared-item card, photo
 * grid, video and counts. convert hands each row to bindItem, which calls the bind helpers in a
 * fixed order inside one try block. The int type given to the constructor switches parts on or
 * off: the recommend badge for 1, the topic hidden for 4, the more button and video review text
 * for 5, and no row click handling for 7. Like taps go through DZDynamicPresenter, which reports
 * back to onThumbResult, and the thumbing set shared by both holds the ids of requests still open.
 * Most detail navigation is not started here but posted as DynamicLocationProvider events on
 * BaseBusProvider.
 */
package britenex.buddha.dynamics.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.dynamics.activity.ThemeHomeActivity;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.presenter.DZDynamicPresenter;
import britenex.buddha.dynamics.provider.DynamicLocationProvider;
import britenex.buddha.dynamics.provider.ThemeProvider;
import britenex.buddha.dynamics.view.DynamicDianzanPView;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.Song;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.provider.BaseBusProvider;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.ninelayout.w4lle.NineGridAdapter;
import britenex.buddha.view.ninelayout.w4lle.NineGridlayout;

import com.google.gson.Gson;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements DynamicDianzanPView so that the presenter it creates can call onThumbResult on it.
 */
public class DynamicListAdapter extends SuperBaseAdapter implements DynamicDianzanPView {

    /**
     * The backing list of posts; the constructor replaces this empty list with the one it is
     * given, and onThumbResult indexes it by the position sent with the like request.
     */
    private List<DynamicListModel> dataList = new ArrayList<>();
    /**
     * Ids of the posts whose like request has not answered yet. A tap on one of them is ignored,
     * as it would send the same direction again.
     */
    private final Set<Integer> thumbing = new HashSet<>();
    /**
     * Used for resources, image loading and starting activities; activity is used only for the
     * share dialog.
     */
    Context context;
    Activity activity;
    DZDynamicPresenter presenter;
    /**
     * The feed variant chosen by the caller; the 3 here is always overwritten in the constructor,
     * and it is read at bind time and inside click listeners to enable or hide features.
     */
    int type = 3;

    public DynamicListAdapter(Context context, List<DynamicListModel> data, int type, Activity activity) {
        super(context, data);
        dataList = data;
        this.context = context;
        this.type = type;
        // The presenter gets this adapter as its view, so like results come back through
        // onThumbResult.
        presenter = new DZDynamicPresenter(this.context);
        presenter.setView(this);
        this.activity = activity;
    }


    /**
     * Called by the presenter when a like request from the click handler ends; sub is the position
     * that was passed to thumbDynamic. The id leaves thumbing whether the call succeeded or not,
     * so the post can be tapped again. On success the model flips its flag and moves the total by
     * one: isThumb 0 with 5 likes becomes 1 with 6, and 1 with 6 becomes 0 with 5. The row is not
     * rebound here, because the click handler already drew the new state.
     */
    @Override
    public void onThumbResult(boolean s, boolean isAdd, String userCode, int sub) {
        try {
            thumbing.remove(dataList.get(sub).getId());
            if (s) {
                int isThumb = 0;//默认不点赞
                if (dataList.get(sub).getIsThumb() == 1) {
                    //取消点赞
                    isThumb = 0;
                } else {
                    isThumb = 1;
                }
                if (isThumb == 1) {
                    dataList.get(sub).setTotalThumbs(dataList.get(sub).getTotalThumbs() + 1);
                } else if (isThumb == 0) {
                    dataList.get(sub).setTotalThumbs(dataList.get(sub).getTotalThumbs() - 1);
                }

                dataList.get(sub).setIsThumb(isThumb);
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Framework hook for each row; the item is cast to DynamicListModel, so the list must hold
     * only that type.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        bindItem(helper, (DynamicListModel) item, position);
    }

    /**
     * The layout choice goes through getLayoutId so that a subclass can vary it by position or
     * model.
     */
    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (DynamicListModel) item);
    }

    /**
     * Fills one row. All steps run inside one try, so an exception in any step goes to ExCatch and
     * the steps after it are skipped for that row. Helpers with their own try blocks keep their
     * failures local.
     */
    protected void bindItem(BaseViewHolder helper, DynamicListModel model, int position) {
        try {
            //设置名字
            helper.setText(R.id.item_dynamic_publish_name, Utils.convertChinese(model.getName()));
            //头像
            if (!"".equals(model.getFaceImageCode()) && model.getFaceImageCode() != null) {
                ImageLoadingManage.loadWithDefaultTransform(context, model.getFaceImageCode(), (ImageView) helper.getView(R.id.item_dynamic_publish_user_image), new GlideRoundTransform(context, 5));
            } else {
                ImageLoadingManage.loadResourceCropWithDelay(context, R.drawable.default_face_image, (ImageView) helper.getView(R.id.item_dynamic_publish_user_image), new GlideRoundTransform(context, 5));
            }
            //时间
            helper.setText(R.id.item_dynamic_publish_time, RelativeDateFormat.format(context, model.getCreateTime()));
            //设置点赞颜色
            if (model.getIsThumb() == 1) {
                ((ImageView) helper.getView(R.id.item_dynamic_publish_dian_zan_icon)).setImageResource(R.drawable.love);
                helper.setTextColorRes(R.id.item_dynamic_publish_dian_zan, R.color.color_ffccad52);
            } else {

                helper.setTextColorRes(R.id.item_dynamic_publish_dian_zan, R.color.black);
                ((ImageView) helper.getView(R.id.item_dynamic_publish_dian_zan_icon)).setImageResource(R.drawable.no_love);
            }
            // Shows the stored total. The click handler shows total ±1 before the server answers,
            // and onThumbResult writes the same change into the model on success, so a later bind
            // shows the same number.
            helper.setText(R.id.item_dynamic_publish_dian_zan, Utils.formatCount(context, model.getTotalThumbs()));
            //用户标签
            bindUserTags(helper, model, position);
            //绑定Title 和内容
            bindTitle(helper, model, position);
            bindContent(helper, model, position);
            bindThemes(helper, model, position);
            bindLocation(helper, model, position);
            bindShare(helper, model, position);
            // Photos and video exclude each other: photos need the first media item to have typeId
            // 1, and video needs it to be 3.
            bindPhotos(helper, model, position);
            bindCounts(helper, model, position);
            bindVideo(helper, model, position);
            //类型 7 不响应点击
            if (type != 7) {
                // With type 7 no listeners are attached here for avatar, name, like, header,
                // content, comments, share or more.
                bindClickListeners(helper, model, position);
            }
            bindMoreButton(helper, model, position);
            bindRecommend(helper, model, position);

        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * The recommend badge appears only in type 1 and only when isRecommand is 1; every other case
     * hides it.
     */
    private void bindRecommend(BaseViewHolder helper, final DynamicListModel model, final int position) {
        if (type == 1) {
            if (model.getIsRecommand() == 1) {
                helper.setVisible(R.id.item_dynamic_recommend, true);
            } else {
                helper.setVisible(R.id.item_dynamic_recommend, false);
            }
        } else {
            helper.setVisible(R.id.item_dynamic_recommend, false);
        }
    }

    /**
     * The more button shows only for type 5; its click, set in bindClickListeners, posts the same
     * detail event as the content area.
     */
    private void bindMoreButton(BaseViewHolder helper, final DynamicListModel model, final int position) {
        //设置更多按钮
        if (type == 5) {
            helper.setVisible(R.id.item_dynamic_more_btn, true);
        } else {
            helper.setVisible(R.id.item_dynamic_more_btn, false);
        }
    }

    /**
     * Comment and share counts go through Utils.formatCount. The share block is shown only while
     * isDel is 0, so a post with any other isDel value cannot be shared from the row.
     */
    private void bindCounts(BaseViewHolder helper, final DynamicListModel model, final int position) {
        //评论数
        if (model != null) {
            helper.setText(R.id.item_dynamic_comment_num, Utils.formatCount(context, model.getTotalComments()));
            //分享数目
            helper.setText(R.id.item_dynamic_share_num, Utils.formatCount(context, model.getTotalShares()));
            if (model.getIsDel() == 0) {
                helper.setVisible(R.id.item_dynamic_share_layout, true);
            } else {
                helper.setVisible(R.id.item_dynamic_share_layout, false);
            }
        }
    }

    /**
     * The title row is hidden when the model's title field is null or empty.
     */
    private void bindTitle(BaseViewHolder helper, final DynamicListModel model, final int position) {
        if (!TextUtils.isEmpty(model.title)) {
            helper.setText(R.id.item_dynamic_comment_title, model.title);
            helper.setVisible(R.id.item_dynamic_comment_title, true);
        } else {
            helper.setVisible(R.id.item_dynamic_comment_title, false);
        }
    }

    /**
     * Opens the poster's page, passing code, name and face image as intent extras.
     */
    private void openUserCenter(DynamicListModel model) {
        context.startActivity(new Intent(context, OtherUserCenterActivity.class)
                .putExtra("user_code", model.getCode())
                .putExtra("user_name", model.getName())
                .putExtra("user_face_image", model.getFaceImageCode())
        );
    }

    /**
     * Attaches every tap target of the row. Detail taps do not start activities here; they post a
     * DynamicLocationProvider with the model and type on BaseBusProvider for a subscriber to
     * handle.
     */
    private void bindClickListeners(final BaseViewHolder helper, final DynamicListModel model, final int position) {
        //点击头像和名字则跳去个人主页
        helper.getView(R.id.item_dynamic_publish_user_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openUserCenter(model);

            }
        });

        //点击头像和名字则跳去个人主页
        helper.getView(R.id.item_dynamic_publish_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                openUserCenter(model);


            }
        });

        // Like toggle with optimistic display; the model is only updated later, by onThumbResult.
        helper.getView(R.id.item_dynamic_dian_zan_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users get a toast and the login screen instead of a request.
                if (UserInfo.isLogin()) {
                    // Set.add returns false when the id is already in flight, so repeated taps
                    // before onThumbResult clears it send nothing and leave the display as it is.
                    if (!thumbing.add(model.getId())) {
                        return;
                    }
                    // The direction is the opposite of the stored flag, where 1 means like and 0
                    // means unlike. Because the flag is unchanged until the result arrives, the
                    // in-flight guard above keeps the same direction from being sent twice.
                    int isThumb = 0;//默认不点赞
                    if (model.getIsThumb() == 1) {
                        //取消点赞
                        isThumb = 0;
                    } else {
                        isThumb = 1;
                    }
                    presenter.thumbDynamic(model.getId(), isThumb, position);

                    // Like: the animation view replaces the icon and the count shows total + 1 at
                    // once, e.g. 5 shows 6, before the server answers.
                    if (model.getIsThumb() != 1) {
                        helper.getView(R.id.love_animal).setVisibility(View.VISIBLE);
                        helper.getView(R.id.item_dynamic_publish_dian_zan_icon).setVisibility(View.GONE);
                        helper.setTextColorRes(R.id.item_dynamic_publish_dian_zan, R.color.color_ffccad52);
                        helper.setText(R.id.item_dynamic_publish_dian_zan, Utils.formatCount(context, model.getTotalThumbs() + 1));
                        //延迟隐藏动画
                        new Handler().postDelayed(new Runnable() {
                            // Runs after 1000 ms on the thread that created the Handler (the UI
                            // thread delivering the click) and swaps the animation back for the
                            // filled icon.
                            public void run() {
                                helper.getView(R.id.item_dynamic_publish_dian_zan_icon).setVisibility(View.VISIBLE);
                                helper.getView(R.id.love_animal).setVisibility(View.GONE);
                                ((ImageView) helper.getView(R.id.item_dynamic_publish_dian_zan_icon)).setImageResource(R.drawable.love);
                            }
                        }, 1000);
                    } else {
                        //取消点赞不要动画
                        helper.setTextColorRes(R.id.item_dynamic_publish_dian_zan, R.color.black);
                        ((ImageView) helper.getView(R.id.item_dynamic_publish_dian_zan_icon)).setImageResource(R.drawable.no_love);
                        // Unlike has no animation; the count drops by one at once, e.g. 5 shows 4.
                        helper.setText(R.id.item_dynamic_publish_dian_zan, Utils.formatCount(context, model.getTotalThumbs() - 1));
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(context, LoginActivity.class);
                }
            }
        });


        //theme
        helper.getView(R.id.header_dynamic_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Header, content, comment area and more button all post the same event with model
                // and type, so they lead to the same place.
                BaseBusProvider.post(new DynamicLocationProvider(model, type));
            }
        });


        //点击内容
        helper.getView(R.id.item_dynamic_publish_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseBusProvider.post(new DynamicLocationProvider(model, type));

            }
        });

        //点击评论区域
        helper.getView(R.id.item_dynamic_comment_Layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseBusProvider.post(new DynamicLocationProvider(model, type));
            }
        });

        //分享
        helper.getView(R.id.item_dynamic_share_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is given the activity from the constructor rather than the context,
                // plus the post id and its contents.
                new ShareManage().showShareDialogSimple(activity, model.getId(), model.getContents(), 23, model.getId());

            }
        });

        //点击more,跳对应的详情页
        helper.getView(R.id.item_dynamic_more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                BaseBusProvider.post(new DynamicLocationProvider(model, type));


            }
        });

    }

    /**
     * The temple badge shows when isTempleAuth is positive. The user badge shows at most one icon:
     * master-auth wins over isMaster when both are positive, and when neither is positive the
     * badge is hidden.
     */
    private void bindUserTags(BaseViewHolder helper, final DynamicListModel model, final int position) {
        ImageView user_tag = (ImageView) helper.getView(R.id.item_dynamic_publish_user_tag);
        ImageView temple_tag = (ImageView) helper.getView(R.id.item_dynamic_publish_temple_tag);

        //寺院标签
        if (model.getIsTempleAuth() > 0) {
            temple_tag.setVisibility(View.VISIBLE);
        } else {
            temple_tag.setVisibility(View.GONE);
        }
        //用户认证标签
        if (model.getIsMasterAuth() > 0) {
            user_tag.setImageResource(R.drawable.auth_master_icon);
            user_tag.setVisibility(View.VISIBLE);

        } else if (model.getIsMaster() > 0) {
            user_tag.setImageResource(R.drawable.auth_shan_zhi_shi_icon);
            user_tag.setVisibility(View.VISIBLE);
        } else {
            user_tag.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the main text as one SpannableString. The order is an optional "#topic#  " prefix,
     * then the post's own text, and for a shared post the middleSplit marker followed by "name: "
     * and the source text. Spans are placed by character offsets into that concatenation, so any
     * change to one piece must keep the offset arithmetic in step.
     */
    private void bindContent(BaseViewHolder helper, final DynamicListModel model, final int position) {
        try {
            //点击了话题，则打开话题详情页。
            ThemeClickableSpan themeListener = new ThemeClickableSpan(ContextCompat.getColor(context, R.color.color_ffccad52), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type != 4 && type != 7) {
                        context.startActivity(new Intent(context, ThemeHomeActivity.class)
                                .putExtra("theme_id", model.getTopicId()));
                    }

                }

            });

            String topicContents = Utils.convertChinese(model.getTopicContents());
            //类型 4 不显示话题
            if (type == 4) {
                // Clearing the topic here makes every topic branch below fall through to its
                // no-topic form.
                topicContents = "";
            }

            //话题最多的字数
            if (!TextUtils.isEmpty(topicContents) && topicContents.length() > 14) {
                // Topics over 14 characters keep the first 14 plus "...": a 20-character topic
                // becomes 17 characters, and the topic span below then covers 21.
                topicContents = topicContents.substring(0, 14) + "...";
            }

            //设置内容
            String middleSplit = "  //" + context.getString(R.string.dynamics_push_share) + " ";

            // middleSplit is two spaces, "//", the share label string and one space, so its length
            // is 5 plus the label's length; the name offsets below add it in.
            SpannableString spanText = null;


            // One colour span for the source author's name; it is set at most once per row.
            ForegroundColorSpan nameColor = new ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.color_ff510b03));

            //分享的动态
            if (model.getShareObject() != null && model.getShareObject().getShareFromUserName() != null) {
                // A shared post without contents of its own is shown with an empty title.
                String title = Utils.convertChinese(truncate(Utils.nullToEmpty(model.getContents()), ""));
                // For a shared post the post's own text goes through truncate: text over 25
                // characters keeps 25 plus "...   ", shorter text gets three trailing spaces, and
                // null becomes three spaces. The raw source name is known to be non-null from the
                // condition above.
                String fromContents = Utils.convertChinese(Utils.nullToEmpty(model.getShareObject().getShareFromContents()));
                String fromUserName = Utils.convertChinese(model.getShareObject().getShareFromUserName());

                // A name that converts to empty drops both the "name: " part and its colour span.
                if (!TextUtils.isEmpty(fromUserName)) {
                    // The ": " suffix falls inside the coloured range, since end is computed from
                    // this longer string.
                    fromUserName = fromUserName + ": ";
                    if (!TextUtils.isEmpty(topicContents)) {
                        spanText = new SpannableString("#" + topicContents + "#  " + title + middleSplit + fromUserName + fromContents);

                        FaceConversionUtil.getInstance().replaceExpression(context, "", spanText);
                        // The span from 0 to 4 + topic length covers "#", the topic, "#" and the
                        // two spaces: for topic "abc" that is 0..7.
                        spanText.setSpan(themeListener, 0, 4 + topicContents.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // The name starts after prefix, padded title and middleSplit. Example:
                        // topic "ab" gives a prefix of 6, and a 2-character own text padded to 5
                        // brings it to 11, before middleSplit's length is added. end then adds the
                        // length of fromUserName including ": ".
                        int start = ("#" + topicContents + "#  " + title).length() + middleSplit.length();//包括了话题
                        int end = start + fromUserName.length();
                        spanText.setSpan(nameColor, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        //没有话题
                        spanText = new SpannableString(title + middleSplit + fromUserName + fromContents);

                        FaceConversionUtil.getInstance().replaceExpression(context, "", spanText);
                        // The same offset rule without the prefix: start is the padded title
                        // length plus the middleSplit length.
                        int start = title.length() + middleSplit.length();
                        int end = start + fromUserName.length();
                        spanText.setSpan(nameColor, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    }

                } else {
                    //没有作者
                    if (!TextUtils.isEmpty(topicContents)) {
                        // Without an author name only the topic span is set, so no part of the
                        // text gets the name colour.
                        spanText = new SpannableString("#" + topicContents + "#  " + title + middleSplit + fromContents);

                        FaceConversionUtil.getInstance().replaceExpression(context, "", spanText);
                        spanText.setSpan(themeListener, 0, 4 + topicContents.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        int start = ("#" + topicContents + "#  " + title).length();
                    } else {
                        //没有话题
                        spanText = new SpannableString(title + middleSplit + fromContents);

                        FaceConversionUtil.getInstance().replaceExpression(context, "", spanText);
                        int start = title.length();
                    }

                }
            } else {
                //非分享的动态
                String title = Utils.convertChinese(model.getContents());
                // A post's own text is not truncated and gets no trailing padding; only null is
                // replaced with empty.
                if (title == null) {
                    title = "";
                }

                if (!TextUtils.isEmpty(topicContents)) {
                    spanText = new SpannableString("#" + topicContents + "#  " + title);
                    FaceConversionUtil.getInstance().replaceExpression(context, "", spanText);
                    spanText.setSpan(themeListener, 0, 4 + topicContents.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                } else {
                    spanText = new SpannableString(title);

                    FaceConversionUtil.getInstance().replaceExpression(context, "", spanText);
                }

            }


            //如果没有内容，则不显示TextView
            if (!TextUtils.isEmpty(model.getContents())) {
                // Visibility follows the model's raw contents, not spanText. A shared post with
                // empty contents of its own hides the whole text view, source text included.
                TextView mContentView = (TextView) helper.getView(R.id.item_dynamic_publish_content);
                // LinkMovementMethod lets taps reach the clickable topic span; without it the span
                // would be drawn but not react.
                mContentView.setMovementMethod(LinkMovementMethod.getInstance());
                helper.setText(R.id.item_dynamic_publish_content, spanText);
                helper.setVisible(R.id.item_dynamic_publish_content, true);
            } else {
                helper.setVisible(R.id.item_dynamic_publish_content, false);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Wraps the whole string in a size span from TextViewUtil, with 12 dp converted to pixels for
     * this context as the size argument.
     */
    private Spannable toSpannable(String content) {
        int minSize = Utils.dpToPx(context, 12.0F);
        Spannable text = TextViewUtil.getSizeSpan(content, 0, content.length(), minSize);
        return text;
    }


    /**
     * The photo grid is used only when the first media item has typeId 1. Every item in the list
     * then becomes a grid entry built from its fileUrl, whatever its own typeId.
     */
    private void bindPhotos(BaseViewHolder helper, final DynamicListModel model, final int position) {
        try {
            if (model.getMedias() != null && model.getMedias().size() > 0 && model.getMedias().get(0).getTypeId() == 1) {
                final List<MediasItem> medias = new ArrayList<>();
                for (int i = 0; i < model.getMedias().size(); i++) {
                    MediasItem item = new MediasItem();
                    item.thumbnailPath = model.getMedias().get(i).getFileUrl();
                    item.mediaType = 1;
                    item.mediaPath = model.getMedias().get(i).getFileUrl();
                    // itemId is the index as a string, e.g. "0", "1".
                    item.itemId = "" + i;
                    medias.add(item);
                }

                NineGridlayout view = (NineGridlayout) helper.getView(R.id.item_dynamic_publish_photo_numbers);
                // Grid taps pass the tapped index as a third argument to the event; type 7
                // attaches no grid listener.
                if (type != 7) {
                    view.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                        @Override
                        public void onItemClick(ImageView view, int position) {
                            BaseBusProvider.post(new DynamicLocationProvider(model, type, position));
                        }
                    });

                }

                // A fresh adapter over this row's medias list is set on each bind; getUrl and
                // getView both read mediaPath.
                view.setAdapter(new NineGridAdapter(context, medias) {
                    @Override
                    public int getCount() {
                        return medias.size();
                    }

                    @Override
                    public String getUrl(int position) {
                        return medias.get(position).mediaPath;
                    }

                    @Override
                    public Object getItem(int position) {
                        return medias.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView) {
                        ImageView imageView;

                        // Each call builds a new ImageView; convertView is not reused.
                        imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        ImageLoadingManage.loadWithDefaultTransform(context, medias.get(position).mediaPath, imageView, new GlideRoundTransform(context, 5));
                        return imageView;
                    }
                });

                helper.setVisible(R.id.item_dynamic_publish_photo_numbers, true);
            } else {
                helper.setVisible(R.id.item_dynamic_publish_photo_numbers, false);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * The video block needs exactly one media item with typeId 3; two items, or one of another
     * type, hide it. The thumbnail loads with a placeholder drawable.
     */
    private void bindVideo(BaseViewHolder helper, final DynamicListModel model, final int position) {
        try {
            if (model.getMedias() != null && model.getMedias().size() == 1 && model.getMedias().get(0).getTypeId() == 3) {
                helper.setVisible(R.id.item_dynamic_publish_video_layout, true);
                ImageView imageView = (ImageView) helper.getView(R.id.item_dynamic_publish_video_thumbnailPath);
                ImageLoadingManage.loadWithPlaceholderDefault(context, model.getMedias().get(0).getThumbnailUrl(), imageView, R.drawable.shape_ffccad52_4444o);

                if (type != 7) {
                    helper.getView(R.id.item_dynamic_publish_video_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseBusProvider.post(new DynamicLocationProvider(model, type));
                        }
                    });
                }
                // Only type 5 shows the review label: isDel 2 shows the checking text, isDel 3 the
                // failed text, and anything else hides it. Other types always hide it.
                if (type == 5) {
                    if (model.getIsDel() == 2) {
                        helper.setVisible(R.id.item_dynamic_publish_video_play_num, true);
                        helper.setText(R.id.item_dynamic_publish_video_play_num, context.getString(R.string.video_is_checking));
                    } else if (model.getIsDel() == 3) {
                        helper.setVisible(R.id.item_dynamic_publish_video_play_num, true);
                        helper.setText(R.id.item_dynamic_publish_video_play_num, context.getString(R.string.video_check_error));
                    } else {
                        helper.setVisible(R.id.item_dynamic_publish_video_play_num, false);
                    }
                } else {
                    helper.setVisible(R.id.item_dynamic_publish_video_play_num, false);
                }


            } else {
                helper.setVisible(R.id.item_dynamic_publish_video_layout, false);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }


    /**
     * Builds a nested vertical list of replies with DynamicReplyListAdapter, which is also given
     * the total comment count and false. Any reply tap posts the same detail event as the content
     * area.
     */
    private void bindComments(BaseViewHolder helper, final DynamicListModel model, final int position) {
        try {
            if (model.getComments() != null && model.getComments().size() > 0) {
                DynamicReplyListAdapter adapter = new DynamicReplyListAdapter(
                        context, model.getComments(), model.getTotalComments(), false);
                RecyclerView mCommentListView = (RecyclerView) helper.getView(R.id.item_dynamic_publish_comment_list);
                mCommentListView.setAdapter(adapter);
                mCommentListView.setLayoutManager(new LinearLayoutManager(context));
                adapter.notifyDataSetChanged();
                adapter.setOnItemClickListener(new DynamicReplyListAdapter.OnItemClickListenerInterface() {
                    @Override
                    public void onItemClick(int position) {
                        BaseBusProvider.post(new DynamicLocationProvider(model, type));
                    }
                });


                helper.setVisible(R.id.item_dynamic_publish_comment_list, true);
            } else {
                helper.setVisible(R.id.item_dynamic_publish_comment_list, false);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Up to three theme slots are filled from model.themeModels in order. Index 0 fills slot one
     * and makes slots two and three invisible, and later indexes reveal them again. Every index
     * from 2 on writes slot three, so with four or more themes the last one is what remains. A tap
     * on the whole block posts a ThemeProvider event, and a tap on each slot posts the detail
     * event.
     */
    private void bindThemes(BaseViewHolder helper, final DynamicListModel model, final int position) {
        try {
            if (model.themeModels != null && model.themeModels.size() > 0) {
                helper.setVisible(R.id.header_themes_layout, true);
                helper.getView(R.id.header_themes_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        BaseBusProvider.post(new ThemeProvider());
                    }
                });
                for (int i = 0; i < model.themeModels.size(); i++) {
                    ThemeModel mThemeModels = model.themeModels.get(i);


                    if (i == 0) {
                        helper.setText(R.id.header_theme_title_one, "#" + Utils.convertChinese(mThemeModels.getContents()) + "#");
                        // The participant count is the raw int followed by a resource suffix, not
                        // passed through formatCount.
                        helper.setText(R.id.header_theme_number_one, mThemeModels.getTotalParticipants() + context.getString(R.string.dynamics_push_dian_peopel));
                        ImageLoadingManage.loadWithSize(context, mThemeModels.getBgUrl(), ((ImageView) helper.getView(R.id.header_themes_layout1_bg)), R.drawable.default_theme_bg, R.drawable.default_theme_bg);
                        helper.getView(R.id.header_themes_layout2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.header_themes_layout3).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.header_themes_layout1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                BaseBusProvider.post(new DynamicLocationProvider(model, type));
                            }
                        });
                    } else if (i == 1) {
                        helper.setText(R.id.header_theme_title_two, "#" + Utils.convertChinese(mThemeModels.getContents()) + "#");
                        helper.setText(R.id.header_theme_number_two, mThemeModels.getTotalParticipants() + context.getString(R.string.dynamics_push_dian_peopel));
                        ImageLoadingManage.loadWithSize(context, mThemeModels.getBgUrl(), ((ImageView) helper.getView(R.id.header_themes_layout2_bg)), R.drawable.default_theme_bg, R.drawable.default_theme_bg);
                        helper.setVisible(R.id.header_themes_layout2, true);
                        helper.getView(R.id.header_themes_layout2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                BaseBusProvider.post(new DynamicLocationProvider(model, type));
                            }
                        });

                    } else {
                        helper.setText(R.id.header_theme_title_three, "#" + Utils.convertChinese(mThemeModels.getContents()) + "#");
                        helper.setText(R.id.header_theme_number_threee, mThemeModels.getTotalParticipants() + context.getString(R.string.dynamics_push_dian_peopel));
                        ImageLoadingManage.loadWithSize(context, mThemeModels.getBgUrl(), ((ImageView) helper.getView(R.id.header_themes_layout3_bg)), R.drawable.default_theme_bg, R.drawable.default_theme_bg);
                        helper.setVisible(R.id.header_themes_layout3, true);
                        helper.getView(R.id.header_themes_layout3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                BaseBusProvider.post(new DynamicLocationProvider(model, type));
                            }
                        });

                    }
                }
            } else {
                helper.setVisible(R.id.header_themes_layout, false);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * The location line is shown only for a non-empty address.
     */
    private void bindLocation(BaseViewHolder helper, final DynamicListModel model, final int position) {
        if (!TextUtils.isEmpty(model.getAddress())) {
            //地址
            helper.setText(R.id.item_dynamic_publish_location, Utils.convertChinese(model.getAddress()));

            helper.setVisible(R.id.item_dynamic_publish_location, true);
        } else {
            helper.setVisible(R.id.item_dynamic_publish_location, false);
        }

    }


    /**
     * Every row uses item_dynamic_list; a subclass may override this per position or model.
     */
    protected int getLayoutId(int position, DynamicListModel model) {
        return R.layout.item_dynamic_list;
    }

    /**
     * Cuts to 25 characters: a 30-character string returns its first 25 plus "...   ", and a
     * 10-character one returns itself plus three spaces. The trailing spaces count towards the
     * name offsets computed in bindContent.
     */
    private String truncate(String s, String subjectName) {
        int realTitleLen = 25;

        if (s.length() > realTitleLen) {
            return s.substring(0, realTitleLen) + "...   ";
        } else {
            return s + "   ";
        }
    }


    ////分享外链的实现方式//////////////////////////////////////////////////
    private void bindShare(BaseViewHolder helper, final DynamicListModel model, final int position) {
        // A non-zero typeId marks a post that carries a shared item. typeId 100 keeps the card but
        // hides its type label, though the label text is still set.
        if (hasShare(model)) {
            helper.setVisible(R.id.item_dynamic_share_content_layout, true);
            if (isSpecialType(model)) {
                helper.setVisible(R.id.item_dynamic_share_type_name, false);
            } else {
                helper.setVisible(R.id.item_dynamic_share_type_name, true);
            }

            helper.setText(R.id.item_dynamic_share_type_name, DynamicsConstant.getTypeName(context, model.getTypeId()));
            bindShareItem(helper, model);
        } else {
            helper.setVisible(R.id.item_dynamic_share_content_layout, false);
            helper.setVisible(R.id.item_dynamic_share_type_name, false);
        }
    }

    private boolean hasShare(DynamicListModel model) {
        return model.getTypeId() != 0;
    }

    private boolean isSpecialType(DynamicListModel model) {
        return model.getTypeId() == 100;
    }


    /**
     * Fills the shared-item card from model.getShareObject().getObj(), chosen by typeId. For type
     * 10 the display checks the payload against Song and then reads "Title" and "Singer" from it
     * as a map, while the click parses it as DtoSanskritSound. Because the display part sits in a
     * try, a failed parse leaves the card's text views with their previous contents, and the click
     * listener is still attached afterwards.
     */
    public void bindShareItem(BaseViewHolder helper, final DynamicListModel model) {
        String firstTitle = "";
        String remark = "";
        try {
            int resId = DynamicsConstant.getTypeIconRes(context, model.getTypeId());
            switch (model.getTypeId()) {
                case 10:
                    Song music = parseObject(model.getShareObject().getObj(), Song.class);
                    if (music != null) {
                        // getField treats the payload as a Map, and a missing key gives null,
                        // which is then passed to convertChinese.
                        firstTitle = getField(model.getShareObject().getObj(), "Title");
                        remark = getField(model.getShareObject().getObj(), "Singer");

                    }
                    break;
                case 11:
                    BookBean mBookBean = parseObject(model.getShareObject().getObj(), BookBean.class);
                    if (mBookBean != null) {
                        firstTitle = getField(model.getShareObject().getObj(), "Title");
                        remark = getField(model.getShareObject().getObj(), "Author");

                    }
                    break;
                case 3:
                    NewsBean new_cal = parseObject(model.getShareObject().getObj(), NewsBean.class);
                    if (new_cal != null) {
                        // News shows only its title, so the author line gets the empty default
                        // remark.
                        firstTitle = new_cal.getTitle();
                        String img = new_cal.getLogoUrl();
                    }
                    break;
                case 24:
                    ExperienceBean diary = parseObject(model.getShareObject().getObj(), ExperienceBean.class);
                    if (diary != null) {
                        // Diary cards use the diary contents as their title.
                        firstTitle = diary.getContents();
                    }
                    break;
                default:
                    break;
            }
            helper.setText(R.id.item_dynamic_share_item_auther, Utils.convertChinese(remark));
            String newTitle = Utils.convertChinese(firstTitle);
            SpannableString spanText = new SpannableString(newTitle);
            FaceConversionUtil.getInstance().replaceExpression(context, "", spanText);
            helper.setText(R.id.item_dynamic_share_item_name, spanText);

            // The type icon comes from DynamicsConstant; a resId of 0 shows the generic circle
            // drawable instead.
            if (resId != 0) {
                ImageLoadingManage.loadResourceCropWithDelay(context, resId, (ImageView) helper.getView(R.id.item_dynamic_share_type_image), new GlideRoundTransform(context, 4));
            } else {
                ((ImageView) helper.getView(R.id.item_dynamic_share_type_image)).setImageResource(R.drawable.dynamic_circle);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

        // Card taps open the item directly rather than posting a bus event; type 7 sets no
        // listener.
        if (type != 7) {
            helper.getView(R.id.item_dynamic_share_content_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (model.getTypeId()) {
                        case 10:
                            DtoSanskritSound music = parseObject(model.getShareObject().getObj(), DtoSanskritSound.class);
                            // The player opens only for a parsed sound whose id is positive.
                            if (music != null && music.getId() > 0) {
                                context.startActivity(new Intent(context, MusicPlayerActivity.class)
                                        .putExtra("sanskrit_sound", music)
                                        .putExtra("music_play_from_dynamic", true)
                                );
                            }
                            break;
                        case 11:
                            BookBean mBookBean = parseObject(model.getShareObject().getObj(), BookBean.class);
                            if (mBookBean != null) {
                                new BookManage(context).openBook(mBookBean);
                            }
                            break;
                        case 3:
                            NewsBean new_cal = parseObject(model.getShareObject().getObj(), NewsBean.class);
                            if (new_cal != null) {
                                Intent intent = new Intent(context, NewsDetail.class);
                                intent.putExtra("sanskritSoundTypeId1", new_cal.getId());
                                intent.putExtra("sanskritSoundTypeId2", new_cal.getNewsTypeId());
                                intent.putExtra("name", new_cal.getTitle());
                                context.startActivity(intent);
                            }
                            break;
                        case 24:
                            ExperienceBean diary = parseObject(model.getShareObject().getObj(), ExperienceBean.class);
                            if (diary != null) {
                                String url = "";
                                if (!TextUtils.isEmpty(diary.getUrl())) {
                                    url = diary.getUrl();
                                }
                                // A diary without a url still launches the web page, with empty
                                // strings for both url arguments.
                                CommonWebActivity.launch(context, context.getString(R.string.calendar_diary_title), url, url, false, false);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

    }

    /**
     * Round-trips obj through JSON with a new Gson to turn the untyped payload into clz. A null
     * obj serialises to "null" and parses back to null, so callers check the result for null.
     */
    public <T> T parseObject(Object obj, Class<T> clz) {
        Gson mGson = new Gson();
        String json = mGson.toJson(obj);
        return mGson.fromJson(json, clz);
    }

    /**
     * Reads one entry from the payload cast to a Map of strings. A payload that is not a Map
     * throws ClassCastException, which bindShareItem's try passes to ExCatch; a missing key
     * returns null.
     */
    public String getField(Object obj2, String key) {
        Map<String, String> map = (Map<String, String>) obj2;
        String val = map.get(key);
        return val;
    }
//////////////分享外链的实现


}
