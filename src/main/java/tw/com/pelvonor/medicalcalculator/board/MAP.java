/*
 * Computes a weighted mean pressure from the two inputs, one third of the first plus two thirds of
 * the second, and shows it in mmHg.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class MAP extends BaseCalculatorActivity {
    @Override protected String[] getUnitNames() {
        return null;
    }

    @Override protected String[] getOptionNames() {
        return null;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unitNames = new String[]{"SBP", "DBP"};
        setupViews();
    }

    @Override protected void computeScore() {
        // For inputs 120 and 80: 40 + 53.33 = 93.33 mmHg.
        double mapResult = values[0] / 3.0 + values[1] * 2.0 / 3.0;
        addResultRow(fullName, String.format(Locale.US, "%.2f", mapResult) + " mmHg");
    }
}
