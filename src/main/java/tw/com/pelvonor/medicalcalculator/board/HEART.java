/*
 * Bands a five-item score into low, moderate or high risk, each with a matching six-month event
 * rate and a management label. The items come from getOptionNames rather than from onCreate, and
 * the total is the inherited score field.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class HEART extends BaseCalculatorActivity {

    @Override protected String[] getOptionNames() {
        return new String[]{
                "HEART_H",
                "HEART_E",
                "HEART_A",
                "HEART_R",
                "HEART_T"
        };
    }

    @Override protected String[] getUnitNames() {
        return null;
    }

    @Override protected void computeScore() {
        // The bands below read the inherited score field after this call returns, so this call
        // must stay first.
        super.computeScore();
        String risk, maceRate, intervention;
        // Cut points: 3 or less is low, 4 to 6 is moderate, and 7 or more is high.
        if (score <= 3) {
            risk = getString(R.string.low_risk);
            maceRate = "1.6%";
            intervention = getString(R.string.discharge);
        } else if (score <= 6) {
            risk = getString(R.string.moderate_risk);
            maceRate = "13%";
            intervention = getString(R.string.admit);
        } else {
            risk = getString(R.string.high_risk);
            maceRate = "50%";
            intervention = getString(R.string.early_invasive_stragtegies);
        } addResultRow(getString(R.string.risk_word), risk);
        addResultRow(getString(R.string.mace_6months), maceRate);
        addResultRow(getString(R.string.management), intervention);
    }
}
