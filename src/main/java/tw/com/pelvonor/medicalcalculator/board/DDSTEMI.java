/*
 * Combines three measured values linearly and labels the result STEMI or early repolarization. Its
 * unit names come from getUnitNames.
 */
package tw.com.pelvonor.medicalcalculator.board;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * 區別良性ST抬高或ＳＴＭＩ
 * Differentiation Diagnosis Score of ST elevation MI
 */
public class DDSTEMI extends BaseCalculatorActivity {

    @Override
    protected String[] getOptionNames() {
        return null;
    }

    @Override
    protected String[] getUnitNames() {
        return new String[]{"STE60V3", "QTc", "RAV4"};
    }

    @Override
    protected void computeScore() {
        double val = 1.196 * values[0] + .059 * values[1] - .326 * values[2];
        // Only values strictly above 23.4 count as STEMI. Example: inputs 2, 400 and 10 give 2.392
        // + 23.6 − 3.26 = 22.73, which is early repolarization.
        String diagnosis = val > 23.4 ? "STEMI" : "Early repolarization";

        addResultRow(getString(R.string.value),
                String.format(Locale.ENGLISH, "%.2f", val));
        addResultRow(getString(R.string.diagnosis_word), diagnosis);
    }

}
