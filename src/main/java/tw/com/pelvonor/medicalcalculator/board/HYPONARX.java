/*
 * Computes a sodium rise for one of three infusion fluids from age, serum sodium and body weight.
 * TBW is picked as a fraction of weight by the same age and sex rules, and the fluid's fixed
 * sodium figure plus the added-potassium option, minus serum sodium, is divided by TBW. Only fluid
 * 1 turns that rise into infusion rates.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class HYPONARX extends BaseCalculatorActivity {

    @Override protected String[] getUnitNames() {
        return null;
    }

    @Override protected String[] getOptionNames() {
        return null;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unitNames = new String[]{"AGE", "S_NA", "BW"};
        optionNames = new String[]{"INFUFLUID", "ADDK", "SEX"};
        setupViews();
    }

    @Override protected void computeScore() {
        double age = values[0], na = values[1], bw = values[2];
        // As in the sodium-lowering screen, the potassium amount is the whole number before " -"
        // in the second option's text.
        int type = selectedOptions[0], addK = Integer.parseInt(getSelectedOption(1).split(" -")[0]), sex = selectedOptions[2];
        double TBW;
        if (age >= 65 && sex == 1) TBW = bw * 0.5;
        else if (age >= 65 && sex == 2) TBW = bw * 0.45;
        else if (age < 65 && age >= 18 && sex == 2) TBW = bw * 0.5;
        else TBW = bw * 0.6;
        // The label after the first " - " goes into the row title, so the fluid option text must
        // contain that separator.
        String typeStr = getSelectedOption(0).split(" - ")[1];
        double deltaNa = 0;
        switch (type) {
            case 1:
                deltaNa = ((513 + addK) - na) / TBW;
                break;
            case 2:
                deltaNa = ((154 + addK) - na) / TBW;
                break;
            case 3:
                deltaNa = ((130 + addK) - na) / TBW;
                break;
        } double rate = 500.0 / deltaNa;
        // Rate is computed for all three fluids but shown only for fluid 1. Fluids 2 and 3 get
        // just the rise row.
        if (type == 1) {
            addResultRow(getString(R.string.whenUse) + typeStr, getString(R.string.NaIncrease)+String.format(Locale.US,"%.1f", deltaNa)+"meq/L");
            addResultRow(getString(R.string.SafeRate),String.format(Locale.US,"%.0f", rate)+"ml/hr \n " + getString(R.string.NaIncease));
            addResultRow(getString(R.string.severePt), String.format(Locale.US, "%.0f", rate * 2) + "~" + String.format(Locale.US, "%.0f", rate * 4) + " ml/hr \n" + getString(R.string.infuTime) + "\n" + getString(R.string.NaChangeLarge));
        } else addResultRow(getString(R.string.whenUse) + typeStr, getString(R.string.NaIncrease)+String.format(Locale.US,"%.1f", deltaNa)+"meq/L");
    }
}
