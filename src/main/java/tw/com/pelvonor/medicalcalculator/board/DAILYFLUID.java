/*
 * Computes a daily maintenance fluid volume from body weight and shows it per 24 hours and per
 * hour, rounded to whole millilitres.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * <pre>
 * 小朋友一天多少補充液
 * 10公斤一天1000 / 10公斤~ 一天 500 / 20公斤一天1500
 * </pre>
 */
public class DAILYFLUID extends BaseCalculatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unitNames = new String[]{"BW"};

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
        double weight = values[0];

        double mlPerDay;
        // The rates are tiered: 100 per kg for the first 10 kg, 50 for the next 10 and 20 above 20
        // kg. Each tier starts where the last one ends, so 10 kg gives 1000 and 20 kg gives 1500.
        // Example: 25 kg gives 1600 ml/day and 66.7, shown as 67 ml/hour.
        if (weight <= 10) {
            mlPerDay = weight * 100;
        } else if (weight <= 20) {
            mlPerDay = 1000 + (weight-10) * 50;
        } else {
            mlPerDay = 1500 + (weight-20) * 20;
        }
        String amount = String.format(Locale.US, "%.0f", mlPerDay) + " ml/24-hours\n" + String.format(Locale.US, "%.0f", mlPerDay / 24) + " ml/hour";
        addResultRow(getString(R.string.mainFluid), amount);
    }
}
