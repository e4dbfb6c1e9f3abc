/*
 * Estimates GFR from age and serum creatinine with a power formula, applies two multipliers chosen
 * by the sex and race options, and maps the result to one of six CKD stages. onCreate sets
 * unitNames and optionNames before setupViews, and computeScore reads values and selectedOptions
 * at the matching indices.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class GFRMDRD extends BaseCalculatorActivity {

    @Override protected String[] getUnitNames() {
        return null;
    }

    @Override protected String[] getOptionNames() {
        return null;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unitNames = new String[]{"AGE", "S_CR"};
        optionNames = new String[]{"SEX", "RACE_BLACK"};
        setupViews();
    }

    @Override protected void computeScore() {
        int sex = selectedOptions[0];
        int race = selectedOptions[1];
        double age = values[0], cr = values[1];
        // Worked example: creatinine 1.0 and age 60 give 186 × 1 × 60^-0.203 ≈ 81, which is stage
        // 2. Option value 2 on sex scales this by 0.742 to about 60.1, which is still stage 2.
        double egfr = 186.0 * Math.pow(cr, -1.154) * Math.pow(age, -0.203);
        if (sex == 2) egfr *= 0.742;
        if (race == 2) egfr *= 1.212;
        String stage, severity;
        // The bands are checked from the top down with lower-inclusive bounds, so exactly 60 is
        // stage 2 and exactly 15 is stage 4.
        if (egfr >= 90) {
            stage = "CKD stage 1";
            severity = getString(R.string.normal);
        } else if (egfr >= 60) {
            stage = "CKD stage 2";
            severity = getString(R.string.mild);
        } else if (egfr >= 45) {
            stage = "CKD stage 3A";
            severity = getString(R.string.moderate);
        } else if (egfr >= 30) {
            stage = "CKD stage 3B";
            severity = getString(R.string.moderate);
        } else if (egfr >= 15) {
            stage = "CKD stage 4";
            severity = getString(R.string.severe);
        } else {
            stage = "CKD stage 5";
            severity = getString(R.string.endstage);
        } addResultRow("GFR", String.format(Locale.US, "%.2f", egfr) + " ml/min/1.73 m²");
        addResultRow(stage, severity);
    }
}
