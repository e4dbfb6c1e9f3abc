/*
 * Maps the score from the inherited computeScore, which covers the three options set in onCreate,
 * to a severity label.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * GCS
 */
public class GCS extends BaseCalculatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        optionNames = new String[]{
                "GCS_E",
                "GCS_V",
                "GCS_M",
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
        super.computeScore();

        String level;
        // If the inherited score is 12, it fails the first test and passes score < 13, so it gets
        // word_moderate. Any score of 13 or more, not only up to 15, gets word_mild.
        if (score < 9) {
            // <= 8
            level = getString(R.string.severe_coma);
        } else if (score < 13){
            // <= 12
            level = getString(R.string.word_moderate);
        } else {
            // <= 15
            level = getString(R.string.word_mild);
        }

        addResultRow(getString(R.string.TBI), level);
    }
}
