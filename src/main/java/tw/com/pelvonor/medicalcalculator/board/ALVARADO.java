/*
 * Maps the score set by the base class's computeScore to one of three diagnosis labels.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class ALVARADO extends BaseCalculatorActivity
{
  @Override
  protected String[] getOptionNames() {
    return new String[] { "ALVA_RLQ", "ALVA_BT", "ALVA_REBOUND", "ALVA_MIGRATION", "ALVA_ANOREXIA", "ALVA_NAUSEA", "ALVA_WBC", "ALVA_LEFT" };
  }

  @Override
  protected String[] getUnitNames() {
    return null;
  }

  @Override
  protected void computeScore() {
    super.computeScore();
    String word = "";

    // Scores 0 to 3, 4 to 6, and 7 or more select the three labels. For example, 6 gives the
    // middle one.
    if (this.score < 4)
      word = getString(R.string.alva_not);
    else if (this.score < 7)
      word = getString(R.string.alva_cw);
    else {
      word = getString(R.string.alva_proba);
    }
    addResultRow(getString(R.string.diagnosis_word), word);
  }
}
