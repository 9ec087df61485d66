/*
 * Shows one master's profile, star rating and paged answer history, and leads the user into a paid
 * chat consult. onCreate binds the views, then initViews reads the Master from the intent extra
 * "data". It asks the switch-set presenter for settings, loads the last stored chat with this
 * master, draws the profile and stars, and wires load-more paging. loadAnswerLog then fetches the
 * first page on a background task. Pages are appended to answerLogs as pageIndex advances. Tapping
 * submit opens ChatMasterActivity directly when a local consult record exists; otherwise it runs
 * the chain dialog, balance fetch, pay, store record, open chat.
 */
package britenex.buddha.answeringQuestions;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.answeringQuestions.adapter.ConsultingListAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.chat.ChatMasterActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.db.MasterConsultDao;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoAnswerLogBean;
import britenex.buddha.entity.Master;
import britenex.buddha.entity.MasterConsultBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.CircleTransform;
import britenex.buddha.utils.DialogUtils;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Screen for one master: profile, star rating, paged answer history, and the entry to a paid chat
 * consult. The consult price arrives through onSwitchSetResult.
 */
public class MasterDetailActivity extends BaseActivity implements ISystemSwitchSetV {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.master_name)
    TextView masterName;
    @Bind(R.id.synopsis)
    TextView synopsis;
    @Bind(R.id.synopsis_content)
    TextView synopsisContent;
    @Bind(R.id.consult_list)
    TextView consultList;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.face_image)
    ImageView faceImage;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * The adapter is always handed the whole accumulated answerLogs list, never a single page.
     */
    private ConsultingListAdapter adapter;
    /**
     * Holds every page loaded so far. showAnswerLog appends to it and never clears it.
     */
    private List<DtoAnswerLogBean> answerLogs;
    /**
     * Only the most recently started task is kept, so onDestroy can cancel that one alone.
     */
    private AsyncTask answerLogTask;
    /**
     * The page number is 1-based. The load-more listener increments it before each further
     * request.
     */
    int pageIndex=1;
    private int pageSize = 15;
    Master master;
    private DialogUtils dialog;
    CapitalPayPresenter payPresenter;
    /**
     * Local records are keyed by the user code concatenated with the master code, one per user and
     * master pair.
     */
    MasterConsultDao consultDao;
    private ChatMessageDao chatMessageDao;
    /**
     * Set only by loadLastChatMessage. It stays null when no stored message for this pair has a
     * send code.
     */
    ChatMessageBean chatMessage;
    private SystemSwitchSetPresenter switchSetPresenter;
    /**
     * Stays -1 until onSwitchSetResult supplies a price. With -1, the dialog amount answerPrice /
     * 100 is 0 by integer division.
     */
    int answerPrice = -1;
    @Bind(R.id.score1)
    ImageView score1;
    @Bind(R.id.score2)
    ImageView score2;
    @Bind(R.id.score3)
    ImageView score3;
    @Bind(R.id.score4)
    ImageView score4;
    @Bind(R.id.score5)
    ImageView score5;
    @Bind(R.id.mark)
    TextView mark;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    /**
     * The order is required: views must be bound before initViews writes to them, and initViews
     * must create master, answerLogs and the adapter before loadAnswerLog's result is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_detail);
        ButterKnife.bind(this);
        initViews();
        loadAnswerLog();
    }

    public void initViews() {

        // Everything below dereferences master, so the starting intent must carry a Master under
        // "data".
        Intent intent = getIntent();
        if (intent != null) {
            master = (Master) intent.getSerializableExtra("data");

        }
        // refresh only starts the request. answerPrice stays -1 until onSwitchSetResult runs.
        switchSetPresenter = new SystemSwitchSetPresenter(this, this);
        switchSetPresenter.refresh();
        // The DAO has to exist before loadLastChatMessage, which queries it straight away.
        chatMessageDao = new ChatMessageDao(this);
        loadLastChatMessage();
        answerLogs = new ArrayList<>();
         consultDao = new MasterConsultDao(this);
        // Hides the consult button when the logged-in user is this master. This needs
        // MainApplication.userInfo to be set at this point.
        if (MainApplication.userInfo.getCode().equals(master.getCode())) {
            submit.setVisibility(View.GONE);

        } else {
            submit.setVisibility(View.VISIBLE);
        }
        title.setText(master.getName());
        // A null or empty image code falls back to the bundled default image. Both paths crop the
        // image to a circle.
        if (master.getFaceImageCode() == null || "".equals(master.getFaceImageCode()))
            Picasso.with(this).load(R.drawable.default_image).transform(new CircleTransform()).into(faceImage);
        else
            Picasso.with(this).load(Utils.buildMediaUrl(master.getFaceImageCode())).transform(new CircleTransform()).into(faceImage);
        masterName.setText(master.getName());
        // Scores are stored in tenths: 37 shows as "3.7", and "#.#" drops a trailing zero, so 40
        // shows as "4".
        DecimalFormat df = new DecimalFormat("#.#");
        String score = df.format(master.getScores() / 10.0);
        mark.setText(String.format(getString(R.string.mark),score));

        // tens digit gives the full stars, units digit picks the partial star image
        int score_ = master.getScores() % 10;

        // For example, 37 reaches case 3, where stars 1 to 3 are solid, star 4 gets start_4
        // because 7 is in (6, 8], and star 5 is blank.
        switch (master.getScores() / 10) {

            case 1:

                // Units digit mapping: 0 leaves the next star blank, 1–2 gives start_1, 3–4
                // start_2, 5–6 start_3, 7–8 start_4, and 9 makes the next star fully solid.
                if (score_ == 0) {
                    score1.setImageResource(R.drawable.score_icon_solid);
                    score2.setImageResource(R.drawable.score_icon_blank);
                } else if (score_ > 0 && score_ <= 2) {
                    score1.setImageResource(R.drawable.score_icon_solid);
                    score2.setImageResource(R.drawable.start_1);
                } else if (score_ > 2 && score_ <= 4) {
                    score1.setImageResource(R.drawable.score_icon_solid);
                    score2.setImageResource(R.drawable.start_2);
                } else if (score_ > 4 && score_ <= 6) {
                    score1.setImageResource(R.drawable.score_icon_solid);
                    score2.setImageResource(R.drawable.start_3);
                } else if (score_ > 6 && score_ <= 8) {
                    score1.setImageResource(R.drawable.score_icon_solid);
                    score2.setImageResource(R.drawable.start_4);
                } else {
                    score1.setImageResource(R.drawable.score_icon_solid);
                    score2.setImageResource(R.drawable.score_icon_solid);
                }
                // Stars after the partial one are blanked explicitly, because a reused view could
                // otherwise keep an earlier image.
                score3.setImageResource(R.drawable.score_icon_blank);
                score4.setImageResource(R.drawable.score_icon_blank);
                score5.setImageResource(R.drawable.score_icon_blank);
                break;

            case 2:

                if (score_ == 0) {
                    score2.setImageResource(R.drawable.score_icon_solid);
                    score3.setImageResource(R.drawable.score_icon_blank);
                } else if (score_ > 0 && score_ <= 2) {
                    score2.setImageResource(R.drawable.score_icon_solid);

                    score3.setImageResource(R.drawable.start_1);
                } else if (score_ > 2 && score_ <= 4) {
                    score2.setImageResource(R.drawable.score_icon_solid);

                    score3.setImageResource(R.drawable.start_2);
                } else if (score_ > 4 && score_ <= 6) {
                    score2.setImageResource(R.drawable.score_icon_solid);

                    score3.setImageResource(R.drawable.start_3);
                } else if (score_ > 6 && score_ <= 8) {
                    score2.setImageResource(R.drawable.score_icon_solid);

                    score3.setImageResource(R.drawable.start_4);
                } else {
                    score2.setImageResource(R.drawable.score_icon_solid);
                    score3.setImageResource(R.drawable.score_icon_solid);
                }
                // Stars before the tens-digit star are filled after the partial-star choice. Each
                // case sets all five images.
                score1.setImageResource(R.drawable.score_icon_solid);
                score4.setImageResource(R.drawable.score_icon_blank);
                score5.setImageResource(R.drawable.score_icon_blank);
                break;

            case 3:

                if (score_ == 0) {
                    score3.setImageResource(R.drawable.score_icon_solid);
                    score4.setImageResource(R.drawable.score_icon_blank);

                } else if (score_ > 0 && score_ <= 2) {
                    score3.setImageResource(R.drawable.score_icon_solid);

                    score4.setImageResource(R.drawable.start_1);
                } else if (score_ > 2 && score_ <= 4) {
                    score3.setImageResource(R.drawable.score_icon_solid);

                    score4.setImageResource(R.drawable.start_2);
                } else if (score_ > 4 && score_ <= 6) {
                    score3.setImageResource(R.drawable.score_icon_solid);

                    score4.setImageResource(R.drawable.start_3);
                } else if (score_ > 6 && score_ <= 8) {
                    score3.setImageResource(R.drawable.score_icon_solid);

                    score4.setImageResource(R.drawable.start_4);
                } else {
                    score3.setImageResource(R.drawable.score_icon_solid);
                    score4.setImageResource(R.drawable.score_icon_solid);
                }
                score1.setImageResource(R.drawable.score_icon_solid);
                score2.setImageResource(R.drawable.score_icon_solid);
                score5.setImageResource(R.drawable.score_icon_blank);
                break;

            case 4:

                if (score_ == 0) {
                    score4.setImageResource(R.drawable.score_icon_solid);

                    score5.setImageResource(R.drawable.score_icon_blank);
                } else if (score_ > 0 && score_ <= 2) {
                    score4.setImageResource(R.drawable.score_icon_solid);

                    score5.setImageResource(R.drawable.start_1);
                } else if (score_ > 2 && score_ <= 4) {
                    score4.setImageResource(R.drawable.score_icon_solid);

                    score5.setImageResource(R.drawable.start_2);
                } else if (score_ > 4 && score_ <= 6) {
                    score4.setImageResource(R.drawable.score_icon_solid);

                    score5.setImageResource(R.drawable.start_3);
                } else if (score_ > 6 && score_ <= 8) {
                    score4.setImageResource(R.drawable.score_icon_solid);

                    score5.setImageResource(R.drawable.start_4);
                } else {
                    score4.setImageResource(R.drawable.score_icon_solid);
                    score5.setImageResource(R.drawable.score_icon_solid);
                }
                score1.setImageResource(R.drawable.score_icon_solid);
                score2.setImageResource(R.drawable.score_icon_solid);
                score3.setImageResource(R.drawable.score_icon_solid);
                break;

            // Any score from 50 to 59 fills all five stars. The units digit is ignored here.
            case 5:

                score1.setImageResource(R.drawable.score_icon_solid);
                score2.setImageResource(R.drawable.score_icon_solid);
                score3.setImageResource(R.drawable.score_icon_solid);
                score4.setImageResource(R.drawable.score_icon_solid);
                score5.setImageResource(R.drawable.score_icon_solid);

                break;

            // Reached when the tens digit is 0 (scores 0–9 and small negatives such as -5, since
            // integer division truncates toward zero) or when the score is 60 or more. All stars
            // show blank.
            default:
                score1.setImageResource(R.drawable.score_icon_blank);
                score2.setImageResource(R.drawable.score_icon_blank);
                score3.setImageResource(R.drawable.score_icon_blank);
                score4.setImageResource(R.drawable.score_icon_blank);
                score5.setImageResource(R.drawable.score_icon_blank);
                break;

        }


        synopsis.setText(String.format(getString(R.string.master_synopsis), master.getName()));
        // The description is treated as HTML markup, not plain text.
        synopsisContent.setText(Html.fromHtml(master.getDescription()));
        adapter=new ConsultingListAdapter(MasterDetailActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is off, so new pages only arrive through load-more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request. finishLoadMore(2000) closes the
                // footer after a fixed 2000 ms delay, independent of when the task finishes.
                pageIndex++;
                loadAnswerLog();
                smartRefresh.finishLoadMore(2000);
            }
        });
    }

    public void loadAnswerLog() {

        // The code, page and size reach doInBackground as an Object array in that order. Each call
        // creates a new cached thread pool to run the task.
        answerLogTask = new ListMasterAnswerLog().executeOnExecutor(Executors.newCachedThreadPool(), master.getCode(), pageIndex, pageSize);
    }

    /**
     * One handler serves both ids, dispatching on the id of the clicked view.
     */
    @OnClick({R.id.return_image, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.submit:
                // Gates run in order: logged in, master online, then an existing local consult
                // record. A failed gate shows a toast, and the login gate also opens
                // LoginActivity.
                if (UserInfo.isLogin()) {
                    if (master.getIsOnline() == 1) {//在線
                        // A stored record for this user and master pair means a consult was
                        // already paid for, so the chat opens with no payment.
                        if (consultDao.findByCode(MainApplication.userInfo.getCode() + master.getCode()) != null) {
                            Intent intent1 = new Intent(MasterDetailActivity.this, ChatMasterActivity.class);
                            Bundle bundle = new Bundle();
                            // Reuses the stored last message when it carries the user's code.
                            // Otherwise it builds a minimal bean holding the master's name, image
                            // and code, with zero unread messages, for the chat screen.
                            if (chatMessage != null && !TextUtils.isEmpty(chatMessage.getMyUserCode()))
                                bundle.putSerializable("item", chatMessage);
                            else {
                                ChatMessageBean messageBean = new ChatMessageBean();
                                messageBean.setFaceImageCode(master.getFaceImageCode());
                                messageBean.setSendName(master.getName());
                                messageBean.setUnReadNums(0L);
                                messageBean.setMyUserCode(MainApplication.userInfo.getCode());
                                messageBean.setSendCode(master.getCode());
                                bundle.putSerializable("item", messageBean);
                            }

                            // The bean sits under "item" inside the bundle, and the bundle itself
                            // is put under "item" on the intent.
                            intent1.putExtra("item", bundle);
                            startActivity(intent1);

                        } else {
                            showPayDialog();

                        }
                    } else {
                        Toast.makeText(MasterDetailActivity.this, getString(R.string.no_online), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MasterDetailActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MasterDetailActivity.this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * The amount shown is answerPrice / 100, for example 500 shows as 5. Confirming only fetches
     * the balance; the payment itself starts in onCapitalUserResult.
     */
    public void showPayDialog() {
        // onClick1 is the cancel button and only dismisses. onClick2 confirms and starts the
        // balance fetch.
        dialog = new DialogUtils(MasterDetailActivity.this, answerPrice / 100, getString(R.string.cancel), getString(R.string.sure), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog1) {
                dialog1.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog1) {
                // A new presenter is created on each confirm and stored in the field so
                // onCapitalUserResult can call pay on this same instance.
                payPresenter = new CapitalPayPresenter(MasterDetailActivity.this, new ICapitalPayV() {
                    @Override
                    public void onPayResult(boolean result, String msg, CapitalPayResultBean responseBean) {
                        try {
                            if (result) {
                                // Storing the record keyed by user and master codes, with the
                                // returned consume id, makes later submit taps skip payment.
                                MasterConsultBean consultBean = new MasterConsultBean();
                                consultBean.setCode(MainApplication.userInfo.getCode() + master.getCode());
                                consultBean.setConsumeId(responseBean.getConsumeId());
                                consultBean.setCreateTime(System.currentTimeMillis());

                                consultDao.add(consultBean);
                                Intent intent1 = new Intent(MasterDetailActivity.this, ChatMasterActivity.class);
                                Bundle bundle = new Bundle();
                                if (chatMessage != null && !TextUtils.isEmpty(chatMessage.getMyUserCode()))
                                    bundle.putSerializable("item", chatMessage);
                                else {
                                    ChatMessageBean messageBean = new ChatMessageBean();
                                    messageBean.setFaceImageCode(master.getFaceImageCode());
                                    messageBean.setSendName(master.getName());
                                    messageBean.setUnReadNums(0L);
                                    messageBean.setMyUserCode(MainApplication.userInfo.getCode());
                                    messageBean.setSendCode(master.getCode());
                                    bundle.putSerializable("item", messageBean);
                                }

                                intent1.putExtra("item", bundle);
                                startActivity(intent1);
                            } else {

                                // A failed payment shows a toast only when the server message is
                                // non-empty.
                                if (!TextUtils.isEmpty(msg)) {
                                    MasterDetailActivity.this.showToast(msg);
                                }
                            }

                        } catch (Exception e) {
                            // Any exception while storing the record or opening the chat is passed
                            // to ExCatch.handle, and the chat is not opened.
                            ExCatch.handle(e);
                        }
                    }

                    @Override
                    public void onCapitalUserResult(boolean result, String msg, CapitalUserBean responseBean) {
                        // The available balance is compared with answerPrice in the same unit that
                        // pay receives. A shortfall shows a toast and opens the recharge screen.
                        if (responseBean.getAvailableMoney() >= answerPrice) {
                            // answerPrice is passed to pay unchanged as the amount. The other
                            // arguments are fixed values.
                            if (answerPrice / 100 >= 0)
                                payPresenter.pay(160, answerPrice, 1, "", 1, 1, "");

                        } else {
                            Toast.makeText(MasterDetailActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(MasterDetailActivity.this, RechargeHomeActivity.class));

                        }
                    }

                    @Override
                    public void onMeritOwnerResult(boolean result, String msg, MeritOwnerBean merit) {

                    }

                    @Override
                    public void onResult(boolean result, String msg) {

                    }
                });

                // Starts the chain whose reply arrives in onCapitalUserResult. The dialog closes
                // at once without waiting for it.
                payPresenter.loadCapitalUser();
                dialog1.dismiss();

            }
        });
    }

    public void loadLastChatMessage() {
        // Queries the stored messages for this user and master pair and keeps only the first
        // element, and only when that element has a non-empty send code.
        List<ChatMessageBean> messageBeans = chatMessageDao.findMessages(MainApplication.userInfo.getCode(), master.getCode());
        if (messageBeans != null && messageBeans.size() > 0) {
            if (messageBeans.get(0) != null && !TextUtils.isEmpty(messageBeans.get(0).getSendCode())) {
                chatMessage = messageBeans.get(0);
            }
        }
    }

    /**
     * Raw AsyncTask: doInBackground makes the network call on a worker thread, and onPostExecute
     * hands the result to showAnswerLog on the main thread.
     */
    class ListMasterAnswerLog extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            List<DtoAnswerLogBean> answerLogs = null;
            // A failed request yields null, which showAnswerLog treats as an empty page.
            answerLogs = requestAnswerLog(objects);

            return answerLogs;
        }

        @Override
        protected void onPostExecute(Object o) {
            showAnswerLog((List<DtoAnswerLogBean>) o);
        }

        protected List<DtoAnswerLogBean> requestAnswerLog(Object... objects) {
            List<DtoAnswerLogBean> answerLogs = null;
            try {
                // The handle starts with an empty list, and the TypeToken gives the element type
                // for deserializing the JSON list.
                DataHandle<List<DtoAnswerLogBean>> handle = new DataHandle<>(new ArrayList<DtoAnswerLogBean>());

                handle = handle.appCallPost(
                        AppCallPost.ListMasterAnswerLog((String) objects[0], (Integer) objects[1], (Integer) objects[2]),
                        new TypeToken<List<DtoAnswerLogBean>>() {
                        }.getType());

                answerLogs = handle.getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return answerLogs;
        }

        protected void showAnswerLog(List<DtoAnswerLogBean> answerLogList) {
            // answerLogs below is the activity's field, since this method declares no local of
            // that name.
            super.onPostExecute(answerLogList);
            if (answerLogList != null)
                answerLogs.addAll(answerLogList);
            // Visibility follows the accumulated total, not the latest page: an empty page 3 after
            // two full pages still shows the list.
            if (answerLogs.size() > 0) {
                adapter.setAnswerLogs(answerLogs);
                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);

            }

            // Load-more stays on only while the latest page returned items. An empty or failed
            // page turns it off, while a partial page of fewer than 15 items leaves it on.
            if (answerLogList != null && answerLogList.size() > 0) {
                smartRefresh.setEnableLoadMore(true);
            } else {
                smartRefresh.setEnableLoadMore(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the worker, and a cancelled AsyncTask skips onPostExecute, so
        // no views are touched after destroy. Only the latest task is cancelled.
        if (answerLogTask != null) {
            answerLogTask.cancel(true);
            answerLogTask = null;
        }
    }

    @Override
    public void onSwitchSetResult(boolean result, SystemSwitchSetBean data, String msg) {
        try {
            // Only a non-null bean updates the price. The result flag and message are not checked,
            // and a null bean leaves answerPrice unchanged.
            if (data != null) {
                answerPrice = data.getAnswerPrice();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
