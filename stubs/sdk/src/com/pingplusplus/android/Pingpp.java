// Stand-in for the Ping++ payment SDK (a payment gateway and wallet): no payment is ever made.
// createPayment opens PaymentActivity, which at once answers the caller's onActivityResult with
// REQUEST_CODE_PAYMENT, RESULT_OK and pay_result "cancel".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0x7070;

    private Pingpp() {}

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
