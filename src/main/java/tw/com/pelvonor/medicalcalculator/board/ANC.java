/*
 * Computes a neutrophil count from the WBC and the neutrophil and band percentages, then grades
 * it.
 */
package tw.com.pelvonor.medicalcalculator.board;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class ANC extends BaseCalculatorActivity
{
  @Override
  protected String[] getOptionNames()
  {
    return null;
  }

  @Override
  protected String[] getUnitNames() {
    return new String[] { "WBC", "NEUTRO", "BANDS" };
  }

  @Override
  protected void computeScore() {
    // With WBC 5, neutrophils 60 and bands 5, the result is 10 × 5 × 65 = 3250.
    double result = 10.0D * this.values[0] * (this.values[1] + this.values[2]);

    addResultRow("Absolute Neutrophil Count ", String.format(Locale.ENGLISH, "%.0f", result) + " /µL");

    // 1500 or more is normal, 1000 to 1499 mild, 500 to 999 moderate and below 500 severe.
    String neutropenia = result >= 1500.0D ? getString(R.string.normal_word) : result >= 1000.0D ? getString(R.string.word_mild) : result >= 500.0D ? getString(R.string.word_moderate) : "" + getString(R.string.severe_word);

    addResultRow(getString(R.string.severity_neutropenia), neutropenia);
  }
}
