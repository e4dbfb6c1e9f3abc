/*
 * Maps the single class option to a Roman numeral and shows it as one result row.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class NYHA extends BaseCalculatorActivity {
    @Override protected String[] getUnitNames() { return null; }
    @Override protected String[] getOptionNames() { return null; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optionNames = new String[]{
                "NYHA_class"
        };
        setupViews();
    }

    @Override protected void computeScore() {
        // The selection is read as 1-based, so 1–4 give I–IV. Any other value leaves the class
        // text empty, and the row shows blank text.
        int selected = selectedOptions[0];
        String classstring = "";
        switch (selected) {
            case 1: classstring = "I";break;
            case 2: classstring = "II";break;
            case 3: classstring ="III";break;
            case 4: classstring = "IV ";break;
        }
        addResultRow("NYHA Class ", classstring);
    }
}
