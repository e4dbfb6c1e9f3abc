/*
 * Totals Ranson-style pancreatitis criteria. onCreate sets eleven option groups, and computeScore
 * adds the point value read from the first character of each selected option's text. The total is
 * then mapped to a mortality percentage shown beside the score.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class RANSON extends BaseCalculatorActivity {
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
        optionNames = new String[]{"RANSON_AGE", "RANSON_WBC", "RANSON_GLU",
                "RANSON_LDH", "RANSON_AST", "RANSON_HCT", "RANSON_CA",
                "RANSON_BASE", "RANSON_BUN", "RANSON_FLUID",
                "RANSON_O2"};
        setupViews();
    }

    @Override
    public void computeScore() {
        int score=0;
        for (int i=0;i<optionNames.length;i++){
        char ch=getSelectedOption(i).charAt(0);
        // A leading letter counts as 0 and a leading digit counts as its value, so at most 9
        // points are read per item. A label starting with any other character, such as a space,
        // makes Integer.parseInt throw NumberFormatException.
        score+=Character.isLetter(ch)?0:Integer.parseInt(String.valueOf(ch));
        }
        String mortality ;
        // Scores 0 to 2 give 2%, 3 to 4 give 15%, 5 to 6 give 40%, and 7 or more give 100%.
        if (score<=2)
            mortality="2%";
        else
            if (score<=4)
                mortality="15%";
            else
                if (score<=6)
                    mortality="40%";
                else
                    mortality="100%";
        addResultRow(getString(R.string.score),score+"");
        addResultRow(getString(R.string.mortality),mortality+"");
    }
}
