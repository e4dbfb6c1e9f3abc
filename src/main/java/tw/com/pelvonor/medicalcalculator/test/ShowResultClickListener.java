/*
 * Bound to the calculator's OK button; each click calls showResult, which rebuilds and reveals the
 * result and reference sections.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.view.View;

class ShowResultClickListener implements View.OnClickListener {

    final CalculatorActivity activity;

    ShowResultClickListener(CalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showResult();
    }
}
