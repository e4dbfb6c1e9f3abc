/*
 * Computes a bicarbonate deficit from serum bicarbonate and body weight and shows it as a single
 * result row.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class HCO3DEFI extends BaseCalculatorActivity {

    @Override protected String[] getUnitNames() {
        return null;
    }

    @Override protected String[] getOptionNames() {
        return null;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unitNames = new String[]{"S_HCO3", "BW"};
        setupViews();
    }

    @Override protected void computeScore() {
        // For weight 70 and bicarbonate 14: 0.4 × 70 × (24 − 14) = 280.00. Any bicarbonate above
        // 24 makes the result negative.
        double deficit = 0.4 * values[1] * (24 - values[0]);
        addResultRow("Bicarbonate Deficit", String.format(Locale.US, "%.2f", deficit) + " mEq/L(mmol/L)");
    }
}
