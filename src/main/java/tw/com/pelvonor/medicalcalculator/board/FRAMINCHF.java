/*
 * Reads two integer counts, major and minor criteria, and adds a row saying whether they meet the
 * criteria.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.CalculatorActivity;

/**
 * FRAMINCHF
 */
public class FRAMINCHF extends CalculatorActivity {

    @Override
    protected String[] getCriteriaKeys() {
        return new String[]{
                "FRAMINCHF_M",
                "FRAMINCHF_m",
        };
    }

    @Override
    protected void addResultRows() {
        super.addResultRows();

        // The diagnosis row is added after super.addResultRows() returns. The criteria are met
        // with two or more major, or with one major and two minor; one major with one minor does
        // not meet them.
        int majorCount = values[0];
        int minorCount = values[1];

        String diagnosis;
        if (majorCount >= 2 || (majorCount == 1 && minorCount >= 2)) {
            diagnosis = getString(R.string.meet_criteria);
        } else {
            diagnosis = getString(R.string.not_meet_criteria);
        }

        addResultRow(getString(R.string.diagnosis_word), diagnosis);
    }
}
