package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class PSI extends BaseCalculatorActivity {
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
        // The arrays are assigned after super.onCreate and before setupViews.
        optionNames = new String[]{"PSI_SEX", "PSI_NURSING", "PSI_NEO",
                "PSI_LIVER", "PSI_CHF", "PSI_CVD",
                "PSI_RENAL", "PSI_MENTAL", "PSI_RR",
                "PSI_SBP", "PSI_BT", "PSI_PULSE",
                "PSI_PH", "PSI_BUN", "PSI_NA",
                "PSI_GLU", "PSI_HCT", "PSI_O2", "PSI_PE"};
        unitNames = new String[]{"AGE"};
        setupViews();
    }

    @Override
    protected void computeScore() {
        int score = (int) values[0];
        for (int i = 1; i < optionNames.length; i++) {
            // Each option's points are the text before its first hyphen with spaces removed, so a
            // label like "20 - text" gives 20. Option 0 is skipped here and handled below.
            score += Integer.parseInt(getSelectedOption(i).split("-")[0].replace(" ", ""));
        }
        // Index 2 of option 0 lowers the total by 10; for example, age 70 with every other option
        // scoring 0 gives 60.
        if (selectedOptions[0] == 2) {
            score = score - 10;
        }

        String risk_word;
        String class_of_risk;
        String mortality;
        if (validateInputs()) {
            risk_word = getString(R.string.low_risk);
            class_of_risk = "I";
            mortality = "0.1%";
        } else if (score <= 70) {
            risk_word = getString(R.string.low_risk);
            class_of_risk = "II";
            mortality = "0.6%";
        } else if (score <= 90) {
            risk_word = getString(R.string.low_risk);
            class_of_risk = "III";
            mortality = "0.9%";
        } else if (score <= 130) {
            risk_word = getString(R.string.moderate_risk);
            class_of_risk = "IV";
            mortality = "9.3%";

        } else {
            risk_word = getString(R.string.high_risk);
            class_of_risk = "V";
            mortality = "27%";
        }
        addResultRow(getString(R.string.score), score + "");
        addResultRow(getString(R.string.risk_word), risk_word);
        addResultRow(getString(R.string.risk_class), class_of_risk);
        addResultRow(getString(R.string.mortality), mortality);
    }

    private boolean validateInputs() {
        // Returns true only when the age truncated to an int is 50 or less and none of options 2
        // through 11 is at index 2; age 50.9 truncates to 50 and passes.
        if ((int) values[0] <= 50) {
            for (int i = 2; i < 12; i++) {
                if (selectedOptions[i] == 2) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
