/*
 * Adds up nine option items, each worth the digit that starts its chosen text, and looks the total
 * up in a fixed table of bleed rates and risk labels. The score, the rate and the label are shown
 * as three result rows.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class HASBLED extends BaseCalculatorActivity {
    @Override protected String[] getUnitNames() { return null; }
    @Override protected String[] getOptionNames() { return null; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optionNames = new String[]{
                "HASBLED_HTN",
                "HASBLED_RENAL",
                "HASBLED_LIVER",
                "HASBLED_STROKE",
                "HASBLED_BLEED",
                "HASBLED_INR",
                "HASBLED_AGE",
                "HASBLED_DRUG",
                "HASBLED_ALC"
        };
        setupViews();
    }

    @Override protected void computeScore() {
        int score = 0;
        for (int i = 0; i < optionNames.length; i++) {
            String selected = getSelectedOption(i);
            // Only the first character counts. A leading letter scores 0 and a leading digit
            // scores its own value, so one item adds at most 9. Any other leading character makes
            // parseInt throw.
            char ch = selected.charAt(0);
            score += Character.isLetter(ch) ? 0 : Integer.parseInt(String.valueOf(ch));
        }
        // These "0" defaults survive only when the score falls outside the 0–9 cases, and then
        // both the rate row and the label row show "0".
        String bleedRate = "0", bleedingRisk = "0";
        // Scores 0 and 1 are low risk, 2 is moderate, and every case from 3 up is high risk.
        switch (score) {
            case 0:
                bleedRate = "1.13";
                bleedingRisk = getString(R.string.low_risk);
                break;
            case 1:
                bleedRate = "1.02";
                bleedingRisk = getString(R.string.low_risk);
                break;
            case 2:
                bleedRate = "1.88";
                bleedingRisk = getString(R.string.moderate_risk);
                break;
            case 3:
                bleedRate = "3.74";
                bleedingRisk = getString(R.string.high_risk);
                break;
            case 4:
                bleedRate = "8.7";
                bleedingRisk = getString(R.string.high_risk);
                break;
            case 5:
                bleedRate = "12.5";
                bleedingRisk = getString(R.string.high_risk);
                break;
            // From 6 upward the rate is shown as "--", while the label stays high risk.
            case 6:
                bleedRate = "--";
                bleedingRisk = getString(R.string.high_risk);
                break;
            case 7:
                bleedRate = "--";
                bleedingRisk = getString(R.string.high_risk);
                break;
            case 8:
                bleedRate = "--";
                bleedingRisk = getString(R.string.high_risk);
                break;
            case 9:
                bleedRate = "--";
                bleedingRisk = getString(R.string.high_risk);
                break;
        } addResultRow(getString(R.string.score), " " + score);
        addResultRow(getString(R.string.HASBLED_risk), bleedRate);
        addResultRow(getString(R.string.bleeding_risk), bleedingRisk);
    }
}
