/*
 * Classifies a pleural fluid as exudate or transudate from five lab values. It forms three ratios
 * of pleural results to serum results, and exceeding any one of their thresholds gives exudate.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.ArrayList;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class LIGHT extends BaseCalculatorActivity {
    @Override protected String[] getUnitNames() { return null; }
    @Override protected String[] getOptionNames() { return null; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unitNames = new String[]{
                "S_TP",
                "S_LDH",
                "P_TP",
                "P_LDH",
                "S_LDH_LIMIT"
        }; items = new ArrayList<>();
        setupViews();
    }

    @Override protected void computeScore() {
        double proteinRatio = values[2] / values[0]; // pleural TP / serum TP
        double ldhRatio = values[3] / values[1]; // pleural LDH / serum LDH
        double ldhLimitRatio = values[3] / values[4]; // pleural LDH / serum LDH upper limit
        // Example: protein 3/7 ≈ 0.43, LDH 100/200 = 0.5 and 100/250 = 0.4 all stay under their
        // thresholds, so the result is transudate. Raising pleural LDH to 130 makes 130/200 =
        // 0.65, which flips the result to exudate.
        if (proteinRatio > 0.5 || ldhRatio > 0.6 || ldhLimitRatio > 0.67) {
            addResultRow(fullName, getString(R.string.exudate));
        } else addResultRow(fullName, getString(R.string.transudate));
    }
}
