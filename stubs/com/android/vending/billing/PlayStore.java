// Stand-in for Google Play's in-app billing service, which can't be had here. It is a store whose
// user has not paid: every purchase is refused until a test's own call to setPaid(true). A test
// may also make the service unavailable with setAvailable(false).
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PlayStore {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private static boolean available = true;
    private static boolean paid;
    private static final Set<String> owned = new LinkedHashSet<>();

    private PlayStore() {
    }

    public static synchronized void setAvailable(boolean isAvailable) {
        available = isAvailable;
    }

    /** Whether the user pays; false also forgets what was bought. */
    public static synchronized void setPaid(boolean isPaid) {
        paid = isPaid;
        if (!isPaid) {
            owned.clear();
        }
    }

    public static synchronized int isBillingSupported(String packageName) {
        return available ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    public static synchronized int buy(String packageName, String sku) {
        if (!available) {
            return RESULT_BILLING_UNAVAILABLE;
        }
        if (!paid) {
            return RESULT_USER_CANCELED;
        }
        owned.add(sku);
        return RESULT_OK;
    }

    public static synchronized List<String> getPurchases(String packageName) {
        return new ArrayList<>(owned);
    }

    public static synchronized int consume(String packageName, String sku) {
        return owned.remove(sku) ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }
}
