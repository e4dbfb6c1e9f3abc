/*
 * Estimates creatinine clearance from age, serum creatinine, weight and a sex option, scales it to
 * 1.73 m² by body surface area, and maps the result to a CKD stage and severity label. onCreate
 * fills the input arrays before setupViews. computeScore then writes four rows: stage with
 * severity, CCr, BSA and GFR.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.os.Bundle;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * modified CCrCG formula
 */
public class CCrCG_BSA extends BaseCalculatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unitNames = new String[]{"AGE", "S_CR", "BW", "BL"};
        optionNames = new String[]{"SEX"};
        setupViews();
    }

    @Override
    protected String[] getOptionNames() {
        return null;
    }

    @Override
    protected String[] getUnitNames() {
        return null;
    }

    @Override
    protected void computeScore() {
        // Index 1 uses factor 1.0 and index 2 uses 0.85; any other index leaves CCr at 0, so GFR
        // is 0 and the stage is 5.
        int gender = selectedOptions[0];
        double CCr = 0.0;
        switch (gender) {
            case 1:
                CCr = 1.0 * ((140 - values[0]) / values[1]) * (values[2] / 72.0);
                break;
            case 2:
                CCr = 0.85 * ((140 - values[0]) / values[1]) * (values[2] / 72.0);
                break;
            default:
                break;
        }
        // Here values[2] is weight and values[3] is height, the reverse of the input order in the
        // BSA calculator.
        double BSA = 0.007184*(Math.pow(values[2], 0.425) * Math.pow(values[3], 0.725));
        // Example, index 1, age 60, creatinine 1.0, weight 72, height 170: CCr 80, BSA ≈ 1.83, GFR
        // ≈ 75.6, which is stage 2.
        double GFR = 1.73*CCr/BSA;

        // Both labels start empty, but every branch below assigns them.
        String stage="";
        String severity="";
        // The stage bands read GFR. Each lower bound is inclusive, so exactly 60 falls in
        // stage 2.
        if(GFR>=90){
            stage="CKD stage 1";
            severity=getString(R.string.normal);
        }else{
            if(GFR>=60){
                stage="CKD stage 2";
                severity=getString(R.string.mild);
            }else{
                if(GFR>=45){
                    stage="CKD stage 3A";
                    severity=getString(R.string.moderate);
                }else{
                    if(GFR>=30){
                        stage="CKD stage 3B";
                        severity=getString(R.string.moderate);
                    }else{
                        if(GFR>=15){
                            stage="CKD stage 4";
                            severity=getString(R.string.severe);
                        }else{
                            stage="CKD stage 5";
                            severity=getString(R.string.endstage);
                        }
                    }
                }
            }
        }

                addResultRow(stage, severity);
                addResultRow("CCr", String.format(Locale.US, "%.2f", CCr) + " ml/min");
                addResultRow("BSA", String.format(Locale.US, "%.2f", BSA) + " m\u00B2");
                addResultRow("GFR", String.format(Locale.US, "%.2f", GFR) + " ml/min/1.73 m\u00B2");

    }
}
