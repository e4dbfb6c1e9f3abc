/*
 * Counts five criteria into a score and maps it to a risk band. Its option names come from
 * getOptionNames, not from onCreate.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * CENTOR
 */
public class CENTOR extends BaseCalculatorActivity {

    @Override
    protected String[] getOptionNames() {
        return new String[]{
                "CENTOR_BT",
                "CENTOR_COUGH",
                "CENTOR_ADENO",
                "CENTOR_TONSIL",
                "CENTOR_AGE",
        };
    }

    @Override
    protected String[] getUnitNames() {
        return null;
    }

    @Override
    protected void computeScore() {
        score = 0;
        // Options 0 to 3 each add one point when index 1 is chosen. Option 4 adds one for index 1
        // and takes one away for index 3, so the score runs from -1 to 5.
        for (int i = 0; i < 4; i++) {
            if (selectedOptions[i] == 1) score++;
        }
        if (selectedOptions[4] == 1) {
            score++;
        } else if (selectedOptions[4] == 3) {
            score--;
        }
        String risk;
        // Scores of 0 or less share the lowest band and 4 or more the highest; options 1,1,2,2
        // with option 4 at index 3 score 1, which gives 5-10%.
        if (score <= 0) risk = "1-2.5%";
        else if (score == 1) risk = "5-10%";
        else if (score == 2) risk = "11-17%";
        else if (score == 3) risk = "28-35%";
        else risk = "51-53%";
        addResultRow(getString(R.string.score), "" + score);
        addResultRow(getString(R.string.risk_groupa_infect), risk);
    }
}
