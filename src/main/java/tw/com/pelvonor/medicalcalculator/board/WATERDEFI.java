/*
 * Estimates a free water deficit in litres from age, serum sodium and body weight. A sex option
 * chooses the body water fraction.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class WATERDEFI extends BaseCalculatorActivity {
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
        unitNames=new String[]{"AGE","S_NA","BW"};
        optionNames=new String[]{"SEX"};
        setupViews();
    }

    @Override
    protected void computeScore() {
        double age=values[0];
        double na=values[1];
        double bw=values[2];
        int sex=selectedOptions[0];
        double coef;
        // The fraction is 0.5 for option index 1 at 65 or over, 0.45 for index 2 at 65 or over,
        // and 0.5 for index 2 aged 18 to 64. Every other case gets 0.6, including anyone under 18.
        if (age>=65&&sex==1){
            coef=0.5;
        }
        else
            if (age>=65&&sex==2){
                coef=0.45;
            }
        else
            if (age<65&&age>=18&&sex==2){
                coef=0.5;
            }
            else
                coef=0.6;
        // For example, fraction 0.6, 70 kg and sodium 154 give 0.6 × 70 × 0.1 = 4.20 L. Sodium
        // below 140 gives a negative result.
        double deficit=coef*bw*(na/140-1.0);
        addResultRow(fullName,String.format(Locale.ENGLISH,"%.2f",deficit)+" L");
    }
}
//Water deficit (L) = [Na (mmol/L) / 140 (mmol/L) - 1] x Body Wt (kg) x K
//K= [0.6(male (18-64yrs))/ 0.5(Female(18-64yrs?) ; 0.5(male (65 yrs)) / 0.45(Female (65 yrs)]
