/*
 * Wraps the PlayStore calls for in-app billing and answers each request through a listener before
 * the call returns. startSetup must succeed first, since setupDone gates the inventory query and
 * the purchase flow. launchPurchaseFlow records a request code and listener, packs the store's
 * answer into an Intent and passes it through handleActivityResult, the same method the activity
 * calls from onActivityResult. dispose clears the setup flag and any pending purchase, so later
 * calls report billing as unavailable until setup runs again.
 */
package tw.com.pelvonor.medicalcalculator.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.PlayStore;

/**
 * Talks to the store for in-app purchases: setup, the purchase flow, the inventory and consuming.
 * The store's answer to a purchase comes back as an activity result, which the activity hands to
 * handleActivityResult.
 */
public class BillingHelper {
    /**
     * Extra keys of the result Intent: launchPurchaseFlow writes them and handleActivityResult
     * reads them back.
     */
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String SKU = "SKU";

    private final Context context;
    private final String publicKey;
    private boolean debugLogging;
    /**
     * True only after setup got RESULT_OK. dispose sets it back to false.
     */
    private boolean setupDone;
    private int purchaseRequestCode;
    /**
     * Non-null only while a purchase answer is pending. handleActivityResult clears it, so each
     * purchase is answered once.
     */
    private OnPurchaseFinishedListener purchaseListener;

    public BillingHelper(Context context, String base64PublicKey) {
        // Keeps the application context, so the helper does not hold on to the activity that
        // created it.
        this.context = context.getApplicationContext();
        this.publicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /**
     * Both startSetup variants run the same setup and call their listener before returning; they
     * differ only in the listener interface.
     */
    public void startSetup(OnBillingSetupFinishedListener listener) {
        listener.onSetupFinished(setup());
    }

    public void startSetup(SetupListener listener) {
        listener.onBillingSetupFinished(setup());
    }

    /**
     * A response other than RESULT_OK leaves setupDone false and yields a failed result with the
     * store's code.
     */
    private BillingResult setup() {
        int response = PlayStore.isBillingSupported(context.getPackageName());
        setupDone = response == PlayStore.RESULT_OK;
        log("setup: " + response);
        return new BillingResult(response, setupDone ? "Setup successful" : "Billing unavailable");
    }

    /**
     * Runs synchronously despite the name. Before setup, the listener gets
     * RESULT_BILLING_UNAVAILABLE and a null inventory. A sku returned twice ends up as one entry,
     * because Inventory keys purchases by sku.
     */
    public void queryInventoryAsync(InventoryListener listener) {
        if (!setupDone) {
            listener.onInventoryReceived(new BillingResult(PlayStore.RESULT_BILLING_UNAVAILABLE,
                    "Billing not set up"), null);
            return;
        }
        Inventory inventory = new Inventory();
        for (String sku : PlayStore.getPurchases(context.getPackageName())) {
            inventory.addPurchase(new Purchase(sku));
        }
        listener.onInventoryReceived(new BillingResult(PlayStore.RESULT_OK, "Inventory refreshed"), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String extraData) {
        // Stored before the result is delivered, so handleActivityResult recognises the request
        // code as the pending purchase.
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        Intent data = new Intent();
        data.putExtra(SKU, sku);
        // Without setup the store is never asked. The listener then gets "Purchase failed" with
        // RESULT_BILLING_UNAVAILABLE and a null purchase.
        data.putExtra(RESPONSE_CODE, setupDone ? PlayStore.buy(context.getPackageName(), sku)
                : PlayStore.RESULT_BILLING_UNAVAILABLE);
        // Hands the answer over as if it came back as an activity result with RESULT_OK, so the
        // listener has run by the time launchPurchaseFlow returns.
        handleActivityResult(requestCode, Activity.RESULT_OK, data);
    }

    /**
     * Returns false when the result is not the answer to the pending purchase.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A different request code, or no pending purchase, returns false, so the activity passes
        // the result to its superclass.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        OnPurchaseFinishedListener listener = purchaseListener;
        // Cleared before the listener runs, so a repeated result with the same code returns false
        // instead of reporting the purchase twice.
        purchaseListener = null;
        // A missing Intent or missing code counts as a user cancel. Any result code other than
        // RESULT_OK also forces a cancel, whatever code the Intent carries.
        int response = data == null ? PlayStore.RESULT_USER_CANCELED
                : data.getIntExtra(RESPONSE_CODE, PlayStore.RESULT_USER_CANCELED);
        if (resultCode != Activity.RESULT_OK) {
            response = PlayStore.RESULT_USER_CANCELED;
        }
        log("purchase result: " + response);
        if (response == PlayStore.RESULT_OK) {
            // Only a successful answer carries a Purchase, built from the SKU extra. Every failure
            // passes null.
            listener.onPurchaseFinished(new BillingResult(response, "Purchase successful"),
                    new Purchase(data.getStringExtra(SKU)));
        } else {
            listener.onPurchaseFinished(new BillingResult(response, "Purchase failed"), null);
        }
        return true;
    }

    /**
     * Throws for a null purchase, or for any store response other than RESULT_OK; the second
     * message names the sku and the response code.
     */
    public void consume(Purchase purchase) throws BillingException {
        if (purchase == null) {
            throw new BillingException("Nothing to consume");
        }
        int response = PlayStore.consume(context.getPackageName(), purchase.getSku());
        if (response != PlayStore.RESULT_OK) {
            throw new BillingException("Error consuming " + purchase.getSku() + ": " + response);
        }
    }

    /**
     * After this call, inventory queries and purchases report billing unavailable, and a late
     * purchase result returns false.
     */
    public void dispose() {
        setupDone = false;
        purchaseListener = null;
    }

    /**
     * Writes to the debug log only after enableDebugLogging(true).
     */
    private void log(String message) {
        if (debugLogging) {
            Log.d("BillingHelper", message);
        }
    }

    public interface OnBillingSetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface SetupListener {
        void onBillingSetupFinished(BillingResult result);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public interface PurchaseListener extends OnPurchaseFinishedListener {
    }

    public interface InventoryListener {
        void onInventoryReceived(BillingResult result, Inventory inventory);
    }
}
