/*
 * Classifies an acid-base state from pH, PaCO2 and HCO3, plus a respiratory-event option whose
 * value 1 selects the chronic wording and 2 the acute wording. pH first picks acidemia, alkalemia
 * or the normal band. The primary disorder then comes from PaCO2 or HCO3, and the other value is
 * compared with an expected compensation band to add a combined, partial or compensated disorder.
 * The answer is built by joining localized string fragments and is shown as one row under the
 * calculator's full name.
 */
package tw.com.pelvonor.medicalcalculator.board;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

public class ACIDBASE extends BaseCalculatorActivity
{
  @Override
  protected String[] getOptionNames() {
    return new String[] { "RESP_EVENT" };
  }

  @Override
  protected String[] getUnitNames() {
    return new String[] { "APH", "PACO2", "S_HCO3" };
  }

  @Override
  protected void computeScore() {
    double ph = this.values[0];
    double paco2 = this.values[1];
    double hco3 = this.values[2];
    int option = this.selectedOptions[0];
    String answer = null;
    String acute = getResources().getString(R.string.acute);
    String chronic = getResources().getString(R.string.chronic);
    String combine = getResources().getString(R.string.combine);
    String metabolicAcidosis = getResources().getString(R.string.metabolic_acidosis);
    String metabolicAlkalosis = getResources().getString(R.string.metabolic_alkalosis);
    String respiratoryAcidosis = getResources().getString(R.string.respiratory_acidosis);
    String respiratoryAlkalosis = getResources().getString(R.string.respiratory_alkalosis);
    String compensated = getResources().getString(R.string.compensated);

    String wrong = getResources().getString(R.string.wrong_data);
    String partial = getResources().getString(R.string.partial);
    // Below 7.36 is acidemia; a pH from 7.36 to 7.44 inclusive falls through to the normal-pH
    // branches.
    if (ph < 7.36) {
      if (paco2 > 42.0D) {
        switch (option) {
        case 1:
          // Chronic respiratory acidosis expects HCO3 to rise 3.5 per 10 mmHg of PaCO2 above 40,
          // giving a band of 23+c to 25+c. PaCO2 60 gives c = 7 and a band of 30 to 32, so HCO3 34
          // reports an added partial metabolic alkalosis.
          double c = (paco2 - 40.0D) * 3.5D / 10.0D;

          if (hco3 > 25.0D + c) answer = chronic + respiratoryAcidosis + combine + partial + metabolicAlkalosis; else if (hco3 < 23.0D + c) answer = chronic + respiratoryAcidosis + combine + metabolicAcidosis; else {
            answer = chronic + respiratoryAcidosis + compensated;
          }
          break;

        case 2:
          // The acute case uses 1 per 10 mmHg instead of 3.5.
          c = (paco2 - 40.0D) * 1.0D / 10.0D;

          if (hco3 > 25.0D + c) answer = acute + respiratoryAcidosis + combine + partial + metabolicAlkalosis; else if (hco3 < 23.0D + c) answer = acute + respiratoryAcidosis + combine + metabolicAcidosis;
          else answer = acute + respiratoryAcidosis + compensated;
          break;

        }

      }
      else if (hco3 > 23.0D)
        answer = wrong;
      else {
        // HCO3 at or below 23 means metabolic acidosis, and expected PaCO2 falls 1.2 per mEq/L
        // below 24. HCO3 14 gives c = 12 and an expected PaCO2 of 26 to 30.
        double c = (24.0D - hco3) * 1.2D;

        if (paco2 > 42.0D - c) answer = metabolicAcidosis + combine + respiratoryAcidosis; else if (paco2 < 38.0D - c) answer = metabolicAcidosis + combine + partial + respiratoryAlkalosis; else
          answer = metabolicAcidosis + compensated;
      }
    }
    else if (ph > 7.44D) {
      if (paco2 > 38.0D) {
        if (hco3 > 25.0D) {
          // Expected PaCO2 rises 0.7 per mEq/L of HCO3 above 24. HCO3 34 gives c = 7 and a band of
          // 45 to 49.
          double c = (hco3 - 24.0D) * 0.7D;

          if (paco2 > 42.0D + c) answer = metabolicAlkalosis + combine + partial + respiratoryAcidosis; else if (paco2 < 38.0D + c) answer = metabolicAlkalosis + combine + respiratoryAlkalosis; else
            answer = metabolicAlkalosis + compensated;
        }
        else answer = wrong;
      }
      else switch (option) {
        case 1:
          // Chronic respiratory alkalosis expects HCO3 to drop 5 per 10 mmHg below 40, and the
          // acute case 2. PaCO2 30 gives c = 5 and a band of 18 to 20.
          double c = (40.0D - paco2) * 5.0D / 10.0D;

          if (hco3 > 25.0D - c) answer = chronic + respiratoryAlkalosis + combine + metabolicAlkalosis; else if (hco3 < 23.0D - c) answer = chronic + respiratoryAlkalosis + combine + partial + metabolicAcidosis; else
            answer = chronic + respiratoryAlkalosis + compensated;
          break;

        case 2:
          c = (40.0D - paco2) * 2.0D / 10.0D;

          if (hco3 > 25.0D - c) answer = acute + respiratoryAlkalosis + combine + metabolicAlkalosis; else if (hco3 < 23.0D - c) answer = acute + respiratoryAlkalosis + combine + partial + metabolicAcidosis; else
            answer = acute + respiratoryAlkalosis + compensated;
          break;

        }

    }
    else if ((hco3 < 23.0D) && (paco2 < 38.0D)) {
      // A normal pH with both values low, or both high, is reported as a mixed disorder.
      switch (option) {
      case 1:
        answer = metabolicAcidosis + combine + chronic + respiratoryAlkalosis;
        break;
      case 2:
        answer = metabolicAcidosis + combine + acute + respiratoryAlkalosis;
        break;
      }
    }
    else if ((hco3 > 25.0D) && (paco2 > 42.0D)) {
      switch (option) {
      case 1:
        answer = metabolicAlkalosis + combine + chronic + respiratoryAcidosis;
        break;
      case 2:
        answer = metabolicAlkalosis + combine + acute + respiratoryAcidosis;
      }
    }
    else if ((hco3 < 23.0D) || (hco3 > 25.0D) || (paco2 < 38.0D) || (paco2 > 42.0D))
      answer = wrong;
    else {
      // Reached only when HCO3 is within 23 to 25 and PaCO2 within 38 to 42.
      answer = getString(R.string.normalAcidBase);
    }

    addResultRow(this.fullName, answer);
  }
}
