/*
 * Sums seven option groups set in onCreate into a TIMI-style score. It maps that score to an event
 * rate shown beside it.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class TIMI1 extends BaseCalculatorActivity {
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
        optionNames=new String[]{"TIMI1_AGE","TIMI1_CAD","TIMI1_PAIN",
                "TIMI1_ST","TIMI1_ENZYME","TIMI1_ASA",
                "TIMI1_RISK"};
        setupViews();
    }

    @Override
    protected void computeScore() {
        int score=0;
        for (int i=0;i<optionNames.length;i++) {
            // Each selected label must begin with its point value as a single digit; a letter or
            // other character makes Integer.parseInt throw NumberFormatException.
            char ch = getSelectedOption(i).charAt(0);
            score += Integer.parseInt(String.valueOf(ch));
        }
        String mortality="0";
        // Scores 0 and 1 share 4.7%, and scores 6 and 7 share 40.9%. Any total outside 0 to 7
        // matches no case and leaves mortality as "0".
        switch (score){
            case 0:case 1:
                mortality="4.7%";
                break;
            case 2:
                mortality="8.3%";
                break;
            case 3:
                mortality="13.2%";
                break;
            case 4:
                mortality="19.9%";
                break;
            case 5:
                mortality="26.2%";
                break;
            case 6:case 7:
                mortality="40.9%";
                break;
        }
        addResultRow(getString(R.string.score),score+"");
        addResultRow(getString(R.string.TIMI_rate),mortality);
    }
}

//Thrombolysis in Myocardial Infarction risk score for unstable angina/ NSTEMI
