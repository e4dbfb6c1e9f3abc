/*
 * Adjusts a serum calcium value for serum albumin and shows the result in mg/dL to two decimals.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * CCA
 */
public class CCA extends BaseCalculatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unitNames = new String[]{"S_CA", "S_ALB"};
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
        double CA = values[0];
        double ALB = values[1];
        // Each albumin unit below 4 adds 0.8 and each unit above 4 subtracts 0.8; calcium 8.0 with
        // albumin 2.0 gives 8.0 + 1.6 = 9.60.
        double CCA = CA + 0.8 * (4 - ALB);
        addResultRow("Corrected Calcium", String.format(Locale.US, "%.2f", CCA) + " mg/dL");
    }
}
