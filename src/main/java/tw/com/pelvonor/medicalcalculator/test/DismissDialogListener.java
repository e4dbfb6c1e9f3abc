/*
 * Closes the full-version prompt from MenuSearchClickListener when Close is pressed, with no other
 * effect.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MenuSearchClickListener parent;

    DismissDialogListener(MenuSearchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
