/*
 * Shows two "hottest lesson" cards from a list of DtoMeditation and reports which card was tapped.
 * The two-argument constructor inflates layout_hotgxtwo into this view, caches each card's child
 * views and attaches click handlers. Later, refData stores the list and fills card one from index
 * 0 and card two from index 1. The binding and the click handlers read the same stored list, so a
 * tap resolves against the list given to the most recent refData call. Taps are passed out through
 * OnItemClickListener, which a caller sets with setOnItemClickListener.
 */
package britenex.buddha.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.List;

/** 最热功课 布局view */
public class HotGxTwoView extends LinearLayout {

    /**
     * Set only by the two-argument constructor; refData uses it to load images and to look up
     * strings and colors.
     */
    private Context mContext;

    //最热功课布局
    private LinearLayout mGxlistItem;//最热功课布局1
    private ImageView    mGxlistBg;//最热功课1背景
    private View         mGxlistBgMask;//最热功课1的黑色均质
    private TextView     mGxlistStatus;//最热功课1的 播放状态文本
    private TextView     mGxlistYouke;//最热功课1的 游客文本
    private TextView     mGxlistTitle;//最热功课1的 标题
    private TextView     mGxlistName;//最热功课1的 功课名称
    private TextView     mGxlistType;//最热功课1的 分类

    //最热功课布局2
    private LinearLayout mGxlistItem1;//最热功课布局
    private ImageView    mGxlistBg1;//最热功课背景
    private View         mGxlistBgMask1;//最热功课的黑色均质
    private TextView     mGxlistStatus1;//最热功课的 播放状态文本
    private TextView     mGxlistYouke1;//最热功课的 游客文本
    private TextView     mGxlistTitle1;//最热功课的 标题
    private TextView     mGxlistName1;//最热功课的 功课名称
    private TextView     mGxlistType1;//最热功课的 分类


    /**
     * Last list passed to refData, kept as given, possibly null or empty; the click handlers index
     * into it at tap time, not at bind time.
     */
    List<DtoMeditation> mHotList;

    public HotGxTwoView(Context context) {
        super(context);
    }

