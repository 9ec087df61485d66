package com.switfpass.pay.activity;

import android.app.Activity;
import android.widget.Toast;

import com.switfpass.pay.bean.RequestMsg;

/**
 * Stand-in for SwiftPass payment (not rebuilt). It starts no payment and contacts no host: the
 * order stays unpaid, and the user is told payment is not available.
 */
public class PayPlugin {
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Toast.makeText(activity, "Payment is not available; nothing was paid.", Toast.LENGTH_LONG).show();
    }
}
