/*
 * Adds a fixed weight for each option answered 1 to form a diagnostic score, then maps the score
 * to a prevalence figure and a diagnosis label, shown in three rows.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class ACUTEGOUT extends BaseCalculatorActivity
{
  @Override
  protected String[] getOptionNames() {
    return new String[] { "ACUTEGOUT_SEX", "ACUTEGOUT_HX", "ACUTEGOUT_ONSET", "ACUTEGOUT_RED", "ACUTEGOUT_MTP", "ACUTEGOUT_HTN", "ACUTEGOUT_UA" };
  }

  @Override
  protected String[] getUnitNames() {
    return null;
  }

  @Override
  protected void computeScore() {
    // The weights sum to at most 13. For example, answering only options 0, 1 and 4 gives 2 + 2 +
    // 2.5 = 6.5.
    double t = 0.0D;
    if (this.selectedOptions[0] == 1) t += 2.0D;
    if (this.selectedOptions[1] == 1) t += 2.0D;
    if (this.selectedOptions[2] == 1) t += 0.5D;
    if (this.selectedOptions[3] == 1) t += 1.0D;
    if (this.selectedOptions[4] == 1) t += 2.5D;
    if (this.selectedOptions[5] == 1) t += 1.5D;
    if (this.selectedOptions[6] == 1) t += 3.5D;

    String prevalence = "";
    String word = "";
    // A score of exactly 4 stays in the lowest band and 8 or more is the top band, so 6.5 is
    // equivocal.
    if (t <= 4.0D) {
      prevalence = "2.2%";
      word = getString(R.string.gout_unlike);
    } else if (t < 8.0D) {
      prevalence = "31.2%";
      word = getString(R.string.gout_equivocal);
    } else {
      prevalence = "82.5%";
      word = getString(R.string.gout_positive);
    }
    addResultRow(getString(R.string.score), t + "");
    addResultRow(getString(R.string.prevalence_gout), prevalence);
    addResultRow(getString(R.string.diagnosis_word), word);
  }
}
