/*
 * Runs a lucky-draw screen. On creation it fetches the user's ticket count and builds the pan's
 * images from the application's prize gift list, recording gift ids in the same order. Tapping the
 * pan requests a prize. A non-empty reply stores the prize, points the pan at the matching cell
 * and refetches the ticket count. An empty reply instead offers a paid draw, which checks the
 * balance, pays and requests a prize again. When the pan animation ends a win dialog with falling
 * debris appears, and prizes flagged for an address lead to a form that is prefilled from the
 * server, then submits owner details and the prize address.
 */
package britenex.buddha.prize;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.prize.view.NineLuckPan;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * prizeId, prizePicUrl, prizeTitle and requireAddress hold the most recent prize reply and are
 * read later by the win and address dialogs. Each request runs as an AsyncTask kept in a field so
 * onDestroy can cancel it.
 */
public class PrizeActivity extends BaseActivity {
    private String tag = "PrizeActivity";

    @Bind(R.id.prize_layout)
    LinearLayout prizeLayout;
    @Bind(R.id.nine_luck)
    NineLuckPan nineLuck;
    @Bind(R.id.ticket_number)
    TextView ticketNumber;


    /*抽奖礼物ID列表*/
    private List<Integer> giftIds = new ArrayList<>();
    /**
     * Reassigned after every parsed prize reply, so it holds only the latest count request.
     */
    AsyncTask ticketNumsTask;

    /*获取礼物请求*/
    private AsyncTask giftListTask;
    /*获取抽奖结果任务*/
    AsyncTask getPrizeTask;
    /*更多菜单*/
    @Bind(R.id.more_dialog)
    ImageView moreDialog;
    /**
     * Anchor for the more-menu popup; its width and height set the popup's offsets.
     */
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    /*抽奖失败时的付费抽奖弹窗*/
    Dialog luckDialog;
    /*当前获取的奖品ID*/
    int prizeId = -1;
    private int limit = 20;
    /*当前奖品图片与名称*/
    private String prizePicUrl = "";
    private String prizeTitle = "";
    /**
     * These three inputs are reassigned each time the address dialog is built, then filled by the
     * owner-info reply and read on submit.
     */
    EditText nameInput;
    EditText contactWayInput;
    EditText addressInput;
    AsyncTask myCapitalTask;
    private AsyncTask payCapitalTask;
    AsyncTask updateAddressTask;
    private Bitmap bitmap;
    /*中奖是否需要填写地址*/
    int requireAddress = 0;
    /*规则展开*/
    @Bind(R.id.rule_layout)
    LinearLayout ruleLayout;

    /**
     * Replaced each time the menu opens; onDestroy dismisses it only while it is showing.
     */
    PopupWindow morePopup;


    /**
     * Created during construction on the UI thread, so runnables posted to it run there and may
     * touch views.
     */
    private Handler handler = new Handler();

    /*中奖后礼花动画掉落*/
    int[] debrisIds = {R.drawable.debris1,
            R.drawable.debris2,
            R.drawable.debris3,
            R.drawable.debris4,
            R.drawable.debris5};

