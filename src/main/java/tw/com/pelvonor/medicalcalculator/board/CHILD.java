/*
 * Scores severity from bilirubin, albumin and three options, and maps the total to a Child-Pugh
 * class with survival figures. Bilirubin and albumin each get 1 to 3 points from fixed cutoffs.
 * Each option adds the digit at the start of its selected text.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * CHILD
 */
public class CHILD extends BaseCalculatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unitNames = new String[]{"S_BIL", "S_ALB"};
        optionNames = new String[]{"CHILD_ASCITES", "CHILD_PT", "CHILD_Encephalopathy"};
        setupViews();
    }

    @Override
    protected String[] getOptionNames() {
        return null;
    }

    @Override
    protected String[] getUnitNames() {
        return null;
    }

    @Override
    public void computeScore() {
        double bil = values[0];
        double alb = values[1];
        int sum = 0;
        // Bilirubin under 2.0 scores 1, 2.0 to 3 inclusive scores 2, and above 3 scores 3. Albumin
        // above 3.5 scores 1, 2.8 to 3.5 inclusive scores 2, and below 2.8 scores 3.
        sum += (bil < 2.0) ? 1 : (bil <= 3) ? 2 : 3;
        sum += alb > 3.5 ? 1 : (alb >= 2.8) ? 2 : 3;

        for (int i = 0; i < optionNames.length; ++i) {
            String option = getSelectedOption(i);
            char c = option.charAt(0);
            // 01,a..h
            sum += Character.isLetter(c) ? 0 : Integer.parseInt(String.valueOf(c));
        }

        String level;
        String risk;
        // Totals of 5 or 6 give class A and 7 to 9 give class B; all others, including any below
        // 5, give class C. Bilirubin 1.5, albumin 3.0 and three options starting with "1" total 6,
        // class A.
        if (sum == 5 || sum == 6) {
            level = "Child-Pugh class A";
            risk = "1 years survival: 100%\n2 years survival: 85%";
        } else if (sum == 7 || sum == 8 || sum == 9) {
            level = "Child-Pugh class B";
            risk = "1 years survival: 81%\n2 years survival: 57%";
        } else {
            level = "Child-Pugh class C";
            risk = "1 years survival: 45%\n2 years survival: 35%";
        }

        addResultRow(getString(R.string.score), "" + sum);
        addResultRow(level, risk);

    }
}
