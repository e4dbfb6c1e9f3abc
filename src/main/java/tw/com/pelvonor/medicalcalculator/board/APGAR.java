/*
 * Supplies only the five option names and no unit inputs, so scoring and output come from the
 * inherited computeScore.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class APGAR extends BaseCalculatorActivity
{
  @Override
  protected String[] getOptionNames() {
    return new String[] { "APGAR_APP", "APGAR_PULSE", "APGAR_GRIMACE", "APGAR_ACTIVITY", "APGAR_RESP" };
  }

  @Override
  protected String[] getUnitNames() {
    return null;
  }
}
