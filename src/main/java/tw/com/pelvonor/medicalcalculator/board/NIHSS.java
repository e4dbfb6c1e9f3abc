/*
 * Lists fifteen items in onCreate. After the inherited computeScore runs, it reads the inherited
 * score field and adds one stroke-severity row picked from four bands.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class NIHSS extends BaseCalculatorActivity {
    @Override protected String[] getUnitNames() {
        return null;
    }

    @Override protected String[] getOptionNames() {
        return null;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optionNames = new String[]{
                "NIHSS_1a",
                "NIHSS_1b",
                "NIHSS_1c",
                "NIHSS_2",
                "NIHSS_3",
                "NIHSS_4",
                "NIHSS_5a",
                "NIHSS_5b",
                "NIHSS_6a",
                "NIHSS_6b",
                "NIHSS_7",
                "NIHSS_8",
                "NIHSS_9",
                "NIHSS_10",
                "NIHSS_11"
        };
        setupViews();
    }

    @Override protected void computeScore() {
        // The band check below reads the inherited score field after this call, so this call must
        // come first.
        super.computeScore();
        // The bounds are upper-exclusive: below 5, 5–14, 15–24, and 25 or more. A score of 14
        // lands in the second band and 15 in the third.
        addResultRow(getString(R.string.stroke_severity),
                (score < 5 ? getString(R.string.mild_impaire) :
                        (score < 15 ? getString(R.string.moderate_severe) :
                                (score < 25 ? getString(R.string.severe_impairement) : getString(R.string.very_severe)
                                )
                        )
                ));
    }
}
