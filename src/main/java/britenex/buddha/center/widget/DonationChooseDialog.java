/*
 * Shows the caller's donation items as a bottom sheet and leads to a payment step, a gallery pick
 * or a login. The list is shared by reference with DonationListAdapter, so the caller changes
 * items in place and then calls refreshList. The next button finds the first selected item and
 * passes its index to OnNextCallback, but only when its price is above zero. The gallery pick is
 * started on the owning Activity, which receives the result. While the dialog builds,
 * SystemSwitchSetPresenter is asked for switch settings, and onSwitchSetResult then shows or hides
 * the next button from the reply.
 */
package britenex.buddha.center.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.center.adapter.DonationListAdapter;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.PackageJudgeUtil;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DonationChooseDialog extends Dialog implements View.OnClickListener, ISystemSwitchSetV{
    private OnNextCallback nextCallback;
    private SuperRecyclerView recyclerView;
    private DonationListAdapter adapter;
    private ImageView closeButton;
    private TextView nextButton;
    /**
     * Replaced in the constructor by the caller's list, the same list the adapter renders, so
     * selection flags the adapter sets are what the next button reads.
     */
    private List<DonateItemInfoBean> donateItems = new ArrayList<>();
    private List<MediasItem> mediaItems = new ArrayList<>();
    private String tag = "DonationChooseDialog";
    private RelativeLayout relativeLayout;
    /**
     * Request code 4 comes back in the owning Activity's onActivityResult, not in this dialog,
     * which is already dismissed by then.
     */
    private static final int requestCodePick = 4;
    private byte[] pickedImage;
    private SystemSwitchSetPresenter presenter;
    /**
     * Kept as an Activity because startActivityForResult is only on Activity, so the picked image
     * is delivered there.
     */
    private Activity activity;

    public DonationChooseDialog(Activity context,List<DonateItemInfoBean> donateItems) {
        super(context, R.style.PoolBottomDialog2);
        this.donateItems=donateItems;
        this.activity=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_donate_item);
        setCanceledOnTouchOutside(true);
        setupWindow();
        // initViews must run before bindClickListeners, since it assigns the button fields that
        // get listeners.
        initViews();
        initData();
        bindClickListeners();
    }

    public void initData(){
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.donate_close:
                dismiss();
                break;
            case R.id.next_btn:
               if(donateItems.size()>0){
                   // Starts at 0, so when nothing is selected the first item is used; with [A
                   // unselected, B selected] the loop stops at B and pos is 1.
                   int pos=0;
                   for (int i=0;i<donateItems.size();i++){
                       if(donateItems.get(i).isSelected()){
                           pos=i;
                           break;
                       }
                   }
                   // A price of zero or less shows a toast and returns, so the callback is never
                   // reached.
                   if(donateItems.get(pos).getPrice()<=0){
                       Toast.makeText(getContext(), getContext().getString(R.string.donate_input_money_tip), Toast.LENGTH_SHORT).show();
                       return;
                   }
                   // With no callback set, a valid selection does nothing.
                   if(nextCallback!=null)
                       nextCallback.onNext(pos);
               }
                break;
            case R.id.relative_layout:
                if ((UserInfo.isLogin())) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The dialog is dismissed at once, so the picked image must be handled by the
                    // Activity.
                    activity.startActivityForResult(intent, requestCodePick);//打开相册
                    dismiss();
                } else {
                    // When not logged in the dialog stays open behind the login screen.
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    private void initViews() {
        adapter = new DonationListAdapter(getContext(), donateItems);
        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerview);
        closeButton = (ImageView) findViewById(R.id.donate_close);
        nextButton = (TextView) findViewById(R.id.next_btn);
        relativeLayout = (RelativeLayout) findViewById(R.id.relative_layout);
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        manage.setupNoRefreshNoLoadMore(recyclerView, adapter, manage.createLinearLayoutManager(1));

        // The reply can arrive after the views exist or later, which is why onSwitchSetResult
        // guards nextButton against null.
        presenter = new SystemSwitchSetPresenter(getContext(), this);
        presenter.refresh();
    }

    public void setupWindow() {
        Window dialogWindow = this.getWindow();
        View v = dialogWindow.getDecorView();
        v.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
    }

    public void setOnNextCallback(OnNextCallback nextCallback) {
        this.nextCallback = nextCallback;
    }

    @Override
    public void onSwitchSetResult(boolean success, SystemSwitchSetBean data, String message) {
        try {
            if (success &&data!=null) {
                // isOpenPay 1 shows the button only when isZhcPackage is false; when it is true,
                // the visibility set by the layout is left as it is. Any other value, a failed
                // call or null data hides it.
                if (data.getIsOpenPay() == 1) {
                    if(nextButton!=null){
                        if(!PackageJudgeUtil.isZhcPackage(getContext())){
                            nextButton.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    if(nextButton!=null)
                        nextButton.setVisibility(View.GONE);
                }
            }else{
                if(nextButton!=null)
                    nextButton.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // Exceptions thrown while the views update go to ExCatch, not to the presenter.
            ExCatch.handle(e);
        }
    }

    /**
     * Redraws the shared list after the caller changes donateItems in place.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The int passed to onNext is the index of the chosen item in the list given to the
     * constructor.
     */
    public interface OnNextCallback {
        void onNext(int type);
    }
}
