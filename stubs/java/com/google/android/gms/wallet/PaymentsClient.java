// Stand-in for play-services-wallet's PaymentsClient (com.google.android.gms.wallet, not served here).
// Google Pay is a payment service that can't be had here: this plain stand-in always answers "not
// ready to pay", so the Google Pay option stays hidden.
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    public PaymentsClient(Context context) {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }
}
