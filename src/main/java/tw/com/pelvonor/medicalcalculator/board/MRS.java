/*
 * Sets the single MRS option before setupViews and does not override computeScore, so scoring and
 * result rows come entirely from BaseCalculatorActivity.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class MRS extends BaseCalculatorActivity {
    @Override protected String[] getUnitNames() { return null; }
    @Override protected String[] getOptionNames() { return null; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optionNames = new String[]{"MRS"};
        setupViews();
    }
}
