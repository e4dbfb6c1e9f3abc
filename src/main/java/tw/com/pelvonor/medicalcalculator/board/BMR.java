/*
 * Estimates resting energy need in kcal/day three ways from age, height, weight and a sex option,
 * and shows one result row per equation. onCreate fills unitNames and optionNames after
 * super.onCreate and before setupViews, while both name getters return null. computeScore reuses
 * one BEE variable for all three equations and rounds each result to a whole number.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * BMR
 */
public class BMR extends BaseCalculatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unitNames = new String[]{"AGE", "BL", "BW"};
        optionNames = new String[]{"SEX"};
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
        double BEE = 0.0;
        // Sex index 1 selects the first coefficient set in each switch and index 2 the second; the
        // inputs are read in the order age, height, weight.
        int sex = selectedOptions[0];
        double age = values[0];
        double height = values[1];
        double weight = values[2];
        switch (sex) {
            case 1:
                BEE = 13.7516 * weight + 5.0033 * height - 6.755 * age + 66.473;
                break;
            case 2:
                BEE = 9.5634 * weight + 1.8496 * height - 4.6756 * age + 655.0955;
                break;
            default:
                break;
        }
        addResultRow("Harris-Benedict  Equation", String.format(Locale.US, "%.0f", BEE) + " kcal/day");

        switch (sex) {
            case 1:
                BEE = 13.397 * weight + 4.799 * height - 5.677 * age + 88.362;
                break;
            case 2:
                BEE = 9.247 * weight + 3.098 * height - 4.330 * age + 447.593;
                break;
            default:
                break;
        }
        addResultRow("Revised Harris-Benedict Equation", String.format(Locale.US, "%.0f", BEE) + " kcal/day");
        switch (sex) {
            case 1:
                // Example, index 1 with weight 70, height 175 and age 30: 700 + 1093.75 - 150 + 5
                // = 1648.75, shown as 1649 kcal/day.
                BEE = 10.0 * weight + 6.25 * height - 5.0 * age + 5.0;
                break;
            case 2:
                BEE = 10.0 * weight + 6.25 * height - 5.0 * age - 161.0;
                break;
            default:
                break;
        }
        addResultRow("Mifflin St Jeor Equation", String.format(Locale.US, "%.0f", BEE) + " kcal/day");
    }
}
