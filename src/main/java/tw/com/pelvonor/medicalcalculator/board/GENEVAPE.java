/*
 * Scores eight option items by adding up the number at the front of each chosen option, then shows
 * the sum with a three-level band and a two-level band. onCreate assigns optionNames after
 * super.onCreate and before setupViews, and computeScore walks that same array by index.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class GENEVAPE extends BaseCalculatorActivity {
    @Override protected String[] getUnitNames() { return null; }
    @Override protected String[] getOptionNames() { return null; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optionNames = new String[]{
                "GENEVA_HX", "GENEVA_HR", "GENEVA_SURGERY", "GENEVA_HEMOP",
                "GENEVA_CANCER", "GENEVA_ULP", "GENEVA_ULEDEMA", "GENEVA_AGE"
        };
        setupViews();
    }

    @Override
    protected void computeScore() {
        float score = 0f;
        for (int i = 0; i < optionNames.length; i++) {
            String selected = getSelectedOption(i);
            // Only the text before the first hyphen is parsed, so each option string must start
            // with a number followed by '-'; otherwise parseFloat throws NumberFormatException.
            score += Float.parseFloat(selected.split("-")[0]);
        }
        String risk2level, risk3level;
        if (score < 4) risk3level = getString(R.string.low);
        else if (score < 11) risk3level = getString(R.string.intermediate);
        else risk3level = getString(R.string.high);
        // The two banding schemes do not line up. A score of 5 reads intermediate and unlikely,
        // and a score of 6 reads intermediate and likely.
        risk2level = (score <= 5) ? getString(R.string.PEunlike) : getString(R.string.PElike);
        addResultRow(getString(R.string.score), " " + score);
        addResultRow(getString(R.string.PEproba),
                getString(R.string.ThreeLevel) + risk3level + "\n" +
                        getString(R.string.TwoLevel) + risk2level);
    }
}
