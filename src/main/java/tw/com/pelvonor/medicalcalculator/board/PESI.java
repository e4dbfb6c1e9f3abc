package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class PESI extends BaseCalculatorActivity {
    @Override
    protected String[] getOptionNames() {
        return new String[]{"SEX", "PESI_CA", "PESI_CHF", "PESI_LUNG", "PESI_HR",
                "PESI_SBP", "PESI_RR", "PESI_BT", "PESI_MENTAL", "PESI_O2"};
    }

    @Override
    protected String[] getUnitNames() {
        return new String[]{"AGE"};
    }

    @Override
    protected void computeScore() {
        // The score starts at the raw age, so an 80-year-old with nothing else selected scores 80
        // and lands in class II.
        double score = values[0];
        // Only index 1 counts as selected, and any other index adds nothing. Options 1 and 5 add
        // 30, option 8 adds 60, options 4, 6, 7 and 9 add 20, and options 0, 2 and 3 add 10.
        if (selectedOptions[0] == 1) {
            score += 10;
        }
        if (selectedOptions[1] == 1) {
            score += 30;
        }
        if (selectedOptions[2] == 1) {
            score += 10;
        }
        if (selectedOptions[3] == 1) {
            score += 10;
        }
        if (selectedOptions[4] == 1) {
            score += 20;
        }
        if (selectedOptions[5] == 1) {
            score += 30;
        }
        if (selectedOptions[6] == 1) {
            score += 20;
        }
        if (selectedOptions[7] == 1) {
            score += 20;
        }
        if (selectedOptions[8] == 1) {
            score += 60;
        }
        if (selectedOptions[9] == 1) {
            score += 20;
        }
        String class_of_pesi = "";
        String mortality_of_pesi = "";
        String risk_word = "";
        if (score <= 65) {
            risk_word = getString(R.string.very_low_risk);
            class_of_pesi = "I";
            mortality_of_pesi = "0-1.6%";
        } else if (score < 86) {
            risk_word = getString(R.string.low_risk);
            class_of_pesi = "II";
            mortality_of_pesi = "1.7-3.5%";
        } else if (score < 106) {
            risk_word = getString(R.string.intermediate_risk);
            class_of_pesi = "III";
            mortality_of_pesi = "3.2-7.1%";
        } else if (score < 126) {
            risk_word = getString(R.string.high_risk);
            class_of_pesi = "IV";
            mortality_of_pesi = "4-11%";
        } else {
            risk_word = getString(R.string.very_high_risk);
            class_of_pesi = "V";
            mortality_of_pesi = "10-24.5%";
        }
        // score is a double, so concatenation prints it with a decimal part, for example 80.0.
        addResultRow(getString(R.string.score), score + "");
        addResultRow(getString(R.string.class_word), class_of_pesi);
        addResultRow(getString(R.string.risk_class), risk_word);
        addResultRow(getString(R.string.mortality_30), mortality_of_pesi);
    }
}