    /**
     * Inflation, view lookup and click wiring happen here in that order; initEvent calls
     * setOnClickListener on the item views that initView finds, so swapping the two calls would
     * throw a NullPointerException.
     */
    public HotGxTwoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    public HotGxTwoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates with this view as the root, so the layout's children are attached here and found
     * through the returned view; an ID missing from layout_hotgxtwo leaves its field null.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_hotgxtwo, this);
        //最热功课布局
        mGxlistItem = view.findViewById(R.id.gxlist_item);//最热功课布局1
        mGxlistStatus = view.findViewById(R.id.gxlist_status);//最热功课1的 播放状态文本
        mGxlistYouke = view.findViewById(R.id.gxlist_youke);//最热功课1的 游客文本
        mGxlistBg = view.findViewById(R.id.gxlist_bg);//最热功课1背景
        mGxlistBgMask = view.findViewById(R.id.gxlist_bg_mask);//最热功课1的黑色均质
        mGxlistTitle = view.findViewById(R.id.gxlist_title);//最热功课1的 标题
        mGxlistName = view.findViewById(R.id.gxlist_name);//最热功课1的 功课名称
        mGxlistType = view.findViewById(R.id.gxlist_type);//最热功课1的 分类
        mGxlistItem1 = view.findViewById(R.id.gxlist_item1);//最热功课布局2
        mGxlistStatus1 = view.findViewById(R.id.gxlist_status1);//最热功课2的 播放状态文本
        mGxlistYouke1 = view.findViewById(R.id.gxlist_youke1);//最热功课2的 游客文本
        mGxlistBg1 = view.findViewById(R.id.gxlist_bg1);//最热功课2背景
        mGxlistBgMask1 = view.findViewById(R.id.gxlist_bg_mask1);//最热功课2的黑色均质
        mGxlistTitle1 = view.findViewById(R.id.gxlist_title1);//最热功课2的 标题
        mGxlistName1 = view.findViewById(R.id.gxlist_name1);//最热功课2的 功课名称
        mGxlistType1 = view.findViewById(R.id.gxlist_type1);//最热功课2的 分类
    }

    /**
     * Empty; the cards get their content only when refData is called.
     */
    private void initData() {

    }

    private void initEvent() {
        /*最热功课布局*/
        mGxlistItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards an unset or empty list, so a tap before any refData, or after refData
                // with an empty list, does nothing instead of throwing.
                if (mHotList != null && mHotList.size() != 0) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mHotList.get(0));
                    }
                }
            }
        });
        mGxlistItem1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHotList != null && mHotList.size() != 0) {
                    // The second card maps to index 1, so with a one-element list taps on it are
                    // ignored.
                    if (mHotList.size() >= 2) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(mHotList.get(1));
                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新最热数据功课
     */
    @SuppressLint("SetTextI18n")
    public void refData(List<DtoMeditation> hotList) {
        // Any exception while binding, for example a null element in the list, is caught and
        // printed, and the views already set keep their new values.
        try {
            // Stored before the checks, so even a null or empty list replaces the old one and
            // disables both click handlers, while the cards keep their previous text and images.
            this.mHotList = hotList;
            if (this.mHotList != null && this.mHotList.size() != 0) {
                // With two or more items, indexes 0 and 1 fill the two cards and any further items
                // are ignored; with exactly one item only the first card is filled, and the second
                // card keeps what it showed before.
                if (this.mHotList.size() >= 2) {
                    DtoMeditation dto0 = this.mHotList.get(0);
                    DtoMeditation dto1 = this.mHotList.get(1);
                    //创建1
                    ImageLoadingManage.loadWithPlaceholder(mContext, dto0.getBgUrl(), mGxlistBg, R.drawable.default_image);
                    mGxlistName.setText(dto0.getName());
                    // Type id 1 picks the nianfo label; every other value, for example 0 or 2,
                    // picks the zuochan label.
                    if (dto0.getTypeId() == 1) {//1念佛 其他座禅
                        mGxlistType.setText(mContext.getResources().getString(R.string.dynamic_share_type_master_nianfo));
                    } else {
                        mGxlistType.setText(mContext.getResources().getString(R.string.dynamic_share_type_master_zuochan));
                    }
                    mGxlistTitle.setText(dto0.getTitle());
                    // Appending an empty string turns the guest count into text, for example 12
                    // becomes "12".
                    mGxlistYouke.setText(dto0.getGuests() + "");
                    //处理状态
                    switch (dto0.getStatus()) {
                        case 1://1：未直播
                            mGxlistStatus.setText(mContext.getResources().getString(R.string.gx_yuding));
                            mGxlistStatus.setTextColor(mContext.getResources().getColor(R.color.color_99));
                            mGxlistBgMask.setBackgroundResource(R.color.color_33ffffff);
                            break;
                        case 2://2：直播中
                            mGxlistStatus.setText(mContext.getResources().getString(R.string.gx_runing));
                            mGxlistStatus.setTextColor(mContext.getResources().getColor(R.color.color_ffccad52));
                            break;
                        case 3://3：直播结束
                            mGxlistStatus.setText(mContext.getResources().getString(R.string.gx_end));
                            mGxlistStatus.setTextColor(mContext.getResources().getColor(R.color.color_99));
                            mGxlistBgMask.setBackgroundResource(R.color.color_33000000);
                            break;
                    }
                    //创建2
                    ImageLoadingManage.loadWithPlaceholder(mContext, dto1.getBgUrl(), mGxlistBg1, R.drawable.default_image);
                    mGxlistName1.setText(dto1.getName());
                    if (dto1.getTypeId() == 1) {//1念佛 其他座禅
                        mGxlistType1.setText(mContext.getResources().getString(R.string.dynamic_share_type_master_nianfo));
                    } else {
                        mGxlistType1.setText(mContext.getResources().getString(R.string.dynamic_share_type_master_zuochan));
                    }
                    mGxlistTitle1.setText(dto1.getTitle());
                    mGxlistYouke1.setText(dto1.getGuests() + "");
                    switch (dto1.getStatus()) {
                        case 1://1：未直播
                            mGxlistStatus1.setText(mContext.getResources().getString(R.string.gx_yuding));
                            mGxlistStatus1.setTextColor(mContext.getResources().getColor(R.color.color_99));
                            mGxlistBgMask1.setBackgroundResource(R.color.color_33ffffff);
                            break;
                        case 2://2：直播中
                            mGxlistStatus1.setText(mContext.getResources().getString(R.string.gx_runing));
                            mGxlistStatus1.setTextColor(mContext.getResources().getColor(R.color.color_ffccad52));
                            break;
                        case 3://3：直播结束
                            mGxlistStatus1.setText(mContext.getResources().getString(R.string.gx_end));
                            mGxlistStatus1.setTextColor(mContext.getResources().getColor(R.color.color_99));
                            mGxlistBgMask1.setBackgroundResource(R.color.color_33000000);
                            break;
                    }
                } else {
                    // Single-item branch: repeats the first card's binding, while the second
                    // card's views are not touched.
                    DtoMeditation dto0 = this.mHotList.get(0);
                    //创建1
                    ImageLoadingManage.loadWithPlaceholder(mContext, dto0.getBgUrl(), mGxlistBg, R.drawable.default_image);
                    mGxlistName.setText(dto0.getName());
                    if (dto0.getTypeId() == 1) {//1念佛 其他座禅
                        mGxlistType.setText(mContext.getResources().getString(R.string.dynamic_share_type_master_nianfo));
                    } else {
                        mGxlistType.setText(mContext.getResources().getString(R.string.dynamic_share_type_master_zuochan));
                    }
                    mGxlistTitle.setText(dto0.getTitle());
                    mGxlistYouke.setText(dto0.getGuests() + "");
                    //处理状态
                    switch (dto0.getStatus()) {
                        case 1://1：未直播
                            mGxlistStatus.setText(mContext.getResources().getString(R.string.gx_yuding));
                            mGxlistStatus.setTextColor(mContext.getResources().getColor(R.color.color_99));
                            mGxlistBgMask.setBackgroundResource(R.color.color_33ffffff);
                            break;
                        case 2://2：直播中
                            mGxlistStatus.setText(mContext.getResources().getString(R.string.gx_runing));
                            mGxlistStatus.setTextColor(mContext.getResources().getColor(R.color.color_ffccad52));
                            break;
                        case 3://3：直播结束
                            mGxlistStatus.setText(mContext.getResources().getString(R.string.gx_end));
                            mGxlistStatus.setTextColor(mContext.getResources().getColor(R.color.color_99));
                            mGxlistBgMask.setBackgroundResource(R.color.color_33000000);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Optional; while it is null, taps on either card are dropped.
     */
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the DtoMeditation behind the tapped card: index 0 for the first card, index 1 for
     * the second.
     */
    public interface OnItemClickListener {
        void onItemClick(DtoMeditation dto);
    }
}
