package tw.com.pelvonor.medicalcalculator.board;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class TTKG extends BaseCalculatorActivity {
    @Override
    protected String[] getOptionNames() {
        return null;
    }

    @Override
    protected String[] getUnitNames() {
        return new String[]{"S_K", "U_K", "S_OSM", "U_OSM"};
    }

    @Override
    protected void computeScore() {
        // Operands follow unit order, so this is (U_K*S_OSM)/(S_K*U_OSM). For example,
        // 40*290/(4*580) = 5.0.
        double ttkg=values[1]*values[2]/(values[0]*values[3]);
        addResultRow("TTKG",String.format(Locale.ENGLISH,"%.1f",ttkg));
    }
}
//Transtubular K Gradient TTKG = (UK/SK) / (Uosm/Sosm)

//U and S represent Urine and Serum, K is potassium and osm is osmolality.
