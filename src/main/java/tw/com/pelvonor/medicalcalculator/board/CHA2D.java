/*
 * Sums points for seven items, each read from the first character of its selected option text, and
 * maps the total to an annual stroke risk string. onCreate sets optionNames before setupViews.
 * computeScore loops over that same array, so adding an item there also adds it to the sum.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * CHA2DS2
 */
public class CHA2D extends BaseCalculatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        optionNames = new String[]{
                "CHA2D_CHF",
                "CHA2D_HTN",
                "CHA2D_AGE",
                "CHA2D_DM",
                "CHA2D_CVD",
                "CHA2D_VD",
                "CHA2D_SEX",
        };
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
        int count = 0;
        for (int i = 0; i < optionNames.length; ++i) {
            String option = getSelectedOption(i);
            // The option text must not be empty. A leading digit adds its value, 0 to 9, and a
            // leading letter adds nothing; texts starting with "1" and "2" add 3.
            char c = option.charAt(0);
            // 01,a..h
            count += Character.isLetter(c) ? 0 : Integer.parseInt(String.valueOf(c));
        }
        // A total outside 0 to 9 matches no case and keeps this initial value; a total of 3 gives
        // 3.2%.
        String risk = "0";
        switch (count) {
            case 0:
                risk = "0.2%";
                break;
            case 1:
                risk = "1.3%";
                break;
            case 2:
                risk = "2.2%";
                break;
            case 3:
                risk = "3.2%";
                break;
            case 4:
                risk = "4%";
                break;
            case 5:
                risk = "6.7%";
                break;
            case 6:
                risk = "9.8%";
                break;
            case 7:
                risk = "9.6%";
                break;
            case 8:
                risk = "6.7%";
                break;
            case 9:
                risk = "15.2%";
                break;
        }
        addResultRow(getString(R.string.score), "" + count);
        addResultRow(getString(R.string.annualStrokeRisk), risk);
    }
}
