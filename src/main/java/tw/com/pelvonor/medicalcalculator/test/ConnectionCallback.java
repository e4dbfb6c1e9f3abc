/*
 * Handles the end of billing setup that MainActivity starts. A failed setup, or a billing field
 * that is already null, shows the failConnectInAPP toast. Only when setup succeeded and billing is
 * still set does it go on to purchaseFullVersion, so the purchase flow always has a live helper.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.widget.Toast;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.billing.BillingHelper;
import tw.com.pelvonor.medicalcalculator.billing.BillingResult;

class ConnectionCallback implements BillingHelper.SetupListener {

    final MainActivity activity;

    ConnectionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        //if failed to connect to play
        if (!result.isSuccess()) {
            Toast.makeText(activity.getApplicationContext(), R.string.failConnectInAPP,
                    Toast.LENGTH_SHORT).show();
        } else if (activity.billing == null) {
            Toast.makeText(activity.getApplicationContext(), R.string.failConnectInAPP,
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.purchaseFullVersion();
        }
    }
}
