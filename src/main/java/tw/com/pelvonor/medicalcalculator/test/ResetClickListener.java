/*
 * Clears every input by finishing the calculator and starting it again with its own intent, so the
 * display name and full-version flag carry over.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.content.Intent;
import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final BaseCalculatorActivity activity;

    ResetClickListener(BaseCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }
}
