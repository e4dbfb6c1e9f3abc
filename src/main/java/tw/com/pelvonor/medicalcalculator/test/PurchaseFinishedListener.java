/*
 * Receives the outcome of the "update_full" purchase. A missing billing helper or a failed result
 * shows a connection-failure toast; a successful purchase of that product marks the activity as
 * full version and restarts at MainActivity. A successful result for any other product is ignored.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.widget.Toast;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.billing.BillingHelper;
import tw.com.pelvonor.medicalcalculator.billing.BillingResult;
import tw.com.pelvonor.medicalcalculator.billing.Purchase;

class PurchaseFinishedListener implements BillingHelper.OnPurchaseFinishedListener {
    final BaseCalculatorActivity activity;

    PurchaseFinishedListener(BaseCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        if (activity.billing == null) {
            Toast.makeText(activity.getApplicationContext(), R.string.failConnectInAPP, Toast.LENGTH_SHORT).show();
        } else {
            if (result.isFailure()) {
                Toast.makeText(activity.getApplicationContext(), R.string.failConnectInAPP, Toast.LENGTH_SHORT).show();
            } else if (purchase.getSku().equals("update_full")) {
                activity.isFullVersion = true;
                // The flag survives only because restartActivity puts it into the new intent.
                activity.restartActivity();
            }
        }
    }
}