    /**
     * Holds the current debris loop so it can be removed; replaced each time the win dialog opens.
     */
    private Runnable debrisRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize);
        // Binding must come before initRuleLayout and loadPrizeData, which use ruleLayout and
        // nineLuck; called earlier they would see null views.
        ButterKnife.bind(this);
        initRuleLayout();
        loadPrizeData();
    }


    private void initRuleLayout() {
        // Selected mirrors the rule panel being shown; starting true means the first tap on the
        // rule button hides it.
        ruleLayout.setSelected(true);
    }

    /**
     * 加载抽奖信息
     */
    private void loadPrizeData() {

        // Ticket count and gift images load in parallel, each task on its own cached pool, off the
        // UI thread.
        ticketNumsTask = new GetMyTicketNums().executeOnExecutor(Executors.newCachedThreadPool());
        giftListTask = new GetGiftList().executeOnExecutor(Executors.newCachedThreadPool());
        // A tap only sends the prize request; the pan starts spinning later in handlePrizeResult,
        // once the winning index is known.
        nineLuck.setOnClickLuckPanListener(new NineLuckPan.OnClickLuckPanListener() {
            @Override
            public void onClick() {
                //开始转动
                getPrizeTask = new GetPrize().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
        // After the pan stops, the win dialog opens 500 ms later.
        nineLuck.setOnLuckPanAnimEndListener(new NineLuckPan.OnLuckPanAnimEndListener() {
            @Override
            public void onAnimEnd() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLotteryDialog();
                    }
                }, 500);
            }
        });
    }


    @OnClick({R.id.return_image, R.id.more_dialog, R.id.active_rule, R.id.invitation_layout})
    public void onViewClicked(View view) {
        // Dispatches by id among the four views the binder wires to this method.
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.more_dialog:
                showMorePopup();
                break;
            case R.id.active_rule:
                // Selection and visibility are flipped together, so each tap alternates between
                // hidden and shown.
                if (ruleLayout.isSelected()) {
                    ruleLayout.setSelected(false);
                    ruleLayout.setVisibility(View.GONE);
                } else {
                    ruleLayout.setSelected(true);
                    ruleLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Shares using the logged-in user's invite code, URL-encoded before it is passed; the
            // share callback overrides nothing.
            case R.id.invitation_layout:
                //分享邀请码
                new ShareManage().showShareWithUrl(this, URLEncoder.encode(MainApplication.userInfo.getCode())
                        , new ShareManageAbstr() {
                        }, 21, 0);
                break;
        }
    }


    /**
     * 抽奖成功对话框
     */
    public void showLotteryDialog() {
        // Any failure while building or showing the dialog goes to ExCatch instead of propagating.
        try {
            final Dialog dialog = new Dialog(this, R.style.Dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_lottery, null);
            dialog.setContentView(view);
            ImageView imageView = view.findViewById(R.id.img_lottery);
            TextView receive = view.findViewById(R.id.receive_btn);
            final FrameLayout layout = view.findViewById(R.id.linear);

            Window dialogWindow = dialog.getWindow();

            // 获取屏幕大小
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            // Dialog width is 80% of screen width, truncated to an int: a 1080 px screen gives 864
            // px.
            int w = (int) (width * 0.8);

            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = w;
                dialogWindow.setAttributes(lp);
            }

            receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    // Only prizes flagged 1 lead on to the address form; for any other value the
                    // button just closes the dialog.
                    if (requireAddress == 1) {
                        // showAddressDialog must run first, since it assigns nameInput and the
                        // other inputs that the owner-info reply writes into.
                        showAddressDialog();
                        //请求信息
                        meritOwnerTask = new GetMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool());
                    }
                }
            });
            // The image loads only once a prize reply has set a URL; the field starts empty.
            if (!prizePicUrl.equals("")) {
                Picasso.with(this).load(prizePicUrl).into(imageView);
            }

            layout.removeAllViews();
            // Removes any loop left from an earlier dialog before the field is overwritten,
            // because after that the old runnable could no longer be passed to removeCallbacks.
            handler.removeCallbacks(debrisRunnable);
            debrisRunnable = new Runnable() {
                @Override
                public void run() {
                    ImageView view = new ImageView(PrizeActivity.this);
                    // Math.random() * 5 truncates to 0..4, picking one of the five debris
                    // drawables.
                    view.setBackground(getResources().getDrawable(debrisIds[(int) (Math.random() * 5)]));
                    // Each piece is 20 by 20 pixels, placed at the bottom centre of the frame
                    // before it is animated.
                    FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(20, 20);

                    layoutParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    layout.addView(view, layoutParam);

                    animateDebris(view);
                    // Reposts itself every 100 ms and adds one piece per run. Pieces end GONE but
                    // stay in the layout until the next removeAllViews. Posted on the activity's handler, so that
                    // onDestroy's removeCallbacks stops it.
                    handler.postDelayed(this, 100);
                }
            };
            // A delay of 0 queues the first run behind the current message rather than running it
            // inline.
            handler.postDelayed(debrisRunnable, 0);
            // Any dismissal, including the cancel from the receive button, stops the loop.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    handler.removeCallbacks(debrisRunnable);
                }
            });

            dialog.show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public void animateDebris(final ImageView view) {
        // Index 0..10 picks one of eleven horizontal offsets, symmetric about 0 in 50 px steps up
        // to ±250.
        int index = (int) (Math.random() * 11);
        float translateX = (new int[]{250, -250, 200, -200, 150, -150, 100, -100, 50, -50, 0})[index];
        int index2 = (int) (Math.random() * 4);
        // All four vertical offsets are negative, so every piece rises between 100 and 250 px.
        float translateY = (new int[]{-250, -200, -150, -100})[index2];
        Animation animation = new TranslateAnimation(0, translateX, 0,
                translateY);
        // A 2000 ms flight with one piece added per 100 ms keeps about twenty pieces in the air at
        // once.
        animation.setDuration(2000);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // setAnimation attaches the animation rather than starting it; it runs when the newly
        // added view is first drawn.
        view.setAnimation(animation);
    }

    @SuppressLint("SetTextI18n")
    public void showAddressDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_address, null);
        dialog.setContentView(view);
        TextView submit = view.findViewById(R.id.submit);
        ImageView imageView = view.findViewById(R.id.img_gift);
        TextView title = view.findViewById(R.id.title_gift);
        ImageView cancel = view.findViewById(R.id.cancel_img);
        // Kept in fields so the submit listener and GetMeritOwnerRequest's reply reach the same
        // inputs.
        nameInput = view.findViewById(R.id.name);
        contactWayInput = view.findViewById(R.id.contact_way);
        addressInput = view.findViewById(R.id.contact_address);
        // 设置对话框大小
        Window dialogWindow = dialog.getWindow();

        // 获取屏幕大小
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int w = (int) (width * 0.8);

        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = w;
            dialogWindow.setAttributes(lp);
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read after cancel; the views still hold what was typed.
                dialog.cancel();
                //提交功德主信息
                MeritOwnerBean requestBean = new MeritOwnerBean();
                requestBean.setMeritOwnerName(nameInput.getText().toString());
                requestBean.setMobile(contactWayInput.getText().toString());
                requestBean.setAddress(addressInput.getText().toString());
                // Sends two independent requests: the owner details as a Gson-serialised bean, and
                // the contact and address tied to the current prizeId. Neither waits for the
                // other.
                postMeritOwnerTask = new PostMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool(), requestBean);
                //更新地址
                updateAddressTask = new UpdateWinPrizeAddress().executeOnExecutor(Executors.newCachedThreadPool(), prizeId, contactWayInput.getText().toString(), addressInput.getText().toString());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        if (!prizePicUrl.equals("")) {
            Picasso.with(this).load(prizePicUrl).into(imageView);
        }
        // The heading embeds prizeTitle from the last prize reply.
        title.setText("恭喜获得" + prizeTitle + "一个");
        dialog.show();
    }

    /**
     * 显示更多管理
     */
    public void showMorePopup()
    {
        try
        {
            // 一个自定义的布局，作为显示的内容
            View contentView = LayoutInflater.from(this).inflate(R.layout.prize_more_pop, null);
            // 创建PopupWindow对象，其中：
            // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
            // 第三个参数是PopupWindow的高度，第四个参数指定PopupWindow能否获得焦点
            morePopup = new PopupWindow(contentView, Utils.dpToPx(this,160), ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // 必须要给调用setOutsideTouchable(true)添加pop的背景，否则点击外部不会消失。
            morePopup.setOutsideTouchable(true);
            // A focusable popup takes key events, so back closes it before the activity.
            morePopup.setFocusable(true);
            morePopup.setBackgroundDrawable(new BitmapDrawable());


            // The offsets move the popup's left edge to the anchor's right edge and lift it from
            // below the anchor to level with its top. An anchor of 300 by 120 px shifts it by +300
            // and -120.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight());


            LinearLayout winning_record = contentView.findViewById(R.id.winning_record);
            LinearLayout my_raffle_ticket = contentView.findViewById(R.id.my_raffle_ticket);

            winning_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each item opens its screen and then closes the popup.
                    startActivity(new Intent(PrizeActivity.this, MyPrizeRecord.class));
                    morePopup.dismiss();
                }
            });

            my_raffle_ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(PrizeActivity.this, MyRaffleTicketActivity.class));
                    morePopup.dismiss();
                }
            });

        }catch (Exception ex){
            ExCatch.handle(ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the worker, and AsyncTask then calls onCancelled instead of
        // onPostExecute. No handler touches views or starts follow-up tasks after destruction.
        if (getPrizeTask != null) {
            getPrizeTask.cancel(true);
            getPrizeTask = null;
        }
        if (giftListTask != null) {
            giftListTask.cancel(true);
            giftListTask = null;
        }
        if (ticketNumsTask != null) {
            ticketNumsTask.cancel(true);
            ticketNumsTask = null;
        }

        if (meritOwnerTask != null) {
            meritOwnerTask.cancel(true);
            meritOwnerTask = null;
        }
        if (postMeritOwnerTask != null) {
            postMeritOwnerTask.cancel(true);
            postMeritOwnerTask = null;
        }
        if (myCapitalTask != null) {
            myCapitalTask.cancel(true);
            myCapitalTask = null;
        }
        if (payCapitalTask != null) {
            payCapitalTask.cancel(true);
            payCapitalTask = null;
        }
        if (updateAddressTask != null) {
            updateAddressTask.cancel(true);
            updateAddressTask = null;
        }

        if (morePopup != null && morePopup.isShowing())
        {
            morePopup.dismiss();
            morePopup = null;
        }
        // Stops the debris loop in case the win dialog is still open.
        handler.removeCallbacks(debrisRunnable);
    }

    /**
     * Offered when a draw returns an empty reply. Closing it resets luckDialog to null so that
     * a later empty reply can show it again. While it is open, a further empty reply shows no
     * second copy.
     */
    public void showLuckDialog() {
        // Builds a fresh dialog on every call; the prize reply handler calls it only when
        // luckDialog is null.
        luckDialog = new Dialog(this, R.style.Dialog);
        //设置弹窗布局
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_flower_luck, null);
        luckDialog.setContentView(view);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);

        // 设置对话框大小
        Window dialogWindow = luckDialog.getWindow();
        // 获取屏幕大小
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int w = (int) (width * 0.8);
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = w;
            dialogWindow.setAttributes(lp);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                luckDialog.cancel();
                luckDialog = null;
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a paid draw: GetMyCapitalRequest checks the balance and then either pays
                // or sends the user to recharge.
                luckDialog.cancel();
                myCapitalTask = new GetMyCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool());
                luckDialog = null;
            }
        });
        // Runs on every cancel, including back press and the two buttons' cancel calls, so
        // luckDialog is cleared whichever way the offer closes.
        luckDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                luckDialog = null;
            }
        });
        luckDialog.show();


    }

    /**
     * 中奖内容后获取奖品详情
     */
    class GetPrize extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs on the worker thread; the raw JSON is handed back on the UI thread through
            // onPostExecute.
            return requestPrize();
        }

        @Override
        protected void onPostExecute(Object o) {
            handlePrizeResult((String) o);
        }

        /**
         * 数据请求
         *
         * @return resultJson
         */
        protected String requestPrize(Void... strings) {
            // Stays null if the request throws; handlePrizeResult then returns early, so a failed
            // request changes nothing on screen.
            String resultJson = null;
            try {
                DataHandle<Object> dataHandle = new DataHandle<>(new Object());
                dataHandle = dataHandle.appCallPost(
                        AppCallPost.GetPrizeInfo(), new TypeToken<Object>() {
                        }.getType());
                resultJson = dataHandle.getResultJson();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return resultJson;
        }

        /**
         * 请求结果处理
         *
         * @param resultJson
         */
        protected void handlePrizeResult(String resultJson) {
            super.onPostExecute(resultJson);
            if (resultJson == null) {
                return;
            }
            // An empty string takes the paid-draw branch below instead of parsing.
            if (!resultJson.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    // Reads Data.PrizeInfo's Id, PicUrl, Title and RequireAddress in that order.
                    // If a key is missing, the JSONException is only printed, fields parsed before
                    // it keep their new values, and the pan does not start.
                    jsonObject = jsonObject.getJSONObject("Data").getJSONObject("PrizeInfo");
                    prizeId = jsonObject.getInt("Id");
                    prizePicUrl = jsonObject.getString("PicUrl");
                    prizeTitle = jsonObject.getString("Title");
                    requireAddress = jsonObject.getInt("RequireAddress");
                    //设置转盘指针位置
                    int number = -1;
                    // Keeps the last index whose gift id equals prizeId, or -1 if none does. With
                    // giftIds [3, 7, 9] and prizeId 7 the result is 1.
                    for (int i = 0; i < giftIds.size(); i++) {
                        number = prizeId == giftIds.get(i) ? i : number;
                    }
                    // The index must be set before startLuck so the pan stops on that cell; -1 is
                    // passed on when the prize is not among the gifts.
                    nineLuck.setmLuckNum(number);
                    nineLuck.startLuck();
                    //更新奖票数量
                    ticketNumsTask = new GetMyTicketNums().executeOnExecutor(Executors.newCachedThreadPool());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                //弹窗提示付费抽奖
                if (luckDialog == null){
                    showLuckDialog();
                }
            }
        }
    }

    /**
     * 抽奖兑换的种类获取请求
     */
    private class GetGiftList extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            return requestGiftList();
        }

        @Override
        protected void onPostExecute(Object o) {
            handleGiftList((List<Bitmap>) o);
        }

        /**
         * 获取到抽奖礼品图片的请求
         *
         */
        protected List<Bitmap> requestGiftList(Void... strings) {
            List<Bitmap> bitmaps = null;
            try {
                bitmaps = new ArrayList<>();
                // giftIds is cleared and refilled here on the worker thread, one id per gift in
                // prizeGifts order, so gift i's id and bitmap share index i.
                giftIds.clear();
                if (MainApplication.prizeGifts.size() > 0) {
                    for (int i = 0; i < MainApplication.prizeGifts.size(); i++) {
                        bitmaps.add(BitmapUtil.getBitmapFromUrl(MainApplication.prizeGifts.get(i).getPicUrl()));
                        giftIds.add(MainApplication.prizeGifts.get(i).getId());
                    }

                }
                // The start-button bitmap is appended after all the gift images; with three gifts
                // it sits at index 3.
                Bitmap startBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.choujiang_btn);
                bitmaps.add(startBitmap);
            } catch (Exception e) {
                ExCatch.handle(e);
                // Any failure, including a single image fetch, discards the whole list; the null
                // is still passed to setmImgs.
                bitmaps = null;
            }
            return bitmaps;
        }

        /**
         * 请求数据的返回后处理
         *
         * @param bitmapArrayList
         */
        protected void handleGiftList(List<Bitmap> bitmapArrayList) {
            super.onPostExecute(bitmapArrayList);
            try {
                nineLuck.setmImgs(bitmapArrayList);
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }

    /**
     * 我的抽奖券数量请求
     */
    class GetMyTicketNums extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            return requestTicketNums();
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Object o) {
            handleTicketNums((Integer) o);
        }

        /**
         * 获取可用的抽奖券数量
         *
         * @return
         */
        protected Integer requestTicketNums(Void... strings) {
            Integer ticketNums = null;
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(Integer.MAX_VALUE);
                dataHandle = dataHandle.appCallPost(
                        AppCallPost.GetMyTicketNums(), new TypeToken<Integer>() {
                        }.getType());
                // Stays null if the request throws.
                ticketNums = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return ticketNums;
        }

        /**
         * 获取数量后进行处理
         *
         * @param nums
         */
        @SuppressLint("SetTextI18n")
        protected void handleTicketNums(Integer nums) {
            super.onPostExecute(nums);
            try {
                // The label is the ticket prefix string, the count, then the suffix string.
                ticketNumber.setText(getString(R.string.ticket) + nums + getString(R.string.ticket_1));
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    //请求我的功德主信息
    AsyncTask meritOwnerTask;
    AsyncTask postMeritOwnerTask;

    /**
     * Sends the address form's owner details; the bean arrives as the task's single argument.
     */
    class PostMeritOwnerRequest extends AsyncTask {
        private String errorToast = "";

        @Override
        protected Object doInBackground(Object[] objects) {
            return requestPostMeritOwner((MeritOwnerBean) objects[0]);
        }

        @Override
        protected void onPostExecute(Object o) {
            handlePostMeritOwnerResult((Boolean) o);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean requestPostMeritOwner(MeritOwnerBean... strings) {
            Boolean result = null;
            try {
                // The bean is serialised with Gson and sent as one JSON string.
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                dataHandle = dataHandle.appCallPost(
                        AppCallPost.commitUserMeritOwnerInfo(new Gson().toJson(strings[0])), new TypeToken<Boolean>() {
                        }.getType());
                result = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        protected void handlePostMeritOwnerResult(Boolean result) {
            super.onPostExecute(result);
            // Only an explicit true counts as success; false, and null from a thrown request, both
            // show the error toast.
            if (result != null && result) {
                Toast.makeText(PrizeActivity.this, getString(R.string.commit_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PrizeActivity.this, getString(R.string.music_input_music_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches stored owner details to prefill the address form.
     */
    class GetMeritOwnerRequest extends AsyncTask {
        private String errorToast = "";

        @Override
        protected Object doInBackground(Object[] objects) {
            return requestMeritOwner();
        }

        @Override
        protected void onPostExecute(Object o) {
            handleMeritOwnerResult((MeritOwnerBean) o);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected MeritOwnerBean requestMeritOwner(Void... strings) {
            MeritOwnerBean result = null;
            try {
                DataHandle<MeritOwnerBean> dataHandle = new DataHandle<>(new MeritOwnerBean());
                dataHandle = dataHandle.appCallPost(
                        AppCallPost.getUserMeritOwnerInfo(), new TypeToken<MeritOwnerBean>() {
                        }.getType());
                result = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        protected void handleMeritOwnerResult(MeritOwnerBean result) {
            super.onPostExecute(result);
            // On failure the form stays as the user left it.
            if (result == null) {
                return;
            }
            // The name is written as returned. Mobile and address are written only when non-null
            // and non-empty, so blank server values leave anything already typed.
            nameInput.setText(result.getMeritOwnerName());
            if (!"".equals(result.getMobile()) && result.getMobile() != null) {
                contactWayInput.setText(result.getMobile());
            }
            if (!"".equals(result.getAddress()) && result.getAddress() != null) {
                addressInput.setText(result.getAddress());
            }
        }
    }

    /**
     * First step of a paid draw: reads the user's balance.
     */
    class GetMyCapitalRequest extends AsyncTask {
        private String errorToast = "";

        @Override
        protected Object doInBackground(Object[] objects) {
            return requestMyCapital();
        }

        @Override
        protected void onPostExecute(Object o) {
            handleMyCapitalResult((CapitalUserBean) o);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected CapitalUserBean requestMyCapital(Void... strings) {
            CapitalUserBean result = null;
            try {
                DataHandle<CapitalUserBean> dataHandle = new DataHandle<>(new CapitalUserBean());
                dataHandle = dataHandle.appCallPost(
                        AppCallPost.getMyCapital(), new TypeToken<CapitalUserBean>() {
                        }.getType());
                result = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        protected void handleMyCapitalResult(CapitalUserBean result) {
            super.onPostExecute(result);
            // A null result fails inside this try and reaches only ExCatch, with no toast or
            // navigation.
            try {
                // Pays only when the available money divided by 100 is at least 7. For example 700
                // passes, and 650 gives 6 or 6.5, both below 7.
                if (result.getAvailableMoney() / 100 >= 7) {
                    // The arguments are positional and must match requestPayCapital's casts: ints
                    // at 0, 1, 2, 4 and 5, a String at 3, and slot 6 converted with
                    // String.valueOf.
                    payCapitalTask = new PostPayCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool(), 600, 700, 0,
                            "", 1, 0, "");
                } else {
                    // With too little balance, a toast is shown and the recharge screen opens.
                    Toast.makeText(PrizeActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(PrizeActivity.this, RechargeHomeActivity.class);
                    startActivity(intent);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Second step of a paid draw: pays, then requests a prize again on success.
     */
    class PostPayCapitalRequest extends AsyncTask {
        private String errorToast = "";

        @Override
        protected Object doInBackground(Object[] objects) {
            return requestPayCapital(objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            handlePayCapitalResult((CapitalPayResultBean) o);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected CapitalPayResultBean requestPayCapital(Object... strings) {
            CapitalPayResultBean result = null;
            try {
                DataHandle<CapitalPayResultBean> dataHandle = new DataHandle<>(new CapitalPayResultBean());
                // A reordered argument fails its cast with ClassCastException, which is caught
                // below and yields null.
                dataHandle = dataHandle.appCallPost(
                        AppCallPost.postPayCapital((int) strings[0], (int) strings[1], (int) strings[2]
                                , (String) strings[3], (int) strings[4], (int) strings[5], String.valueOf(strings[6])), new TypeToken<CapitalPayResultBean>() {
                        }.getType());
                result = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        protected void handlePayCapitalResult(CapitalPayResultBean result) {
            super.onPostExecute(result);
            try {
                // Draws again only when the reply has code 0 and a positive consume id; anything
                // else, including null, shows a failure toast.
                if (result != null && result.getResultCode() == 0 && result.getConsumeId() > 0) {
                    // This prize request's reply then drives the pan exactly like a normal draw.
                    getPrizeTask = new GetPrize().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    Toast.makeText(PrizeActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Saves the contact and address for the prize just won.
     */
    class UpdateWinPrizeAddress extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            return requestUpdateAddress(objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleUpdateAddressResult((String) o);
        }

        /**
         * Arguments are prizeId, contact and address in that order; unlike the other tasks, the
         * request has no try block around it.
         */
        protected String requestUpdateAddress(Object... strings) {
            String result = "";
            DataHandle<String> date = new DataHandle<>("");
            date = date.appCallPost(
                    AppCallPost.UpdateWinPrizeAddress((int) strings[0], (String) strings[1], (String) strings[2]), new TypeToken<String>() {
                    }.getType());
            result = date.getResultJson();
            return result;
        }

        /**
         * The reply is not inspected, and no message is shown either way.
         */
        protected void handleUpdateAddressResult(String result) {
            super.onPostExecute(result);
        }
    }

}
