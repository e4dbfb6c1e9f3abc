/*
 * Receives MainActivity's inventory query result. When billing is still set and the query did not
 * fail, it consumes the purchase stored under the "update_full" SKU. A BillingException from
 * consume is only printed: nothing is shown to the user and no activity state changes.
 */
package tw.com.pelvonor.medicalcalculator.test;

import tw.com.pelvonor.medicalcalculator.billing.BillingException;
import tw.com.pelvonor.medicalcalculator.billing.BillingHelper;
import tw.com.pelvonor.medicalcalculator.billing.BillingResult;
import tw.com.pelvonor.medicalcalculator.billing.Inventory;
import tw.com.pelvonor.medicalcalculator.billing.Purchase;

class PurchaseQueryCallback implements BillingHelper.InventoryListener {

    final MainActivity activity;

    PurchaseQueryCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInventoryReceived(BillingResult result, Inventory inventory) {
        if (activity.billing != null)
            if (!result.isFailure()) {
                //find the item with the sku
                Purchase premium = inventory.getPurchase("update_full");
                try {
                    activity.billing.consume(premium);
                } catch (BillingException e) {
                    e.printStackTrace();
                }

            }
    }
}
