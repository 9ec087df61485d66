/*
 * Places an order for a light with one background request and reports success or failure to the
 * view. createLightOrder turns its ids into strings and the bean into Gson JSON, then passes the
 * four strings to CreateOrderTask on a new cached thread pool. requestOrder reads them back by
 * position and posts the order. handleResult stores the response in result before calling the
 * view, and getResult returns that last stored response, or null before any order completes.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ILightOrderP;
import britenex.buddha.center.interf.ILightOrderV;
import britenex.buddha.entity.OrderLightPostBean;
import britenex.buddha.entity.OrderResultBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class LightOrderPresenter extends BasePresenter implements ILightOrderP {

    private ILightOrderV view;
    private AsyncTask<String, Void, OrderResultBean> orderTask;
    /**
     * Last response delivered; it is set to null when a request fails.
     */
    private OrderResultBean result;


    public LightOrderPresenter(Context context, ILightOrderV view) {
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
    public void createLightOrder(int url, int userLightId, OrderLightPostBean bean, String ext) {
        // The argument order is fixed as url, userLightId, order JSON, ext, matching the indexes
        // read in requestOrder.
        orderTask = new CreateOrderTask().executeOnExecutor(Executors.newCachedThreadPool(), String.valueOf(url), String.valueOf(userLightId), new Gson().toJson(bean), ext);
    }

    class CreateOrderTask extends AsyncTask<String, Void, OrderResultBean> {
        /**
         * Message from the response handler, written in the background step and read in
         * handleResult of the same task. It stays empty if the request throws before it is read.
         */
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
                // Integer.valueOf throws on a missing or non-numeric string, and the catch below
                // then leaves result null.
                int url = Integer.valueOf(strings[0]);
                int userLightId = Integer.valueOf(strings[1]);
                String orderJSon = strings[2];
                String ext = strings[3];
                dh = dh.appCallPost(AppCallPost.createLightOrderRequest(url, userLightId, orderJSon, ext), new TypeToken<OrderResultBean>() {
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
                // Stored before the view is notified, so getResult called inside onOrderResult
                // already returns this response.
                LightOrderPresenter.this.result = result;
                // A pay result code of 0 counts as success. A null response or any other code is
                // reported as failure, with the same toast text passed either way.
                if (result != null && result.getPayResultCode() == 0) {
                    view.onOrderResult(true, errorToast, result);
                } else {
                    view.onOrderResult(false, errorToast, result);
                }
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
        }
    }
}
