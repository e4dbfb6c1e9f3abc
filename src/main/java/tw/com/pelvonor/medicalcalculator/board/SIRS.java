/*
 * Counts SIRS criteria from the five numeric entries set in onCreate and reports whether at least
 * two are met.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class SIRS extends BaseCalculatorActivity {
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
        unitNames=new String[]{"BT","HR","RR","PACO2","WBC"};
        setupViews();
    }

    @Override
    protected void computeScore() {
        int score=0;
        // Each criterion adds at most 1, so the score runs from 0 to 4. The bounds are strict, so
        // exactly 38 or exactly 36 does not count.
        score+= (values[0]>38||values[0]<36)?1:0;
        score+=values[1]>90?1:0;
        // The third criterion is met when values[2] exceeds 20 or values[3] is below 32, and it
        // counts once even if both hold.
        score+=(values[2]>20||values[3]<32)?1:0;
        score+=(values[4]>12||values[4]<4)?1:0;
        // score > 1 means two or more criteria are met; for example, temperature 39 and HR 100
        // alone meet it.
        if (score>1)
            addResultRow(getString(R.string.score)+": "+score,getString(R.string.meet)+" SIRS (>=2) ");
            else
            addResultRow(getString(R.string.score)+": "+score,getString(R.string.notMeet)+" SIRS (>=2) ");
    }
}
//Systemic Inflammatory Response Syndrome
