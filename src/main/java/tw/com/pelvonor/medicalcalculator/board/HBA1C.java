/*
 * Converts the single HBA1C input into an estimated average glucose with a linear formula, then
 * shows it in mg/dl together with its mmol/l equivalent.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class HBA1C extends BaseCalculatorActivity {
    @Override protected String[] getUnitNames() { return null; }
    @Override protected String[] getOptionNames() { return null; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unitNames = new String[]{"HBA1C"};
        setupViews();
    }

    @Override protected void computeScore() {
        // For an input of 7: 28.7 × 7 − 46.7 = 154.2 mg/dl, and 154.2 × 0.0555 ≈ 8.56 mmol/l.
        double ag = 28.7 * values[0] - 46.7;
        addResultRow(fullName, String.format(Locale.US, "%.2f", ag)
                + " mg/dl \n(" + String.format(Locale.US, "%.2f", ag * 0.0555) + " mmol/l)");
    }
}
