/*
 * Estimates creatinine clearance from age, serum creatinine, weight and a sex option and shows it
 * in ml/min, without any body-surface scaling.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * modified CCrCG formula
 */
public class CCrCG_ONLY extends BaseCalculatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unitNames = new String[]{"AGE", "S_CR", "BW"};
        optionNames = new String[]{"SEX"};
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
        int gender = selectedOptions[0];
        double CCr = 0.0;
        switch (gender) {
            case 1:
                // Index 1 uses the unscaled product, index 2 scales it by 0.85, and any other
                // index leaves 0. Example, index 2 with age 60, creatinine 1.0, weight 72: 0.85 ×
                // 80 × 1 = 68.00.
                CCr = (140 - values[0]) / values[1] * (values[2] / 72.0);
                break;
            case 2:
                CCr = 0.85 * ((140 - values[0]) / values[1]) * (values[2] / 72.0);
                break;
            default:
                break;
        }

        addResultRow("CCr", String.format(Locale.US, "%.2f", CCr) + " ml/min");
    }
}
