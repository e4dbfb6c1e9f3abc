/*
 * Turns the single criteria value into a septic-arthritis likelihood row.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.CalculatorActivity;

public class KOCHER extends CalculatorActivity {

    @Override protected String[] getCriteriaKeys() {
        return new String[]{
                "KOCHER_M"
        };
    }

    @Override protected void addResultRows() {
        super.addResultRows();
        // 0 gives the very-low-risk label, and 1, 2 and 3 give 3%, 40% and 93%. Any other value, 4
        // or more or negative, gives 99%.
        String septicArthritis = values[0] == 0 ? getString(R.string.very_low_risk) :
                (values[0] == 1 ? "3%" : (values[0] == 2 ? "40%" : (values[0] == 3 ? "93%" : "99%")));
        addResultRow(getString(R.string.like_septic_arthr), septicArthritis);
    }
}
