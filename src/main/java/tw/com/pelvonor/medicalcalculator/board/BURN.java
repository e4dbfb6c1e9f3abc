/*
 * Shows the text of the single selected option as the result, under the calculator's full name.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * BURN
 */
public class BURN extends BaseCalculatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        optionNames = new String[]{"BURN",};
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
        // A split limit of 2 cuts at the first hyphen only, so "A-B-C" yields "A"; text without a
        // hyphen is shown whole.
        String[] burn_Schemes = getSelectedOption(0).split("-", 2);
        addResultRow(fullName, burn_Schemes[0]);
    }
}
