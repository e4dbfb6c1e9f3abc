/*
 * Computes an oxygenation index from three numeric inputs and shows it as one result row rounded
 * to one decimal. No option groups are used.
 */
package tw.com.pelvonor.medicalcalculator.board;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class OXGENINDEX extends BaseCalculatorActivity {
    @Override
    protected String[] getOptionNames() {
        return null;
    }

    @Override
    protected String[] getUnitNames() {
        return new String[]{"FIO2", "AIRWAY", "PAO2"};
    }

    @Override
    protected void computeScore() {
        // Multiplies values[0] by values[1] and divides by values[2]; for example 0.6, 20 and 80
        // give 0.15, which is shown as 0.2.
        double indexResult=values[0]*values[1]/values[2];
        addResultRow("Oxygenation Index",String.format(Locale.ENGLISH,"%.1f",indexResult));
    }
}

//Oxygenation Index = [FiO2 x mean airway pressure x 100] / PaO2
