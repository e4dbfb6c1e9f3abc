/*
 * Maps the single class option to a Roman numeral and a fixed mortality text, and shows both as
 * result rows.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class KILLIP extends BaseCalculatorActivity {
    @Override protected String[] getUnitNames() { return null; }
    @Override protected String[] getOptionNames() { return null; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optionNames = new String[]{
                "Killip_class"
        };
        setupViews();
    }

    @Override
    protected void computeScore() {
        // The selection is read as 1-based, so values 1–4 map to classes I–IV. Any other value
        // leaves both strings empty, and the rows show blank text.
        int selected = selectedOptions[0];
        String classstring = "";
        String mortality = "";
        switch (selected) {
            case 1: classstring = "I"; mortality = " 6% "; break;
            case 2: classstring = "II"; mortality = " 17% "; break;
            case 3: classstring = " III"; mortality = " 30-40% "; break;
            case 4: classstring = "IV"; mortality = " 60-80% "; break;
        } addResultRow("Killip Class", classstring);
        addResultRow(getString(R.string.mortality), mortality);
    }
}
