/*
 * Averages four option items, each worth the digit that starts its chosen text, into a score, then
 * bands that score into three lung-injury levels.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class MURRAY extends BaseCalculatorActivity {
    @Override protected String[] getUnitNames() { return null; }

    @Override protected String[] getOptionNames() { return new String[]{
            "MURRAY_PAO2",
            "MURRAY_CXR",
            "MURRAY_PEEP",
            "MURRAY_COMP"
    };
    }
    @Override protected void computeScore() {
        score = 0;
        for (int i = 0; i < optionNames.length; i++) {
            String selected = getOptionArray(optionNames[i])[selectedOptions[i]];
            char ch = selected.charAt(0);
            // A leading letter counts as 0, and any other non-digit first character makes parseInt
            // throw.
            score += Character.isLetter(ch) ? 0 : Integer.parseInt(String.valueOf(ch));
        } float murrayScore = (float) score / 4f;
        addResultRow(getString(R.string.score), "" + murrayScore);
        String severe;
        // 0 is no injury, 0.1 up to 2.5 is mild to moderate, and above 2.5 is severe.
        if (murrayScore<0.1f) severe = getString(R.string.no_lung_inju);
        else if (murrayScore>=0.1 && murrayScore<=2.5) severe = getString(R.string.mild_moderate_lung_inju);
        else severe = getString(R.string.severe_lung_inju);
        addResultRow(getString(R.string.severity_lung_inju),severe);
    }
}
