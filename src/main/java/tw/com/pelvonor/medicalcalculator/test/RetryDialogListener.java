/*
 * OK button of the incomplete-inputs dialog. It returns to the first unfilled item recorded by
 * validateInputs, through scrollToNextItem, and then closes the dialog.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
    final BaseCalculatorActivity activity;

    RetryDialogListener(BaseCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.scrollToNextItem(activity.firstIncompleteIndex);
        dialog.dismiss();
    }
}
