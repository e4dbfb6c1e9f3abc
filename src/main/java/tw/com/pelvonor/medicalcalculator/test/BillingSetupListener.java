/*
 * Handles the end of billing setup. A failed setup, or a billing helper already cleared by
 * onDestroy, produces a connection-failure toast; otherwise the activity starts the "update_full"
 * purchase.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.widget.Toast;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.billing.BillingHelper;
import tw.com.pelvonor.medicalcalculator.billing.BillingResult;

class BillingSetupListener implements BillingHelper.OnBillingSetupFinishedListener {
    final BaseCalculatorActivity activity;

    BillingSetupListener(BaseCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            Toast.makeText(activity.getApplicationContext(), R.string.failConnectInAPP, Toast.LENGTH_SHORT).show();
            return;
        }

        // Setup completes asynchronously, so the activity may have been destroyed in the meantime.
        if (activity.billing == null) {
            Toast.makeText(activity.getApplicationContext(), R.string.failConnectInAPP, Toast.LENGTH_SHORT).show();
            return;
        }

        activity.launchPurchase();
    }
}
