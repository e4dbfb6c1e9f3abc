/*
 * Turns the score left by the inherited computeScore into a 30-day mortality figure and a
 * recommendation row. onCreate sets five option names before setupViews. computeScore calls super
 * first and then reads the inherited score field.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * CURB
 */
public class CURB extends BaseCalculatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        optionNames = new String[]{
                "CURB_C",
                "CURB_U",
                "CURB_R",
                "CURB_B",
                "CURB_AGE",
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

        String risk;
        String recomment;
        // Scores 0 and 1 share the opd_tx text, 2 uses adm_tx, and 3 or more uses icu_tx. Any
        // score other than 0 to 3 takes the 27.8% band, so 4 and 5 read the same; a score of 2
        // gives 6.8%.
        if (score == 0) {
            risk = "0.6%";
            recomment = getString(R.string.opd_tx);
        } else if (score == 1) {
            risk = "2.7%";
            recomment = getString(R.string.opd_tx);
        } else if (score == 2) {
            risk = "6.8%";
            recomment = getString(R.string.adm_tx);
        } else if (score == 3) {
            risk = "14.0%";
            recomment = getString(R.string.icu_tx);
        } else if (score == 4) {
            risk = "27.8%";
            recomment = getString(R.string.icu_tx);
        } else {
            risk = "27.8%";
            recomment = getString(R.string.icu_tx);
        }

        addResultRow(getString(R.string.mortality_30), risk);
        addResultRow(getString(R.string.recomm), recomment);
    }
}
