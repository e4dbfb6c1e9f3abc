/*
 * Computes a revised trauma score from three GCS option groups and the SBP and RR entries set in
 * onCreate. The GCS total is banded to a coded value from 0 to 4, and then a weighted blood
 * pressure term and a respiratory rate term are added. The sum is shown to one decimal, and when
 * it is below 4 an extra row is added.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class RTS extends BaseCalculatorActivity {
    @Override
    protected String[] getOptionNames() {
        return null;
    }

    @Override
    protected String[] getUnitNames() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optionNames = new String[]{"GCS_E", "GCS_V", "GCS_M"};
        unitNames = new String[]{"SBP", "RR"};
        setupViews();
    }

    @Override
    protected void computeScore() {
        // score is an inherited field, so it is reset here to keep repeated calculations from
        // accumulating.
        score = 0;
        for (int i = 0; i < optionNames.length; i++) {
            // Reads the first character of the selected label from the named option array, so each
            // label must start with its single-digit point value.
            char digit = getOptionArray(optionNames[i])[selectedOptions[i]].charAt(0);
            score = score + Integer.parseInt(String.valueOf(digit));
        }

        double scoreGCS;
        // A GCS total of 3 to 15 maps to 0 to 4: 13 or more gives 4, 9 to 12 gives 3, 6 to 8 gives
        // 2, 4 to 5 gives 1 and below 4 gives 0.
        if (score < 4)
            scoreGCS = 0;
        else if (score < 6)
            scoreGCS = 1;
        else if (score < 9)
            scoreGCS = 2;
        else if (score < 13)
            scoreGCS = 3;
        else
            scoreGCS = 4;

        double partialRts;
        // values[0] is the SBP. Each band adds a multiple of 0.7326 to 0.9368 times the coded GCS,
        // from none below 1 up to four times at 90 or more.
        if (values[0] < 1) {
            partialRts = 0.9368 * scoreGCS;
        } else if (values[0] < 50) {
            partialRts = 0.9368 * scoreGCS + 0.7326;
        } else if (values[0] < 76) {
            partialRts = 0.9368 * scoreGCS + 1.4652;
        } else if (values[0] < 90) {
            partialRts = 0.9368 * scoreGCS + 2.1978;
        } else {
            partialRts = 0.9368 * scoreGCS + 2.9304;
        }

        double rts;
        // values[1] is the RR. The bands add 0.2908 times 0, 1, 2, 4 or 3, with the three-times
        // step applying at 30 and above. For example, GCS 15, SBP 120 and RR 16 give 3.7472 +
        // 2.9304 + 1.1632 = 7.8408, shown as 7.8.
        if (values[1] < 1) {
            rts = partialRts * 1;
        } else if (values[1] < 6) {
            rts = partialRts + 0.2908;
        } else if (values[1] < 10) {
            rts = partialRts + 0.5816;
        } else if (values[1] < 30) {
            rts = partialRts + 1.1632;
        } else {
            rts = partialRts + 0.8724000000000001;
        }

        addResultRow(getString(R.string.score), String.format(Locale.ENGLISH, "%.1f", rts));
        if (rts < 4) {
            addResultRow(getString(R.string.score_less4), getString(R.string.treat_trauma_centre));
        }
    }
}
