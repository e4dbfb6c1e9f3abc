/*
 * Shows a stage taken from the first character of the selected option label.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class BEDSORE extends BaseCalculatorActivity
{
  @Override
  protected String[] getOptionNames()
  {
    // The array is stored in optionNames as well as returned.
    this.optionNames = new String[] { "BEDSORE" };
    return this.optionNames;
  }

  @Override
  protected String[] getUnitNames() {
    return null;
  }

  @Override
  public void computeScore() {
    addResultRow("Stage ", getSelectedOption(0).charAt(0) + "");
  }
}
