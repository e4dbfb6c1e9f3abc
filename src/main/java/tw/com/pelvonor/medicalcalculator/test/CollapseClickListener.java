/*
 * Closes the main activity's special menu on any click by calling toggleSpecialMenu(false).
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.view.View;

class CollapseClickListener implements View.OnClickListener {

    final MainActivity activity;

    CollapseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleSpecialMenu(false);
    }
}
