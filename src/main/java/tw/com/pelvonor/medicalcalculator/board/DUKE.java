/*
 * Classifies a case as definite, possible or not from two major and five minor criteria. Each
 * criterion counts when its option is at index 1.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * DUKE
 */
public class DUKE extends BaseCalculatorActivity {

    @Override
    protected String[] getOptionNames() {
        return new String[]{
                "DUKE_LAB",
                "DUKE_ECHO",
                "DUKE_DRUG",
                "DUKE_FEVER",
                "DUKE_EMBOLI",
                "DUKE_SIGN",
                "DUKE_CULTURE",
        };
    }

    @Override
    protected String[] getUnitNames() {
        return null;
    }

    @Override
    protected void computeScore() {
        int majorCount = 0;
        if (selectedOptions[0] == 1) majorCount++;
        if (selectedOptions[1] == 1) majorCount++;

        int minorCount = 0;
        if (selectedOptions[2] == 1) minorCount++;
        if (selectedOptions[3] == 1) minorCount++;
        if (selectedOptions[4] == 1) minorCount++;
        if (selectedOptions[5] == 1) minorCount++;
        if (selectedOptions[6] == 1) minorCount++;

        String diagnosis;
        // Definite is checked first, so the second test only sees cases it rejected. Two major,
        // one major with three minor, or five minor are definite. One major with at least one
        // minor, or three or four minor alone, are possible. No major and four minor gives
        // possible.
        if ((majorCount == 2) || (majorCount == 1 && minorCount >= 3) || (majorCount == 0 && minorCount == 5)) {
            diagnosis = getString(R.string.definite_ie);
        } else if ((majorCount == 1 && minorCount >= 1) || (majorCount == 0 && minorCount >= 3)) {
            diagnosis = getString(R.string.possible_ie);
        } else {
            diagnosis = getString(R.string.not_ie);
        }
        addResultRow(getString(R.string.diagnosis_ie), diagnosis);
    }
}
