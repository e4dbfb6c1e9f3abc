/*
 * Computes a bleeding risk score from option points and four measured values. It reports the total
 * and a risk class in which any score above 0 counts as high risk.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class BLATCHFORD extends BaseCalculatorActivity
{
  @Override
  protected String[] getOptionNames() {
    return new String[] { "SEX", "BLATCHFORD_MELAENA", "BLATCHFORD_SYNCOPE", "BLATCHFORD_HEPATIC", "BLATCHFORD_HF" };
  }

  @Override
  protected String[] getUnitNames() {
    return new String[] { "S_BUN", "HB", "SBP", "HR" };
  }

  @Override
  protected void computeScore() {
    this.score = 0;
    // The loop starts at 1 to skip SEX. An option label starting with a letter adds 0; otherwise
    // its leading digit is added.
    for (int i = 1; i < this.optionNames.length; i++) {
      char firstChar = getOptionArray(this.optionNames[i])[this.selectedOptions[i]].charAt(0);
      this.score = ((Character.isLetter(firstChar)) ? 0 : Integer.parseInt(String.valueOf(firstChar))) + this.score;
    }

    double tmp = this.values[0];
    // BUN 25 falls in 22.4 to 28 and adds 3, and anything above 70 adds 6.
    this.score = (tmp < 18.2D ? this.score + 0 : (tmp < 22.4D) && (tmp >= 18.2D) ? this.score + 2 : (tmp < 28.0D) && (tmp >= 22.4D) ? this.score + 3 : (tmp <= 70.0D) && (tmp >= 28.0D) ? this.score + 4 : this.score + 6);

    int sex = this.selectedOptions[0];
    tmp = this.values[1];
    // Sex option 1 uses the 13, 12 and 10 hemoglobin cut-offs, and any other value uses 12 and 10.
    // Hemoglobin 11 adds 3 under option 1 and 1 otherwise.
    if (sex == 1)
      this.score = (tmp >= 13.0D ? this.score + 0 : (tmp >= 12.0D) && (tmp <= 13.0D) ? this.score + 1 : (tmp >= 10.0D) && (tmp < 12.0D) ? this.score + 3 : this.score + 6);
    else {
      this.score = (tmp >= 12.0D ? this.score + 0 : (tmp >= 10.0D) && (tmp <= 12.0D) ? this.score + 1 : this.score + 6);
    }

    tmp = this.values[2];
    this.score = (tmp >= 110.0D ? this.score + 0 : (tmp >= 100.0D) && (tmp < 110.0D) ? this.score + 1 : (tmp >= 90.0D) && (tmp < 100.0D) ? this.score + 2 : this.score + 3);

    tmp = this.values[3];
    // A heart rate of 100 or more adds 1.
    this.score = (tmp < 100.0D ? this.score + 0 : this.score + 1);

    String word = this.score > 0 ? getString(R.string.high_risk) : getString(R.string.low_risk);

    addResultRow(getString(R.string.score), this.score + "");
    addResultRow(getString(R.string.risk_class), word);
  }
}
