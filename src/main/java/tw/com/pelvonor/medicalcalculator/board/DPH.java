/*
 * Adjusts a measured drug level for serum albumin and shows it in µg/mL; an option chooses between
 * two divisors.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * Phenytoin
 */
public class DPH extends BaseCalculatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unitNames = new String[]{"DPH", "S_ALB"};
        optionNames = new String[]{"DPH_CCR"};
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
    protected void computeScore() {
        double dph = values[0];
        double ALB = values[1];
        // Index 1 divides by 0.2 × albumin + 0.1, and any other index divides by 0.1 × albumin +
        // 0.1. A level of 10 with albumin 2.0 gives 20.00 for index 1 and 33.33 otherwise.
        double correctedDph = selectedOptions[0] == 1 ? dph / (0.2 * ALB + 0.1) : dph / (ALB * 0.1 + 0.1);
        addResultRow(fullName, String.format(Locale.US, "%.2f", correctedDph) + " \u00B5g/mL");
    }
}
