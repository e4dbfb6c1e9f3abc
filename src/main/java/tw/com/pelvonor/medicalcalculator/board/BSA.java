/*
 * Computes body surface area from height and weight with the Du Bois power formula and shows it in
 * square metres to two decimals.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * BSA
 */
public class BSA extends BaseCalculatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unitNames = new String[]{"BL", "BW"};
        setupViews();
    }

    @Override
    protected String[] getOptionNames() {
        return null;
    }

    @Override
    protected String[] getUnitNames() {
        return null;
    }

    @Override
    protected void computeScore() {
        double height = values[0];
        double weight = values[1];
        // Example: weight 70 and height 175 give about 6.08 × 42.29 × 0.007184 ≈ 1.85.
        double BSA = Math.pow(weight, 0.425) * Math.pow(height, 0.725) * 0.007184;
        addResultRow("BSA", String.format(Locale.US, "%.2f", BSA) + " m\u00B2");
    }
}
