package tw.com.pelvonor.medicalcalculator.test;

import android.view.View;

/**
 * Opens the main activity's special menu on any click by calling toggleSpecialMenu(true).
 */
class ExpandClickListener implements View.OnClickListener {

    final MainActivity activity;

    ExpandClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSpecialMenu(true);
    }
}
