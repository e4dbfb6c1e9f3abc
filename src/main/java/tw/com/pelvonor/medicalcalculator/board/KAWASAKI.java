/*
 * Checks three criteria values on top of the rows added by CalculatorActivity, then adds one meets
 * or does-not-meet diagnosis row.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.CalculatorActivity;

public class KAWASAKI extends CalculatorActivity {

    @Override protected String[] getCriteriaKeys() {
        return new String[]{
                "KAWASAKI_F",
                "KAWASAKI_C",
                "KAWASAKI_E"
        };
    }

    @Override protected void addResultRows() {
        super.addResultRows();
        // && binds tighter than ||. The rule is therefore: first value 1 together with either a
        // second value of at least 4 or a third value of 1.
        String diagnosis = (values[0] == 1 && values[1] >= 4 || values[0] == 1 && values[2] == 1) ?
                getString(R.string.meet_criteria) : getString(R.string.not_meet_criteria);
        addResultRow(getString(R.string.diagnosis_word), diagnosis);
    }
}
