/*
 * Computes the fractional excretion of sodium as a percentage from serum and urine sodium and
 * creatinine.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * FENA
 */
public class FENA extends BaseCalculatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unitNames = new String[]{"S_NA", "S_CR", "U_NA", "U_CR"};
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
        // Example: urine sodium 20, serum creatinine 2, serum sodium 140 and urine creatinine 100
        // give 4000 / 14000, shown as 0.29 %.
        double FENA = 100 * values[2] * values[1] / (values[0] * values[3]);
        addResultRow(fullName, String.format(Locale.US, "%.2f", FENA) + " %");
    }
}
