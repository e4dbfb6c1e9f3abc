/*
 * Computes an injury severity score, a revised trauma score and survival probabilities. onCreate
 * sets six body-region option groups, three GCS groups, and the SBP, RR and age entries.
 * computeScore first derives ISS from the region grades. It then derives RTS with the same bands
 * and weights as the RTS calculator above. Both feed, with an age flag, into logistic formulas:
 * ages 15 and over get blunt and penetrating rows, and younger ages get one row.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class TRISS extends BaseCalculatorActivity {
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
        optionNames=new String[]{"ISS_HN","ISS_F","ISS_C",
                "ISS_A","ISS_EXTREM","ISS_EXTERNAL",
                "GCS_E","GCS_V","GCS_M"};
        unitNames=new String[]{"SBP","RR","AGE"};
        setupViews();
    }

    @Override
    protected void computeScore() {
        int[] issScore=new int[6];
        double injurySeverity ;
        for (int i=0;i<6;i++){
            // Each region's grade is the leading digit of its selected label.
            issScore[i]=Integer.parseInt(String.valueOf(getOptionArray(optionNames[i])[selectedOptions[i]].charAt(0)));
        }
        // Sorting in ascending order puts the three highest grades at indices 3 to 5.
        Arrays.sort(issScore);
        // Any region graded 6 sets ISS to 75 outright, and after sorting a 6 is always at index 5.
        if (issScore[5]==6){
           injurySeverity =75;
        }
        else {
            // Otherwise ISS is the sum of the squares of the three highest grades; for example, 4,
            // 3 and 2 give 16 + 9 + 4 = 29.
            injurySeverity = Math.pow(issScore[5],2)+Math.pow(issScore[4],2)+Math.pow(issScore[3],2);
        }
        // String.valueOf on a double prints 29.0 rather than 29.
        addResultRow("ISS score",String.valueOf(injurySeverity));

        // Reuses the inherited score field for the GCS total and resets it first.
        score=0;
        for (int i = 6; i< 9; i++){
            char digit = getOptionArray(optionNames[i])[selectedOptions[i]].charAt(0);
            score=score + Integer.parseInt(String.valueOf(digit));
        }

        double scoreGCS;
        if (score<4)
            scoreGCS=0;
        else if (score<6)
            scoreGCS=1;
        else if (score<9)
            scoreGCS=2;
        else if(score<13)
            scoreGCS=3;
        else
            scoreGCS=4;

        double partialRts;
        if (values[0]<1) {
            partialRts=0.9368*scoreGCS;
        } else if(values[0]<50){
            partialRts=0.9368*scoreGCS+0.7326;
        } else if(values[0]<76){
            partialRts=0.9368*scoreGCS+1.4652;
        } else if(values[0]<90){
            partialRts=0.9368*scoreGCS+2.1978;
        }
        else{
            partialRts=0.9368*scoreGCS+2.9304;
        }

        double rts;
        if (values[1]<1) {
            rts=partialRts*1;
        } else if(values[1]<6){
            rts=partialRts+0.2908;
        } else if(values[1]<10){
            rts=partialRts+0.5816;
        } else if(values[1]<30){
            rts=partialRts+1.1632;
        }
        else{
            rts=partialRts+0.8724000000000001;
        }
        double revised_trauma_score = rts;
        addResultRow("RTS score",String.format(Locale.ENGLISH,"%.1f",rts));

        double age=values[2];
        double age_index;
        // Age 55 or more sets the age term to 1, which lowers each logit by its age coefficient.
        if (age>=55) {
            age_index = 1;
        }
        else {
            age_index = 0;
        }
        // At 15 and over both coefficient sets are used. Below 15 only the blunt coefficients are
        // used, and the result is reported under its own label.
        if (age>=15) {
            // Math.expm1(x) is e^x − 1, so 2 + expm1(−b) equals 1 + e^−b and the result is the
            // logistic 1/(1 + e^−b) as a percentage. For example, RTS 7.8408, ISS 29 and age term
            // 0 give b ≈ 3.468, so survival is about 97.0.
            double probability_blunt = (1 / (2 + Math.expm1(-( 0.8085 * revised_trauma_score - 0.0835 * injurySeverity - 1.743 * age_index - 0.4499))))*100;
            addResultRow(getString(R.string.survical_blunt),String.format(Locale.ENGLISH,"%.1f",probability_blunt));
            double probability_penetrate = (1 /(2 + Math.expm1(-( 0.9934 * revised_trauma_score - 0.0651 * injurySeverity - 1.136 * age_index - 2.5355))) )*100;
            addResultRow(getString(R.string.survival_penetrate),String.format(Locale.ENGLISH,"%.1f",probability_penetrate));
        }
        else{
            double probability_probi = (1 /(2 + Math.expm1(-( 0.8085 * revised_trauma_score - 0.0835 * injurySeverity - 1.743 * age_index - 0.4499))))*100;
            addResultRow(getString(R.string.survival_probi),String.format(Locale.ENGLISH,"%.1f",probability_probi));
        }
    }
}

//Trauma and Injury Severity Score
