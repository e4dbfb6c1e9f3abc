/*
 * Computes a Wells-style DVT score from ten yes/no options returned by getOptionNames. Each
 * selected item adds 1 except the last, which subtracts 2, and the score is shown with a risk
 * label and a DVT likelihood.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class WELLSDVT extends BaseCalculatorActivity {
    @Override
    protected String[] getOptionNames() {
        return new String[]{"WELLSDVT_CA", "WELLSDVT_paralysis", "WELLSDVT_BED",
                "WELLSDVT_TENDER", "WELLSDVT_SWOLLEN", "WELLSDVT_CALF",
                "WELLSDVT_EDEMA", "WELLSDVT_VEIN", "WELLSDVT_HIS","WELLSDVT_ALTERN"};
    }

    @Override
    protected String[] getUnitNames() {
        return null;
    }

    @Override
    protected void computeScore() {
        score=0;
        for (int i=0;i<optionNames.length;i++){
           // The last index of the getOptionNames array marks the subtractive item; every other
           // index is additive.
           if (i!=getOptionNames().length-1) {
               if (selectedOptions[i] == 1) {
                   score++;
               }
           }
           else {
               if (selectedOptions[i] == 1) {
                   // Index 1 means selected. For example, three items plus the last give 3 − 2 =
                   // 1, which is moderate risk; the score ranges from −2 to 9.
                   score = score - 2;
               }
           }
        }
        addResultRow(getString(R.string.score),score+"");
        String risk_word;
        String dvt_chance;
        // Above 2 is high, 1 or 2 is moderate, and 0 or less, including negatives, is low.
        if (score>2) {
            risk_word=getString(R.string.high_risk);
            dvt_chance="53%";
        }
        else if (score>0) {
            risk_word=getString(R.string.moderate_risk);
            dvt_chance="17%";
        }
        else {
            risk_word=getString(R.string.low_risk);
            dvt_chance="5%";
        }
        addResultRow(getString(R.string.risk_word),risk_word);
        addResultRow(getString(R.string.change_dvt),dvt_chance);
    }
}
