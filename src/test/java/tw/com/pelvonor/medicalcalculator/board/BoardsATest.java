/*
 * Drives each board through BoardDriver with a line of steps and compares the named result rows
 * with values worked out in the comments. The table test checks every listed board and also
 * requires references that are present and rendered without a raw "<i>". Two focused tests then
 * probe band edges: APACHE temperature and oxygenation with every other answer fixed by a
 * template, and the Blatchford haemoglobin thresholds for each sex.
 */
package tw.com.pelvonor.medicalcalculator.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tw.com.pelvonor.medicalcalculator.test.BoardDriver;

/**
 * Boards A, each opened as the main list opens it and answered item by item. Steps: KEY=item
 * chooses an option, KEY:value types a value, KEY:value@u in unit u. Checks: row name prefix|content.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardsATest {

    /**
     * Each row holds the board key, then its steps, then any number of "row name prefix|expected
     * content" checks.
     */
    private static final String[][] BOARDS = {
        // 1 + 1 + 2 (weakness) + 1 (10-59 min) + 0 = 5: moderate
        {"ABCD2", "ABCD_A=1 ABCD_B=1 ABCD_C=1 ABCD_D1=2 ABCD_D2=2", "Score|5", "Risk|Moderate risk",
            "Stroke risk, 2|4.1%", "Stroke risk, 90|9.8%"},
        // acute: HCO3 expected 24 + (60 - 40) / 10 = 26, within 25-27
        {"ACIDBASE", "RESP_EVENT=2 APH:7.3 PACO2:60 S_HCO3:26",
            "Acid-Base|Acute Respiratory acidosis, compensated"},
        // male 2 + history 2 + redness 1 + MTP 2.5 = 7.5
        {"ACUTEGOUT", "ACUTEGOUT_SEX=1 ACUTEGOUT_HX=1 ACUTEGOUT_ONSET=2 ACUTEGOUT_RED=1 ACUTEGOUT_MTP=1"
            + " ACUTEGOUT_HTN=2 ACUTEGOUT_UA=2", "Score|7.5", "Prevalence|31.2%", "Diagnosis|Gout equivocal"},
        // RLQ 2 + fever 1 + migration 1 + nausea 1 + WBC 2 = 7
        {"ALVARADO", "ALVA_RLQ=1 ALVA_BT=1 ALVA_REBOUND=2 ALVA_MIGRATION=1 ALVA_ANOREXIA=2 ALVA_NAUSEA=1"
            + " ALVA_WBC=1 ALVA_LEFT=2", "Score|7", "Diagnosis|Appendicitis probable"},
        // 4000 × (30 + 5)% = 1400
        {"ANC", "WBC:4 NEUTRO:30 BANDS:5", "Absolute|1400 /µL", "Neutropenia|Mild"},
        // history 2 (elective), GCS 14: 1, age 60: 3, 101.7 °F = 38.7 °C: 1, MAP 80: 0, HR 120: 2,
        // RR 30: 1, FiO2 40% with PaO2 60: 3, the rest normal: 13
        {"APACHE", "APACHE_HIS=3 GCS_E=1 GCS_V=2 GCS_M=1 APACHE_RF=1 AGE:60 BT:101.7@1 SBP:120 DBP:60 HR:120"
            + " RR:30 FIO2:40 PAO2:60 PACO2:40 APH:7.4 S_NA:140 S_K:4 S_CR:1 HCT:40 WBC:10",
            "Score|13", "Mortality|15%"},
        // 1 + 2 + 1 + 2 + 2
        {"APGAR", "APGAR_APP=2 APGAR_PULSE=3 APGAR_GRIMACE=2 APGAR_ACTIVITY=3 APGAR_RESP=3", "Score|8"},
        // 101.32 kPa = 759.96 mmHg: 21 × 712.96 / 100 - 40 / 0.8 - 90 = 9.72
        {"AaO2", "ATMP:101.32@1 PAO2:90 PACO2:40 FIO2:21", "A-a|9.72 mmHg"},
        {"AnionGap", "S_NA:140 S_CL:100 S_HCO3:24", "Anion|16.00 mEq/L"},
        {"BEDSORE", "BEDSORE=3", "Stage|3"},
        // melaena 1, BUN 25: 3, Hb 125 g/L (male): 1, SBP 105: 1, HR 110: 1
        {"BLATCHFORD", "SEX=1 BLATCHFORD_MELAENA=1 BLATCHFORD_SYNCOPE=2 BLATCHFORD_HEPATIC=2 BLATCHFORD_HF=2"
            + " S_BUN:25 HB:125@1 SBP:105 HR:110", "Score|7", "Risk class|High risk"},
        // 65 / 1.7² = 22.5; Devine 50 + 2.3 × 17.6 / 2.54 = 65.9 kg = 145.4 lb
        {"BMI", "SEX=1 BL:170 BW:65", "Body Mass|22.5 kg/m²", "Body weight is|Normal",
            "Ideal body weight|BMI 21= 60.7 (133.8)\nBMI 22= 63.6 (140.2)\nBMI 23= 66.5 (146.5)\n"
            + "Devine= 65.9 (145.4)\nRobinson= 65.2 (143.7)\nMiller= 66.0 (145.4)"},
        // woman, 40 y, 160 cm, 60 kg
        {"BMR", "SEX=2 AGE:40 BL:160 BW:60", "Harris|1338 kcal/day", "Revised|1325 kcal/day", "Mifflin|1239 kcal/day"},
        // 0.007184 × 80^0.425 × 180^0.725 = 0.007184 × 6.439 × 43.16
        {"BSA", "BL:180 BW:80", "BSA|2.00 m²"},
        {"BURN", "BURN=3", "Burn|18% "},
        // 2 mmol/L = 8.016 mg/dL, + 0.8 × (4 - 2.5)
        {"CCA", "S_CA:2@1 S_ALB:25@1", "Corrected|9.22 mg/dL"},
    };


    @Test
    public void everyBoardShowsItsResultAndReferences() {
        for (String[] c : BOARDS) {
            BoardDriver d = BoardDriver.answer(c[0], c[1]);
            for (int i = 2; i < c.length; i++) {
                // The bar is escaped because split takes a regular expression; an unescaped "|"
                // would split between every character.
                String[] check = c[i].split("\\|");
                // The message names the board and the row, so a failure shows which check in the
                // table broke.
                assertEquals(c[0] + " " + check[0], check[1], d.result(check[0]));
            }
            List<String> refs = d.references();
            // Fails when a board has no references, or when its first reference still contains the
            // tag "<i>".
            assertFalse(c[0], refs.isEmpty() || refs.get(0).contains("<i>"));
        }
    }

    /**
     * The three %s slots take, in order, temperature, FiO2 percent and PaO2. The other answers are
     * expected to add no points, so the score equals the points of the band under test.
     */
    private static final String APACHE_NORMAL = "APACHE_HIS=1 GCS_E=1 GCS_V=1 GCS_M=1 APACHE_RF=1 AGE:30 BT:%s"
            + " SBP:120 DBP:80 HR:80 RR:16 FIO2:%s PAO2:%s PACO2:40 APH:7.4 S_NA:140 S_K:4 S_CR:1 HCT:40 WBC:8";

    @Test
    public void apacheScoresTemperatureAndOxygenationBands() {
        // {BT, FiO2 %, PaO2, score}: 41 °C scores 4; FiO2 below 50 scores PaO2 (60: 3, 70: 1);
        // FiO2 50 scores the gradient 356.5 - 50 - 100 = 206.5: 2
        String[][] cases = {{"41", "21", "90", "4"}, {"37", "40", "60", "3"}, {"37", "40", "70", "1"},
            {"37", "50", "100", "2"}};
        // For example, {"37", "50", "100", "2"} gives FiO2 50 and PaO2 100, which scores the
        // gradient 206.5 and expects 2 points.
        for (String[] c : cases) {
            BoardDriver d = BoardDriver.answer("APACHE", String.format(APACHE_NORMAL, c[0], c[1], c[2]));
            assertEquals(String.join(" ", c), c[3], d.result("Score"));
        }
    }

    /**
     * Each sex is tested exactly at its threshold, 13 for men and 12 for women, where haemoglobin
     * must add no points.
     */
    @Test
    public void blatchfordScoresNoHaemoglobinPointsFrom13InMenAnd12InWomen() {
        for (String sexAndHb : new String[]{"1 13", "2 12"}) {
            String[] s = sexAndHb.split(" ");
            // BUN 10, SBP 120, HR 80 and the "=2" answers are expected to score nothing, so the
            // total is 0 only if haemoglobin also scores 0.
            BoardDriver d = BoardDriver.answer("BLATCHFORD", "SEX=" + s[0] + " BLATCHFORD_MELAENA=2"
                    + " BLATCHFORD_SYNCOPE=2 BLATCHFORD_HEPATIC=2 BLATCHFORD_HF=2 S_BUN:10 HB:" + s[1] + " SBP:120 HR:80");
            assertEquals(sexAndHb, "0", d.result("Score"));
            assertEquals(sexAndHb, "Low risk", d.result("Risk class"));
        }
    }
}
