/*
 * Creates an order from a user sutra id, a sutra number id and a channel id with one background
 * request, and reports the outcome to the view. createOrderByIds converts the ids to strings for
 * CreateOrderTask, which runs on a new cached thread pool. requestOrder parses the strings back
 * and posts the order. handleResult decides success, calls the view, and then saves the response
 * for getResult.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.IOrderP;
import britenex.buddha.center.interf.IOrderV;
import britenex.buddha.entity.OrderResultBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class OrderPresenter extends BasePresenter implements IOrderP {

    private IOrderV view;
    private AsyncTask<String, Void, OrderResultBean> orderTask;
    /**
     * Package-private; updated only after the view has been notified.
     */
    OrderResultBean result;


    public OrderPresenter(Context context, IOrderV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public OrderResultBean getResult() {
        return result;
    }

    @Override
    public void createOrder(String ext) {
        orderTask = new CreateOrderTask().executeOnExecutor(Executors.newCachedThreadPool(), ext);
    }

    @Override
    public void createOrderByIds(int userSutraId, int sutraNumberId, int channelId, String ext) {
        // The order is fixed as userSutraId, sutraNumberId, channelId, ext, which requestOrder
        // reads at indexes 0 to 3.
        orderTask = new CreateOrderTask().executeOnExecutor(Executors.newCachedThreadPool(), String.valueOf(userSutraId), String.valueOf(sutraNumberId), String.valueOf(channelId), ext);
    }

    class CreateOrderTask extends AsyncTask<String, Void, OrderResultBean> {
        private String errorToast = "";

        private CreateOrderTask() {
        }

        @Override
        protected OrderResultBean doInBackground(String... strings) {
            return requestOrder(strings);
        }

        @Override
        protected void onPostExecute(OrderResultBean result) {
            handleResult(result);
        }

        protected OrderResultBean requestOrder(String... strings) {
            OrderResultBean result = null;
            try {
                DataHandle<OrderResultBean> dh = new DataHandle<>(new OrderResultBean());
                // A missing or non-numeric string makes parsing throw; the catch then leaves
                // result null and errorToast empty.
                int userSutraId = Integer.valueOf(strings[0]);
                int sutraNumberId = Integer.valueOf(strings[1]);
                int channelId = Integer.valueOf(strings[2]);
                String ext = strings[3];
                dh = dh.appCallPost(AppCallPost.createOrderRequest(userSutraId, sutraNumberId, channelId, ext), new TypeToken<OrderResultBean>() {
                }.getType());
                result = dh.getResult();
                errorToast = dh.getErrorToast();
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
            return result;
        }

        protected void handleResult(OrderResultBean result) {
            super.onPostExecute(result);
            try {
                // Stricter than the light-order check: the pay result object must also be present,
                // so a response with code 0 but no pay result is reported as failure.
                if (result != null && result.getPayResult() != null && result.getPayResultCode() == 0) {
                    view.onOrderResult(true, errorToast, result);
                } else {
                    view.onOrderResult(false, errorToast, result);
                }
                // Set after the callback, so getResult called inside onOrderResult still returns
                // the previous response. If the callback throws, this line is skipped.
                OrderPresenter.this.result = result;
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
        }
    }
}
