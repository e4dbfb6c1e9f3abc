/*
 * Computes the alveolar–arterial oxygen gradient from atmospheric pressure, PaO2, PaCO2 and FiO2.
 */
package tw.com.pelvonor.medicalcalculator.board;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class AaO2 extends BaseCalculatorActivity
{
  @Override
  protected String[] getOptionNames() {
    return null;
  }

  @Override
  protected String[] getUnitNames() {
    return new String[] { "ATMP", "PAO2", "PACO2", "FIO2" };
  }

  @Override
  protected void computeScore() {
    // Pressure 760, FiO2 21, PaCO2 40 and PaO2 90 give 0.21 × 713 − 50 − 90 = 9.73.
    double aaGradient = this.values[3] * (this.values[0] - 47.0D) / 100.0D - this.values[2] / 0.8D - this.values[1];
    addResultRow(this.fullName, String.format(Locale.US, "%.2f", aaGradient) + " mmHg");
  }
}
