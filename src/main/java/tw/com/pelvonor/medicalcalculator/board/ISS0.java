/*
 * Scores six body-region items from the leading digit of each chosen option. It sorts the six
 * values and sums the squares of the three largest, but uses a fixed 75 whenever any region is 6.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Arrays;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class ISS0 extends BaseCalculatorActivity {
    @Override protected String[] getUnitNames() { return null; }
    @Override protected String[] getOptionNames() { return null; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optionNames = new String[]{
                "ISS_HN",
                "ISS_F",
                "ISS_C",
                "ISS_A",
                "ISS_EXTREM",
                "ISS_EXTERNAL"
        };
        setupViews();
    }

    @Override protected void computeScore() {
        int[] iss = new int[optionNames.length];
        for (int i = 0; i < optionNames.length; i++) {
            // Reads the option text through getOptionArray and the stored selection index. Only
            // the first character is parsed, so each option must start with a digit.
            String selected = getOptionArray(optionNames[i])[selectedOptions[i]];
            char ch = selected.charAt(0);
            iss[i] = Integer.parseInt(String.valueOf(ch));
        } Arrays.sort(iss);
        if (iss[5] == 6) {
            score = 75;
        } else score = (int) (Math.pow(iss[5], 2) + Math.pow(iss[4], 2) + Math.pow(iss[3], 2));
        addResultRow(getString(R.string.score), String.valueOf(score));
    }
}
