/*
 * Computes a SOFA-style organ failure total from seven numeric entries and eight option groups set
 * in onCreate. Six organ subscores, each normally 0 to 4, are worked out in turn and summed.
 * Respiratory comes from the PaO2 to FiO2 ratio, and the next two from platelets and bilirubin.
 * Cardiovascular uses mean pressure plus four drug options, GCS uses three options, and renal uses
 * creatinine plus a urine option. The drug and urine options raise their subscore to the larger of
 * the measured and selected values.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class SOFA extends BaseCalculatorActivity {
    String[] organLabels;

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
        unitNames = new String[]{"PAO2", "FIO2", "PLT", "S_BIL", "SBP", "DBP", "S_CR"};
        optionNames = new String[]{"GCS_E", "GCS_V", "GCS_M", "DOPAMINE", "DOBUTAMINE", "EPINEPHRINE", "NOREPINEPHRINE", "U_OUTPUT"};
        organLabels = new String[]{getString(R.string.SOFA_RESP), getString(R.string.SOFA_COAGU),
                getString(R.string.SOFA_LIVER), getString(R.string.SOFA_CV), getString(R.string.SOFA_GCS),
                getString(R.string.SOFA_RENAL)};
        setupViews();
    }

    @Override
    protected void computeScore() {
        int respScore;
        int pltScore;
        int sbilScore;
        int cvScore;
        int gcsScore;
        int crScore;
        int sofa_score = 0;
        // The ratio is 100 times values[0] over values[1], so PaO2 80 with 40 gives 200 and a
        // respiratory score of 2.
        double pf = 100 * values[0] / values[1];
        if (pf >= 400)
            respScore = 0;
        else if (pf >= 300)
            respScore = 1;
        else if (pf >= 200)
            respScore = 2;
        else if (pf >= 100)
            respScore = 3;
        else
            respScore = 4;
        sofa_score = sofa_score + respScore;

        double plt = values[2];
        // Platelets score 0 to 4: 150 and up is 0, 100 to 149 is 1, 50 to 99 is 2, 20 to 49 is 3,
        // and below 20 is 4.
        if (plt >= 150) {
            pltScore = 0;
        } else if (plt >= 100) {
            pltScore = 1;
        } else if (plt >= 50) {
            pltScore = 2;
        } else {
            pltScore = plt < 20 ? 4 : 3;
        }
        sofa_score = sofa_score + pltScore;

        double t_bilirubin = values[3];
        // Bilirubin bands use inclusive lower bounds: 1.2 scores 1, 2 scores 2, 6 scores 3, and 12
        // or more scores 4.
        if (t_bilirubin >= 12) {
            sbilScore = 4;
        } else if (t_bilirubin >= 6) {
            sbilScore = 3;
        } else if (t_bilirubin >= 2) {
            sbilScore = 2;
        } else if (t_bilirubin >= 1.2) {
            sbilScore = 1;
        } else {
            sbilScore = 0;
        }
        sofa_score = sofa_score + sbilScore;

        // Mean arterial pressure is one third of the systolic plus two thirds of the diastolic.
        // For example, 120 over 60 gives 40 + 40 = 80, so cvScore starts at 0.
        double map = values[4] / 3 + values[5] * 2 / 3;

        if (map >= 70)
            cvScore = 0;
        else
            cvScore = 1;
        // Options 3 to 6 are the drug groups. Each label's leading digit is a score, and cvScore
        // keeps the largest, so the subscore is the maximum of the pressure value and every drug
        // value.
        for (int i = 3; i < 7; i++) {
            int drugScore = Integer.parseInt(String.valueOf(getSelectedOption(i).charAt(0)));
            cvScore = cvScore > drugScore ? cvScore : drugScore;
        }
        sofa_score = sofa_score + cvScore;

        int gcs = 0;

        // The GCS total is the sum of the leading digits of options 0 to 2. Only a full 15 scores
        // 0; for example, 14 scores 1 and 9 scores 3.
        for (int i = 0; i < 3; i++) {
            gcs += Integer.parseInt(String.valueOf(getSelectedOption(i).charAt(0)));
        }
        if (gcs == 15)
            gcsScore = 0;
        else if (gcs >= 13)
            gcsScore = 1;
        else if (gcs >= 10)
            gcsScore = 2;
        else if (gcs >= 6)
            gcsScore = 3;
        else
            gcsScore = 4;
        sofa_score = sofa_score + gcsScore;

        double s_creatine = values[6];

        // Creatinine bands use inclusive lower bounds: 1.2 scores 1, 2 scores 2, 3.5 scores 3, and
        // 5 or more scores 4.
        if (s_creatine >= 5) {
            crScore = 4;
        } else if (s_creatine >= 3.5) {
            crScore = 3;
        } else if (s_creatine >= 2) {
            crScore = 2;
        } else if (s_creatine >= 1.2) {
            crScore = 1;
        } else {
            crScore = 0;
        }

        int urineScore = Integer.parseInt(String.valueOf(getSelectedOption(7).charAt(0)));
        // The renal subscore is the larger of the creatinine score and the urine option's leading
        // digit.
        crScore = crScore > urineScore ? crScore : urineScore;
        sofa_score = sofa_score + crScore;

        addResultRow(getString(R.string.score), sofa_score + "");
        addResultRow("Sepsis define", getString(R.string.SOFA_DEFI));
    }
}
// Sequential Organ Failure Assessment
