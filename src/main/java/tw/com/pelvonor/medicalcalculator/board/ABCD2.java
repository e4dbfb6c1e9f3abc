/*
 * Turns the score set by the base class's computeScore into a stroke-risk band with fixed
 * percentages. It adds four result rows: the risk label and the 2-, 7- and 90-day figures.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class ABCD2 extends BaseCalculatorActivity
{
  @Override
  protected String[] getOptionNames() {
    return new String[] { "ABCD_A", "ABCD_B", "ABCD_C", "ABCD_D1", "ABCD_D2" };
  }

  @Override
  protected String[] getUnitNames() {
    return null;
  }

  @Override
  protected void computeScore() {
    super.computeScore();
    String risk = "";
    String r2 = "";
    String r7 = "";
    String r90 = "";
    // Scores 0 to 3 are low, 4 to 5 moderate and 6 or more high. For example, a score of 5 fails
    // this test and passes the next one.
    if (this.score < 4) {
      risk = getString(R.string.low_risk);
      r2 = "1.0%";
      r7 = "1.2%";
      r90 = "3.1%";
    }
    else if (this.score < 6) {
      risk = getString(R.string.moderate_risk);
      r2 = "4.1%";
      r7 = "5.9%";
      r90 = "9.8%";
    }
    else {
      risk = getString(R.string.high_risk);
      r2 = "8.1%";
      r7 = "11.7%";
      r90 = "17.8%";
    }
    addResultRow(getString(R.string.risk_word), risk);
    addResultRow(getString(R.string.strok_risk_2day), r2);
    addResultRow(getString(R.string.strok_risk_7day), r7);
    addResultRow(getString(R.string.strok_risk_90day), r90);
  }
}
