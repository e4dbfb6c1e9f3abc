/*
 * Sums eight option groups set in onCreate into a TIMI-style STEMI score by reading the leading
 * digit of each selected label. It maps the total to a mortality percentage, and both are shown as
 * result rows.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class TIMI2 extends BaseCalculatorActivity {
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
        optionNames=new String[]{"TIMI2_AGE","TIMI2_RISK","TIMI2_BP",
                "TIMI2_HR","TIMI2_KILLIP","TIMI2_ANT","TIMI2_TIME",
                "TIMI2_BW"};
        setupViews();
    }

    @Override
    protected void computeScore() {
        int score=0;
        for (int i=0;i<optionNames.length;i++) {
            // Only the first character is parsed, so an item can contribute at most 9. For
            // example, labels starting with 2, 3 and 0 add 5.
            char ch = getSelectedOption(i).charAt(0);
            score += Integer.parseInt(String.valueOf(ch));
        }
        String mortality="0";
        // Each score from 0 to 8 has its own rate. A total outside 0 to 16 matches no case and
        // leaves mortality as "0".
        switch (score){
            case 0:
                mortality="0.8%";
                break;
            case 1:
                mortality="1.6%";
                break;
            case 2:
                mortality="2.2%";
                break;
            case 3:
                mortality="4.4%";
                break;
            case 4:
                mortality="7.3%";
                break;
            case 5:
                mortality="12.4%";
                break;
            case 6:
                mortality="16.1%";
                break;
            case 7:
                mortality="23.4%";
                break;
            case 8:
                mortality="26.8%";
                break;
            // Scores 9 through 16 all map to the top band.
            case 9:case 10:case 11:case 12:case 13:case 14:case 15:case 16:
                mortality="35.9%";
                break;
        }
        addResultRow(getString(R.string.score),score+"");
        addResultRow(getString(R.string.TIMI_morta),mortality);
    }
}

//Thrombolysis in Myocardial Infarction risk scorefor STEMI (TIMI risk score)
