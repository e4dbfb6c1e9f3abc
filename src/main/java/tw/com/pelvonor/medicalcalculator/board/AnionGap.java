/*
 * Computes the anion gap as sodium minus chloride minus bicarbonate, shown to two decimals.
 */
package tw.com.pelvonor.medicalcalculator.board;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class AnionGap extends BaseCalculatorActivity
{
  @Override
  protected String[] getOptionNames() {
    return null;
  }

  @Override
  protected String[] getUnitNames() {
    return new String[] { "S_NA", "S_CL", "S_HCO3" };
  }

  @Override
  protected void computeScore() {
    // Na 140, Cl 104 and HCO3 24 give 12, shown as 12.00 mEq/L.
    double anionGap = this.values[0] - this.values[1] - this.values[2];
    addResultRow(this.fullName, String.format(Locale.US, "%.2f", anionGap) + " mEq/L");
  }
}
