/*
 * Runs one Robolectric test per row of the parameter table, each row giving a case name, a string
 * of input steps and the expected result rows. The first word of the case name is the board key.
 * BoardDriver.answer opens that board and replays the steps. The single test then checks four
 * things: the action bar title against the board's label, the number of result rows, each row's
 * content, and that every reference looks like a citation.
 */
package tw.com.pelvonor.medicalcalculator.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BoardDriver;

/**
 * Boards GFRMDRD to MURRAY, each opened and answered as a person would. Steps: KEY=n taps choice n,
 * KEY:v types v (KEY:v@u in unit u), KEY+a,b ticks boxes, OK presses the button. Expected rows:
 * name prefix=content, every row shown; a trailing * compares only the start of the content.
 * Values are worked by hand from each score's published definition.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BoardsCTest {
    /**
     * Management text expected in the HEART case, joined into that case's expected string.
     */
    private static final String ADMIT = "Admit for observation and further work-up";
    /**
     * A whole name=content row, prefix included, so the MURRAY 2.5 and 0.25 cases can append it
     * after a '|' unchanged.
     */
    private static final String MILD = "Lung injury=Mild to moderate lung injury";

    /**
     * "{0}" makes each case's display name its first element, so several cases on one board stay
     * distinct, e.g. "MELD 9.30" and "MELD 10.31".
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> cases() {
        // Each entry is {name, steps, expected}. In the HBA1C row the content keeps an inner space
        // and line break, and it must match exactly, because trim only strips the ends.
        return Arrays.asList(new Object[][]{
                // 186 × 50^-0.203 × 0.742 (female) × 1.212 (black)
                {"GFRMDRD", "SEX=2 RACE_BLACK=2 AGE:50 S_CR:1", "GFR=75.60 ml/min/1.73 m²|CKD stage 2=Mild"},
                {"HASBLED", "HASBLED_HTN=2 HASBLED_RENAL=1 HASBLED_LIVER=1 HASBLED_STROKE=2 HASBLED_BLEED=1 "
                        + "HASBLED_INR=1 HASBLED_AGE=2 HASBLED_DRUG=1 HASBLED_ALC=1",
                        "Score=3|Bleeds=3.74|Bleeding risk=High risk"},
                {"HBA1C", "HBA1C:7", "HbA1c=154.20 mg/dl \n(8.56 mmol/l)"},
                {"HCO3DEFI", "S_HCO3:14 BW:70", "Bicarbonate=280.00 mEq/L(mmol/L)"},
                {"HEART", "HEART_H=2 HEART_E=1 HEART_A=3 HEART_R=2 HEART_T=1",
                        "Score=4|Risk=Moderate risk|MACE=13%|Management=" + ADMIT},
                // TBW 0.45 × 60 = 27 (woman of 70); (160 − 77 − 20) / 27 = 2.33; 500 / 2.33 = 214
                {"HYPERNARX", "INFUFLUID_HYPERNA=1 ADDK=2 SEX=2 AGE:70 S_NA:160 BW:60",
                        "When infusing 0.45% NaCl=Serum Na falls by 2.3meq/L|Safe infusion rate=214ml/hr*"
                                + "|Severe=429~857 ml/hr*"},
                // TBW 42; (513 − 120) / 42 = 9.36; 500 / 9.36 = 53
                {"HYPONARX", "INFUFLUID=1 ADDK=1 SEX=1 AGE:40 S_NA:120 BW:70",
                        "When infusing 3% NaCl=Serum Na rises by 9.4meq/L|Safe infusion rate=53ml/hr*"
                                + "|Severe=107~214 ml/hr*"},
                // Ringer's lactate holds 130 mEq/L: (130 − 120) / (0.6 × 10) = 1.67
                {"HYPONARX Ringer's lactate", "INFUFLUID=3 ADDK=1 SEX=1 AGE:5 S_NA:120 BW:10",
                        "When infusing Ringer's lactate=Serum Na rises by 1.7meq/L"},
                {"ISS0", "ISS_HN=4 ISS_F=1 ISS_C=5 ISS_A=3 ISS_EXTREM=2 ISS_EXTERNAL=1", "Score=29"},
                {"ISS0 AIS 6", "ISS_HN=1 ISS_F=1 ISS_C=1 ISS_A=1 ISS_EXTREM=7 ISS_EXTERNAL=1", "Score=75"},
                {"KAWASAKI", "KAWASAKI_F+0 KAWASAKI_C+0,1,2,3 OK",
                        "Fever=1|Principal=4|Echo=0|Diagnosis=Meets the criteria"},
                {"KAWASAKI coronary", "KAWASAKI_F+0 KAWASAKI_C+0,4 KAWASAKI_E+0 OK",
                        "Fever=1|Principal=2|Echo=1|Diagnosis=Meets the criteria"},
                {"KAWASAKI no fever", "KAWASAKI_C+0,1,2,3,4 KAWASAKI_E+0 OK",
                        "Fever=0|Principal=5|Echo=1|Diagnosis=Does not meet the criteria"},
                {"KILLIP", "Killip_class=3", "Killip Class=III|Mortality=30-40%"},
                {"KOCHER", "KOCHER_M+0,1,2 OK", "Kocher=3|Consider septic arthritis=93%"},
                // 30 g/L = 3 g/dL: 3/7 = 0.43; 1.5 µkat/L = 90 U/L: 90/200 = 0.45, 90/250 = 0.36
                {"LIGHT", "S_TP:7 S_LDH:200 P_TP:30@1 P_LDH:1.5@1 S_LDH_LIMIT:250", "Light=Transudate"},
                {"LIGHT LDH ratio", "S_TP:7 S_LDH:200 P_TP:3 P_LDH:130 S_LDH_LIMIT:250", "Light=Exudate"},
                {"MAP", "SBP:120 DBP:80", "Mean=93.33 mmHg"},
                // dialysis: Cr 4; MELD 28.39; + 1.32 × 7 − 0.033 × 28.39 × 7 = 31.07
                {"MELD", "MELD_HD=1 S_CR:0.8 S_BIL:3 S_NA:130 INR:1.5", "Score=31|3-month=52.6%"},
                // 10 × (0.957 ln 1.35 + 0.643) = 9.30; ln 1.5 gives 10.31
                {"MELD 9.30", "MELD_HD=2 S_CR:1.35 S_BIL:1 S_NA:137 INR:1", "Score=9|3-month=1.9%"},
                {"MELD 10.31", "MELD_HD=2 S_CR:1.5 S_BIL:1 S_NA:137 INR:1", "Score=10|3-month=6.0%"},
                // creatinine above 4 counts as 4, as on dialysis
                {"MELD Cr 6", "MELD_HD=2 S_CR:6 S_BIL:3 S_NA:130 INR:1.5", "Score=31|3-month=52.6%"},
                {"MRS", "MRS=4", "Score=3"},
                {"MURRAY", "MURRAY_PAO2=4 MURRAY_CXR=4 MURRAY_PEEP=3 MURRAY_COMP=3", "Score=2.5|" + MILD},
                {"MURRAY 0", "MURRAY_PAO2=1 MURRAY_CXR=1 MURRAY_PEEP=1 MURRAY_COMP=1",
                        "Score=0.0|Lung injury=No lung injury"},
                {"MURRAY 0.25", "MURRAY_PAO2=2 MURRAY_CXR=1 MURRAY_PEEP=1 MURRAY_COMP=1", "Score=0.25|" + MILD},
                {"MURRAY 2.75", "MURRAY_PAO2=5 MURRAY_CXR=4 MURRAY_PEEP=3 MURRAY_COMP=3",
                        "Score=2.75|Lung injury=Severe lung injury (ARDS)"},
        });
    }

    /**
     * Filled from the three elements of one table row, in the same order as the constructor's
     * parameters.
     */
    private final String name;
    private final String steps;
    private final String expected;

    public BoardsCTest(String name, String steps, String expected) {
        this.name = name;
        this.steps = steps;
        this.expected = expected;
    }

    @Test
    public void boardShowsItsResultAndReferences() {
        // Drops any case suffix: "MELD Cr 6" gives "MELD", which must also be a board class name
        // and a board_index entry.
        String board = name.split(" ")[0];
        BoardDriver d = BoardDriver.answer(board, steps);
        // board_index and board_full are read as parallel arrays, so the key's position in one
        // picks the label in the other, as BoardDriver.open does for the fullName extra.
        String[] keys = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.board_index);
        String label = RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.board_full)[Arrays.asList(keys).indexOf(board)];
        // The title shown must be exactly that label.
        assertEquals(label, ((AppCompatActivity) d.activity).getSupportActionBar().getTitle().toString());
        // '|' is a regex metacharacter, so it is escaped to split literally.
        String[] rows = expected.split("\\|");
        // The count must match exactly, so a board showing an extra row fails even when every
        // listed row is right; describe() lists all rows in the failure message.
        assertEquals(d.describe(), rows.length, d.results().size());
        for (String row : rows) {
            // Only the first '=' separates name from content, so the content may hold further '='
            // characters.
            String want = row.substring(row.indexOf('=') + 1);
            // result matches by name prefix, so "Bleeds" finds a row whose name merely starts with
            // it.
            String got = d.result(row.substring(0, row.indexOf('='))).trim();
            // A trailing '*' keeps only the start: "214ml/hr*" accepts any content beginning
            // "214ml/hr".
            if (want.endsWith("*")) {
                assertTrue(got, got.startsWith(want.substring(0, want.length() - 1)));
            } else {
                assertEquals(want, got);
            }
        }
        List<String> references = d.references();
        // Every board must show at least one reference.
        assertFalse(references.isEmpty());
        for (String reference : references) {
            // (?s) lets '.' cross line breaks. The pattern needs some text, a space, four digits
            // and a ';', followed by more text.
            assertTrue(reference, reference.matches("(?s).+ \\d{4};.+"));
        }
    }
}
