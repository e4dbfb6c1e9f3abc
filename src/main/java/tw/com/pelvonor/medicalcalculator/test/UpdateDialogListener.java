/*
 * Update button of the full-version prompt. It starts in-app billing setup on the activity, and a
 * successful setup continues to the purchase flow.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.content.DialogInterface;

class UpdateDialogListener implements DialogInterface.OnClickListener {
    final MenuSearchClickListener parent;

    UpdateDialogListener(MenuSearchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.initBilling();
    }
}
