/*
 * Adds points from four options, body temperature and an oxygenation ratio into one score and
 * reports low or high risk. Option 0 adds no points directly; it only enters the oxygenation test.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * CPIS
 */
public class CPIS extends BaseCalculatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        optionNames = new String[]{
                "CPIS_INFIL",
                "CPIS_SECRE",
                "CPIS_CXR",
                "CPIS_CULTURE",
                "CPIS_WBC",
        };
        unitNames = new String[]{"BT", "PAO2", "FIO2"};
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
        int sum = 0;
        // The loop starts at 1, so option 0 is skipped. Each text is cut at "-", and its first
        // part, with spaces removed, must parse as an integer: "1 - text" adds 1.
        for (int i = 1; i < optionNames.length; ++i) {
            String option = getSelectedOption(i);
            String[] split = option.split("-");
            // 01,a..h
            sum += Integer.parseInt(split[0].replace(" ", ""));
        }

        double bt = values[0];
        // A temperature strictly between 36.4 and 38.5 adds 0, 39 or more or 36.4 or less adds 2,
        // and 38.5 up to just under 39 adds 1.
        sum += (bt < 38.5 && bt > 36.4) ? 0 : (bt >= 39 || bt <= 36.4) ? 2 : 1;

        double pfRatio = 100 * values[1] / values[2];
        // 100 * values[1] / values[2], e.g. 100 * 80 / 40 = 200. A ratio of 240 or more, or below
        // 200 with option 0 at index 2, adds 0. Anything else adds 2.
        boolean noOxygenationPoints = pfRatio >= 240 || (pfRatio < 200 && selectedOptions[0] == 2);
        sum += noOxygenationPoints ? 0 : 2;

        // A total of 6 or less is low risk; 7 or more is high risk.
        String risk = sum <= 6 ? getString(R.string.low_risk) : getString(R.string.high_risk);

        addResultRow(getString(R.string.score), "" + sum);
        addResultRow(getString(R.string.risk_VAP), risk);
    }
}
