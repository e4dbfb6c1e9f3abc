package tw.com.pelvonor.medicalcalculator.board;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class MELD extends BaseCalculatorActivity {

    @Override protected String[] getUnitNames() {
        return new String[]{"S_CR", "S_BIL", "S_NA", "INR"};
    }

    @Override protected String[] getOptionNames() {
        return new String[]{
                "MELD_HD"
        };
    }

    @Override protected void computeScore() {
        // Creatinine, bilirubin and INR are floored at 1 so their logs are never negative, and
        // creatinine is capped at 4, the dialysis value. Sodium is clamped into 125–137.
        double cre = values[0] > 4 ? 4 : (values[0] > 1 ? values[0] : 1);
        double bili = values[1] > 1 ? values[1] : 1;
        double na = values[2] > 137 ? 137 : (values[2] < 125 ? 125 : values[2]);
        double inr = values[3] > 1 ? values[3] : 1;
        // Option 1 of MELD_HD replaces creatinine with 4. With every value at its floor, the
        // result is 6.43.
        double meldScore = (0.957 * Math.log(selectedOptions[0] == 1 ? 4 : cre) + 0.378 * Math.log(bili) + 1.12 * Math.log(inr) + 0.643) * 10;
        // The sodium term is 0 at 137, so the example stays 6.43 and prints as "6".
        double meldNaScore = 1.32 * (137 - na) + meldScore - meldScore * 0.033 * (137 - na);
        addResultRow(getString(R.string.score), String.format(Locale.ENGLISH,"%.0f",meldNaScore));
        //3month mortality
        String mortality;
        // Bands are upper-exclusive. A score below 10 falls in the 1.9% band.
        if (meldNaScore< 10) mortality="1.9%";
        else if (meldNaScore<20) mortality="6.0%";
        else if (meldNaScore<30) mortality="19.6%";
        else if (meldNaScore<40) mortality="52.6%";
        else mortality="71.3%";
        addResultRow(getString(R.string.three_month_mortality), mortality);
    }
}
