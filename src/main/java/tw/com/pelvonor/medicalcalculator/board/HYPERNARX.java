/*
 * Computes a sodium change for a chosen infusion fluid from age, serum sodium and body weight. For
 * three of the four fluids it also turns that change into infusion rates. TBW is a fraction of
 * weight picked by age and sex. The fluid's fixed sodium figure plus the added-potassium option
 * forms the numerator, and dividing 500 by the change gives the rate.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class HYPERNARX extends BaseCalculatorActivity {

    @Override protected String[] getUnitNames() {
        return null;
    }

    @Override protected String[] getOptionNames() {
        return null;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unitNames = new String[]{"AGE", "S_NA", "BW"};
        optionNames = new String[]{"INFUFLUID_HYPERNA", "ADDK", "SEX"};
        setupViews();
    }

    @Override protected void computeScore() {
        double age = values[0], na = values[1], bw = values[2];
        // The added-potassium amount is the integer before " -" in the second option's text, so
        // that text must start with a whole number.
        int type = selectedOptions[0], addK = Integer.parseInt(getSelectedOption(1).split(" -")[0]), sex = selectedOptions[2];
        double TBW;
        // Fractions: 0.5 for age 65 or more with sex 1, 0.45 for age 65 or more with sex 2, 0.5
        // for ages 18–64 with sex 2, and 0.6 for every other case.
        if (age >= 65 && sex == 1) TBW = bw * 0.5;
        else if (age >= 65 && sex == 2) TBW = bw * 0.45;
        else if (age < 65 && age >= 18 && sex == 2) TBW = bw * 0.5;
        else TBW = bw * 0.6;
        // The fluid label is the part after the first " - ". The option text must contain that
        // separator, or indexing [1] throws.
        String typeStr = getSelectedOption(0).split(" - ")[1];
        double deltaNa = 0;
        switch (type) {
            case 1:
                deltaNa = -(77 + addK - na) / TBW;
                break;
            case 2:
                deltaNa = -(34 + addK - na) / TBW;
                break;
            case 3:
                deltaNa = -((0 + addK) - na) / TBW;
                break;
            case 4:
                deltaNa = -((130 + addK) - na) / TBW;
                break;
        } double rate = (8 * 62.5) / deltaNa;
        // Fluid 4 gets only the change row and no rate rows, even though rate is still computed
        // for it.
        if (type == 1 || type == 2 || type == 3) {
            addResultRow(getString(R.string.whenUse) + typeStr, getString(R.string.NaDecrease) + String.format(Locale.US, "%.1f", deltaNa) + "meq/L");
            addResultRow(getString(R.string.SafeRate), String.format(Locale.US, "%.0f", rate) + "ml/hr \n " + getString(R.string.NaDecease));
            addResultRow(getString(R.string.severePt), String.format(Locale.US, "%.0f", rate * 2) + "~" + String.format(Locale.US, "%.0f", rate * 4) + " ml/hr \n" + getString(R.string.infuTime) + "\n" + getString(R.string.NaChangeLarge));
        } else addResultRow(getString(R.string.whenUse) + typeStr, getString(R.string.NaDecrease) + String.format(Locale.US, "%.1f", deltaNa) + "meq/L");
    }
}
