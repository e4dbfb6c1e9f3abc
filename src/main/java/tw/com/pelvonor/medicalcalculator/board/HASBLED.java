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
            // Only the first character of each label counts. A letter adds 0 and a digit adds its
            // value, so one item gives at most 9 points.
            Character ch = selected.charAt(0);
            score += Character.isLetter(ch) ? 0 : Integer.parseInt(String.valueOf(ch));
        }
        // These defaults stay only when the total falls outside 0–9.
        String reHospiRate = "0", deathRate = "0";
        // Scores 6 to 9 have no listed rate and show "--". Every score of 3 or more shares the
        // high-risk wording.
        switch (score) {
            case 0:
                reHospiRate = "1.13";
                deathRate = getString(R.string.low_risk);
                break;
            case 1:
                reHospiRate = "1.02";
                deathRate = getString(R.string.low_risk);
                break;
            case 2:
                reHospiRate = "1.88";
                deathRate = getString(R.string.moderate_risk);
                break;
            case 3:
                reHospiRate = "3.74";
                deathRate = getString(R.string.high_risk);
                break;
            case 4:
                reHospiRate = "8.7";
                deathRate = getString(R.string.high_risk);
                break;
            case 5:
                reHospiRate = "12.5";
                deathRate = getString(R.string.high_risk);
                break;
            case 6:
                reHospiRate = "--";
                deathRate = getString(R.string.high_risk);
                break;
            case 7:
                reHospiRate = "--";
                deathRate = getString(R.string.high_risk);
                break;
            case 8:
                reHospiRate = "--";
                deathRate = getString(R.string.high_risk);
                break;
            case 9:
                reHospiRate = "--";
                deathRate = getString(R.string.high_risk);
                break;
        } addResultRow(getString(R.string.score), " " + score);
        // The rate string goes under HASBLED_risk, and the risk wording goes under bleeding_risk.
        addResultRow(getString(R.string.HASBLED_risk), reHospiRate);
        addResultRow(getString(R.string.bleeding_risk), deathRate);
    }
}
