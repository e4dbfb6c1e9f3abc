/*
 * Computes BMI from height in centimetres and weight, labels it, and adds rows for a healthy
 * weight range and ideal-weight estimates in kilograms and pounds. When the default locale
 * language is Chinese, the label is replaced by a Taiwanese classification and two extra rows are
 * added before the shared rows. The selected sex option picks the constants for the Devine,
 * Robinson and Miller formulas.
 */
package tw.com.pelvonor.medicalcalculator.board;

import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class BMI extends BaseCalculatorActivity
{
  @Override
  protected String[] getOptionNames()
  {
    return new String[] { "SEX" };
  }

  @Override
  protected String[] getUnitNames() {
    return new String[] { "BL", "BW" };
  }

  @Override
  protected void computeScore() {
    // Height is converted to metres before squaring, so 170 cm gives 2.89 m², and 65 kg then gives
    // a BMI of 22.5.
    double heightSquared = Math.pow(this.values[0] / 100.0D, 2.0D);
    double bmi = this.values[1] / heightSquared;

    String word = "";
    if (bmi < 16.0D) {
      word = getString(R.string.BMIC1);
    } else if (bmi < 17.0D) {
      word = getString(R.string.BMIC2);
    } else if (bmi < 18.5D) {
      word = getString(R.string.BMIC3);
    } else if (bmi < 25.0D) {
      word = getString(R.string.BMIC4);
    } else if (bmi < 30.0D) {
      word = getString(R.string.BMIC5);
    } else if (bmi < 35.0D) {
      word = getString(R.string.BMIC6);
    } else if (bmi < 40.0D) {
      word = getString(R.string.BMIC7);
    } else {
      word = getString(R.string.BMIC8);
    }
    String lang = Locale.getDefault().getLanguage();
    addResultRow(this.fullName, String.format(Locale.US, "%.1f", bmi) + " kg/m²");
    // In Chinese, word is overwritten here, so the label row further down shows the Taiwanese
    // category rather than the international one.
    if (lang.equals("zh")) {
      if (bmi < 18.5D)
        word = "過輕";
      else if (bmi < 24.0D)
        word = "正常";
      else if (bmi < 27.0D)
        word = "過重";
      else if (bmi < 30.0D)
        word = "輕度肥胖";
      else if (bmi < 35.0D)
        word = "中度肥胖";
      else
        word = "重度肥胖";
      addResultRow("依台灣分級,你的體重", word);

      // The normal range is heightSquared × 18.5 to heightSquared × 24. For example, 170 cm gives
      // 53.5 to 69.4 kg.
      String health = String.format(Locale.US, "%.1f", heightSquared * 18.5D) + "~" + String.format(Locale.US, "%.1f", heightSquared * 24.0D) + " 公斤";

      addResultRow("正常體重", health);
    }
    addResultRow(getString(R.string.BMIBWis), word);
    String IDW = "";

    // The healthy range uses BMI 18.5 to 24.9, and 2.2046 converts kilograms to pounds.
    IDW = String.format(Locale.US, "%.1f", heightSquared * 18.5D) + "~" + String.format(Locale.US, "%.1f", heightSquared * 24.9D) + "kg\n(" + String.format(Locale.US, "%.1f", heightSquared * 18.5D * 2.2046D) + "~" + String.format(Locale.US, "%.1f", heightSquared * 24.9D * 2.2046D) + "lb)";

    addResultRow(getString(R.string.BMIIDW), IDW);

    int sex = this.selectedOptions[0];
    double i = 0.0D;
    double Devine = 0.0D;
    double Robinson = 0.0D;
    double Miller = 0.0D;
    // The formulas apply only at or above 152.4 cm, with i as the height beyond that in inches.
    // 180 cm gives i ≈ 10.87 and, for option 1, Devine ≈ 75.0 kg.
    if (this.values[0] >= 152.4D) {
      i = (this.values[0] - 152.4D) / 2.54D;
      // Sex values other than 1 and 2 leave all three formulas at 0.
      switch (sex) {
      case 1:
        Devine = 50.0D + 2.3D * i;
        Robinson = 52.0D + 1.9D * i;
        Miller = 56.2D + 1.41D * i;
        break;
      case 2:
        Devine = 45.5D + 2.3D * i;
        Robinson = 49.0D + 1.7D * i;
        Miller = 53.1D + 1.36D * i;
      }

    }

    String weightStr = "";
    // When i is 0, at exactly 152.4 cm or below, only the BMI 21 to 23 weights are listed, without
    // pounds.
    weightStr = i != 0.0D ? "BMI 21= " + String.format(Locale.US, "%.1f", heightSquared * 21.0D) + " (" + String.format(Locale.US, "%.1f", heightSquared * 21.0D * 2.2046D) + ")\n" + "BMI 22= " + String.format(Locale.US, "%.1f", heightSquared * 22.0D) + " (" + String.format(Locale.US, "%.1f", heightSquared * 22.0D * 2.2046D) + ")\n" + "BMI 23= " + String.format(Locale.US, "%.1f", heightSquared * 23.0D) + " (" + String.format(Locale.US, "%.1f", heightSquared * 23.0D * 2.2046D) + ")\n" + "Devine= " + String.format(Locale.US, "%.1f", Devine) + " (" + String.format(Locale.US, "%.1f", Devine * 2.2046D) + ")\n" + "Robinson= " + String.format(Locale.US, "%.1f", Robinson) + " (" + String.format(Locale.US, "%.1f", Robinson * 2.2046D) + ")\n" + "Miller= " + String.format(Locale.US, "%.1f", Miller) + " (" + String.format(Locale.US, "%.1f", Miller * 2.2046D) + ")" : new StringBuilder().append("BMI 21= ").append(String.format(Locale.US, "%.1f", heightSquared * 21.0D)).append("\n").append("BMI 22= ").append(String.format(Locale.US, "%.1f", heightSquared * 22.0D)).append("\n").append("BMI 23= ").append(String.format(Locale.US, "%.1f", heightSquared * 23.0D)).append("\n").toString();

    addResultRow(getString(R.string.IDEALBW) + " kg (lb)", weightStr);
  }
}
