package tw.com.pelvonor.medicalcalculator.board;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tw.com.pelvonor.medicalcalculator.test.BoardDriver;

/**
 * Boards D, used as a person would: each board is opened from its list entry, every item is
 * answered (steps as BoardDriver.answer takes them), and
 * the result rows are read. Expected values are worked by hand from each score's definition.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardsDTest {
    @Rule
    public ErrorCollector errors = new ErrorCollector();

    private static final String[][] BOARDS = {
            // 0+1+0+1+1+2+2+0+1+0+0+1+1+0+0 = 10, in the 5-14 band
            {"NIHSS", "NIHSS_1a=1 NIHSS_1b=2 NIHSS_1c=1 NIHSS_2=2 NIHSS_3=2 NIHSS_4=3 NIHSS_5a=3 NIHSS_5b=1"
                    + " NIHSS_6a=2 NIHSS_6b=1 NIHSS_7=1 NIHSS_8=2 NIHSS_9=2 NIHSS_10=1 NIHSS_11=1",
                    "Score", "10", "Stroke severity", "Moderately severe"},
            {"NYHA", "NYHA_class=3", "NYHA Class", "III"},
            // FiO2 % x mean airway pressure / PaO2 = 60 x 15 / 90
            {"OXGENINDEX", "FIO2:60 AIRWAY:15 PAO2:90", "Oxygenation", "10.0"},
            // age 62 + male 10 + cancer 30 + SBP below 100 30 = 132, above 125
            {"PESI", "SEX=1 PESI_CA=1 PESI_CHF=2 PESI_LUNG=2 PESI_HR=2 PESI_SBP=1 PESI_RR=2 PESI_BT=2"
                    + " PESI_MENTAL=2 PESI_O2=2 AGE:62",
                    "Score", "132.0", "Class", "V", "Risk class", "Very high risk", "30-day", "10-24.5%"},
            // female 75 - 10 + nursing home 10 + CHF 10 + RR 20 + BUN 20 + PaO2 10 = 135
            {"PSI", "PSI_SEX=2 PSI_NURSING=2 PSI_NEO=1 PSI_LIVER=1 PSI_CHF=2 PSI_CVD=1 PSI_RENAL=1 PSI_MENTAL=1"
                    + " PSI_RR=2 PSI_SBP=1 PSI_BT=1 PSI_PULSE=1 PSI_PH=1 PSI_BUN=2 PSI_NA=1 PSI_GLU=1 PSI_HCT=1"
                    + " PSI_O2=2 PSI_PE=1 AGE:75",
                    "Score", "135", "Risk", "High risk", "Risk class", "V", "Mortality", "27%"},
            // class I: 50 or younger and none of the history or examination findings; labs do not count
            {"PSI", "PSI_SEX=2 PSI_NURSING=1 PSI_NEO=1 PSI_LIVER=1 PSI_CHF=1 PSI_CVD=1 PSI_RENAL=1 PSI_MENTAL=1"
                    + " PSI_RR=1 PSI_SBP=1 PSI_BT=1 PSI_PULSE=1 PSI_PH=2 PSI_BUN=1 PSI_NA=1 PSI_GLU=1 PSI_HCT=1"
                    + " PSI_O2=1 PSI_PE=1 AGE:45",
                    "Score", "65", "Risk class", "I", "Mortality", "0.1%"},
            // Bazett: 360 / sqrt(60 / 75) = 402.49
            {"QTC", "QT:360 HR:75", "Corrected QT", "402.49 ms"},
            // age, glucose, calcium, fluid: 4
            {"RANSON", "RANSON_AGE=1 RANSON_WBC=2 RANSON_GLU=1 RANSON_LDH=2 RANSON_AST=2 RANSON_HCT=2 RANSON_CA=1"
                    + " RANSON_BASE=2 RANSON_BUN=2 RANSON_FLUID=1 RANSON_O2=2", "Score", "4", "Mortality", "15%"},
            // GCS 3 codes 0, SBP 60 codes 2, RR 8 codes 2: 0.7326 x 2 + 0.2908 x 2 = 2.0468
            {"RTS", "GCS_E=4 GCS_V=5 GCS_M=6 SBP:60 RR:8", "Score", "2.0", "Score below 4", "Treat in a trauma centre"},
            // 101.3 F = 38.5 C and HR 100 score; RR 18, PaCO2 40, WBC 8 do not
            {"SIRS", "BT:101.3@1 HR:100 RR:18 PACO2:40 WBC:8", "Score: 2", "Meets SIRS (>=2) "},
            // P/F 200: 2, platelets 19: 4, bilirubin 2.5: 2, MAP 66.7 with dobutamine: 2, GCS 13: 1,
            // creatinine 1.0 with urine 200-499 mL/day: 3
            {"SOFA", "GCS_E=2 GCS_V=2 GCS_M=1 DOPAMINE=1 DOBUTAMINE=2 EPINEPHRINE=1 NOREPINEPHRINE=1 U_OUTPUT=2"
                    + " PAO2:80 FIO2:40 PLT:19 S_BIL:2.5 SBP:100 DBP:50 S_CR:1.0", "Score", "14"},
            // age, ST deviation, three risk factors
            {"TIMI1", "TIMI1_AGE=1 TIMI1_CAD=2 TIMI1_PAIN=2 TIMI1_ST=1 TIMI1_ENZYME=2 TIMI1_ASA=2 TIMI1_RISK=1",
                    "Score", "3", "Death", "13.2%"},
            // age 65-74: 2, SBP below 100: 3, Killip II-IV: 2
            {"TIMI2", "TIMI2_AGE=2 TIMI2_RISK=2 TIMI2_BP=1 TIMI2_HR=2 TIMI2_KILLIP=1 TIMI2_ANT=2 TIMI2_TIME=2"
                    + " TIMI2_BW=2", "Score", "7", "30-day", "23.4%"},
            // ISS 25 + 9 + 9; RTS 0.9368 x 3 + 0.7326 x 4 + 0.2908 x 4 = 6.904; age 60 codes 1;
            // blunt b = -0.4499 + 0.8085 RTS - 0.0835 ISS - 1.743 = -0.2015, penetrating b = 0.3876
            {"TRISS", "ISS_HN=2 ISS_F=1 ISS_C=6 ISS_A=4 ISS_EXTREM=4 ISS_EXTERNAL=1 GCS_E=2 GCS_V=2 GCS_M=2"
                    + " SBP:100 RR:24 AGE:60",
                    "ISS", "43.0", "RTS", "6.9", "Survival probability, blunt", "45.0",
                    "Survival probability, penetrating", "59.6"},
            // (30 / 5) / (450 / 300)
            {"TTKG", "S_K:5 U_K:30 S_OSM:300 U_OSM:450", "TTKG", "4.0"},
            // woman of 70: 0.45 x 60 kg (132.28 lb) x (160 / 140 - 1) = 3.857
            {"WATERDEFI", "SEX=2 AGE:70 S_NA:160 BW:132.28@1", "Free Water", "3.86 L"},
            {"WELLSDVT", "WELLSDVT_CA=1 WELLSDVT_paralysis=2 WELLSDVT_BED=1 WELLSDVT_TENDER=1 WELLSDVT_SWOLLEN=2"
                    + " WELLSDVT_CALF=2 WELLSDVT_EDEMA=2 WELLSDVT_VEIN=2 WELLSDVT_HIS=2 WELLSDVT_ALTERN=2",
                    "Score", "3", "Risk", "High risk", "DVT", "53%"},
    };


    @Test
    public void everyBoardShowsItsResultAndReferences() {
        for (String[] row : BOARDS) {
            BoardDriver d = BoardDriver.answer(row[0], row[1]);
            for (int i = 2; i < row.length; i += 2) {
                errors.checkThat(row[0] + " " + d.describe(), d.result(row[i]), equalTo(row[i + 1]));
            }
            errors.checkThat(row[0] + " references", d.references().size() > 0, equalTo(true));
        }
    }

    private static String sofaWithPlatelets(String plt) {
        return BoardDriver.answer("SOFA", "GCS_E=1 GCS_V=1 GCS_M=1 DOPAMINE=1 DOBUTAMINE=1 EPINEPHRINE=1"
                + " NOREPINEPHRINE=1 U_OUTPUT=1 PAO2:100 FIO2:21 PLT:" + plt + " S_BIL:1 SBP:120 DBP:80 S_CR:1").result("Score");
    }

    @Test
    public void sofaPlateletsBelow20ScoreFour() {
        assertEquals("3", sofaWithPlatelets("20"));
        assertEquals("4", sofaWithPlatelets("19.9"));
    }

    @Test
    public void wellsScoreOfOneIsModerate() {
        String no = " WELLSDVT_paralysis=2 WELLSDVT_BED=2 WELLSDVT_TENDER=2 WELLSDVT_SWOLLEN=2"
                + " WELLSDVT_CALF=2 WELLSDVT_EDEMA=2 WELLSDVT_VEIN=2 WELLSDVT_HIS=2 WELLSDVT_ALTERN=2";
        BoardDriver one = BoardDriver.answer("WELLSDVT", "WELLSDVT_CA=1" + no);
        assertEquals("Moderate risk", one.result("Risk"));
        assertEquals("17%", one.result("DVT"));
        BoardDriver zero = BoardDriver.answer("WELLSDVT", "WELLSDVT_CA=2" + no);
        assertEquals("0", zero.result("Score"));
        assertEquals("Low risk", zero.result("Risk"));
        assertEquals("5%", zero.result("DVT"));
    }
}
