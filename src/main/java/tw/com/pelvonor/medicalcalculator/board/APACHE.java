/*
 * Computes a severity score by adding points for option answers, vital signs and lab values, then
 * maps the total to a mortality percentage in bands of 5. Option points come from the leading
 * character of each selected option label, so each label must start with a digit or
 * Integer.parseInt throws. The values array follows the unit order returned by getUnitNames.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class APACHE extends BaseCalculatorActivity
{
  @Override
  protected String[] getOptionNames()
  {
    return new String[] { "APACHE_HIS", "GCS_E", "GCS_V", "GCS_M", "APACHE_RF" };
  }

  @Override
  protected String[] getUnitNames() {
    return new String[] { "AGE", "BT", "SBP", "DBP", "HR", "RR", "FIO2", "PAO2", "PACO2", "APH", "S_NA", "S_K", "S_CR", "HCT", "WBC" };
  }

  @Override
  protected void computeScore() {
    int sum = 0;

    sum += Integer.parseInt(String.valueOf(getOptionArray(this.optionNames[0])[this.selectedOptions[0]].charAt(0)));
    // Glasgow Coma Scale (eye, verbal, motor) counts as 15 minus the total
    int gcs = 0;
    for (int i = 1; i < 4; i++) {
      gcs += Integer.parseInt(String.valueOf(getOptionArray(this.optionNames[i])[this.selectedOptions[i]].charAt(0)));
    }
    sum += 15 - gcs;
    double tmp = this.values[0];
    // Age below 45 adds 0, 45 to 54 adds 2, 55 to 64 adds 3, 65 to 74 adds 5 and 75 or more adds
    // 6.
    sum += (tmp < 45.0D ? 0 : (tmp < 55.0D) && (tmp >= 45.0D) ? 2 : tmp < 65.0D ? 3 : tmp < 75.0D ? 5 : 6);

    tmp = this.values[1];
    sum += (tmp < 30.0D ? 4 : tmp < 32.0D ? 3 : tmp < 34.0D ? 2 : tmp < 36.0D ? 1 : tmp < 38.5D ? 0 : (tmp < 39.0D) && (tmp >= 38.5D) ? 1 : tmp < 41.0D ? 3 : 4);

    // Mean arterial pressure weights diastolic twice as much as systolic. 120/80 gives 40 + 53.3 =
    // 93.3, which scores 0.
    tmp = (this.values[2] / 3.0D + 2.0D * this.values[3] / 3.0D);
    sum += (tmp < 50.0D ? 4 : tmp < 70.0D ? 2 : tmp < 110.0D ? 0 : tmp < 130.0D ? 2 : tmp < 160.0D ? 3 : 4);

    tmp = this.values[4];
    sum += (tmp < 40.0D ? 4 : tmp < 55.0D ? 3 : tmp < 70.0D ? 2 : tmp < 110.0D ? 0 : tmp < 140.0D ? 2 : tmp < 180.0D ? 3 : 4);

    tmp = this.values[5];
    sum += (tmp < 6.0D ? 4 : tmp < 10.0D ? 2 : tmp < 12.0D ? 1 : tmp < 25.0D ? 0 : tmp < 35.0D ? 1 : tmp < 50.0D ? 3 : 4);

    // When values[6] is below 50, PaO2 is scored directly. Otherwise the gradient from the same
    // expression as AaO2 is scored.
    if (this.values[6] < 50) {
      tmp = this.values[7];
      sum += (tmp < 55.0D ? 4 : tmp <= 60.0D ? 3 : tmp <= 70.0D ? 1 : 0);
    } else {
      // FiO2 60, PaCO2 40 and PaO2 100 give 427.8 − 50 − 100 = 277.8, which scores 2.
      tmp = 713.0D * this.values[6] / 100.0D - this.values[8] / 0.8D - this.values[7];
      sum += (tmp < 200.0D ? 0 : tmp < 350.0D ? 2 : tmp < 500.0D ? 3 : 4);
    }

    tmp = this.values[9];
    sum += (tmp < 7.15D ? 4 : tmp < 7.25D ? 3 : tmp < 7.33D ? 2 : tmp < 7.5D ? 0 : tmp < 7.6D ? 1 : tmp < 7.7D ? 3 : 4);

    tmp = this.values[10];
    sum += (tmp < 111.0D ? 4 : tmp < 120.0D ? 3 : tmp < 130.0D ? 2 : tmp < 150.0D ? 0 : tmp < 155.0D ? 1 : tmp < 160.0D ? 2 : tmp < 180.0D ? 3 : 4);

    tmp = this.values[11];
    sum += (tmp < 2.5D ? 4 : tmp < 3.0D ? 2 : tmp < 3.5D ? 1 : tmp < 5.5D ? 0 : tmp < 6.0D ? 1 : tmp < 7.0D ? 3 : 4);

    // With renal failure selected, creatinine of 1.5 or above scores double, so 2, 3 and 4 become
    // 4, 6 and 8.
    int renalFailure = Integer.parseInt(String.valueOf(getOptionArray(this.optionNames[4])[this.selectedOptions[4]].charAt(0)));
    tmp = this.values[12];
    if (renalFailure == 0)
      sum += (tmp < 0.6D ? 2 : tmp < 1.5D ? 0 : tmp < 2.0D ? 2 : tmp < 3.5D ? 3 : 4);
    else {
      sum += (tmp < 0.6D ? 2 : tmp < 1.5D ? 0 : tmp < 2.0D ? 4 : tmp < 3.5D ? 6 : 8);
    }

    tmp = this.values[13];
    sum += (tmp < 20.0D ? 4 : tmp < 30.0D ? 2 : tmp < 46.0D ? 0 : tmp < 50.0D ? 1 : tmp < 60.0D ? 2 : 4);

    tmp = this.values[14];
    sum += (tmp < 1.0D ? 4 : tmp < 3.0D ? 2 : tmp < 15.0D ? 0 : tmp < 20.0D ? 1 : tmp < 40.0D ? 2 : 4);

    addResultRow(getString(R.string.score), sum + "");

    String word = "";
    // Each band of 5 points moves to the next percentage. For example, a total of 17 gives 25%.
    if (sum < 5)
      word = "4%";
    else if (sum < 10)
      word = "8%";
    else if (sum < 15)
      word = "15%";
    else if (sum < 20)
      word = "25%";
    else if (sum < 25)
      word = "40%";
    else if (sum < 30)
      word = "55%";
    else if (sum < 35)
      word = "75%";
    else {
      word = "85%";
    }
    addResultRow(getString(R.string.mortality), word);
  }
}
