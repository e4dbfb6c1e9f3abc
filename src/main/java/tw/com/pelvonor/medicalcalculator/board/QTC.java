/*
 * Computes a heart-rate-corrected QT interval from the QT and HR entries set in onCreate. It shows
 * the result in milliseconds to two decimals under the activity's fullName.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class QTC extends BaseCalculatorActivity {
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
        unitNames=new String[]{"QT","HR"};
        setupViews();
    }

    @Override
    protected void computeScore() {
        // 60/HR is the RR interval in seconds. QT 400 at HR 60 stays 400, while at HR 100 it
        // becomes 400/sqrt(0.6), about 516.40.
        double correctedQt=values[0]/Math.sqrt(60.0/values[1]);
        addResultRow(fullName,String.format(Locale.US,"%.2f",correctedQt)+" ms");
    }
}
//corrected QT (QTc) = QT / √ (60 / HR) (Bazett’s formula)
