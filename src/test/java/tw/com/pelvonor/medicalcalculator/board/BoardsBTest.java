package tw.com.pelvonor.medicalcalculator.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tw.com.pelvonor.medicalcalculator.test.BoardDriver;

/**
 * Boards B, used as a person would (steps as BoardDriver.answer takes them; a value is typed in the
 * unit shown, which the app keeps once chosen). Expected rows are worked from each score's
 * definition. The criteria board FRAMINCHF and the date board EDD are used in CalculatorScreenTest.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardsBTest {

    private static final String[][] BOARDS = {
            // 80 * 72 / 72 = 80; DuBois BSA 1.83; 1.73 * 80 / 1.8315 = 75.57, stage 2
            {"CCrCG_BSA", "SEX=1 AGE:60 S_CR:1 BW:72 BL:170",
                    "CKD stage 2 = Mild; CCr = 80.00 ml/min; BSA = 1.83 m²; GFR = 75.57 ml/min/1.73 m²; "},
            // 88.4 µmol/L = 1.0 mg/dL; 0.85 * 80 = 68
            {"CCrCG_ONLY", "SEX=2 AGE:60 S_CR:88.4@1 BW:72", "CCr = 68.00 ml/min; "},
            // fever, no cough, tonsils: 3, age 45+ takes one away
            {"CENTOR", "CENTOR_BT=1 CENTOR_COUGH=1 CENTOR_ADENO=2 CENTOR_TONSIL=1 CENTOR_AGE=3",
                    "Score = 2; Risk of group A streptococcal infection = 11-17%; "},
            // C1 H1 A2 S2 female 1 = 7
            {"CHA2D", "CHA2D_CHF=2 CHA2D_HTN=2 CHA2D_AGE=3 CHA2D_DM=1 CHA2D_CVD=2 CHA2D_VD=1 CHA2D_SEX=2",
                    "Score = 7; Annual stroke risk = 9.6%; "},
            // ascites 2, PT 1, encephalopathy 1, bilirubin 2.5: 2, albumin 30 g/L: 2 = 8
            {"CHILD", "CHILD_ASCITES=2 CHILD_PT=1 CHILD_Encephalopathy=1 S_BIL:2.5 S_ALB:30@1",
                    "Score = 8; Child-Pugh class B = 1 years survival: 81%\n2 years survival: 57%; "},
            // secretions 2, CXR 2, WBC 1, 101.7 °F = 38.7 °C: 1, P/F 200 without ARDS: 2 = 8
            {"CPIS", "CPIS_INFIL=1 CPIS_SECRE=3 CPIS_CXR=3 CPIS_CULTURE=1 CPIS_WBC=2 BT:101.7@1 PAO2:70 FIO2:35",
                    "Score = 8; Ventilator-associated pneumonia = High risk; "},
            {"CURB", "CURB_C=2 CURB_U=1 CURB_R=2 CURB_B=1 CURB_AGE=2",
                    "Score = 3; 30-day mortality = 14.0%; Recommendation = Hospital admission, consider ICU; "},
            // 33 lb = 14.97 kg: 1000 + 4.97 * 50 = 1248 ml, 52 ml/h
            {"DAILYFLUID", "BW:33@1", "Maintenance fluid = 1248 ml/24-hours\n52 ml/hour; "},
            // 1.196 * 3 + 0.059 * 420 - 0.326 * 5 = 26.74 > 23.4
            {"DDSTEMI", "STE60V3:3 QTc:420 RAV4:0.5@1", "Value = 26.74; Diagnosis = STEMI; "},
            // 10 / (0.2 * 2 + 0.1) = 20
            {"DPH", "DPH_CCR=1 DPH:10 S_ALB:2@0", "Phenytoin Correction for Albumin = 20.00 µg/mL; "},
            // one major, two minor
            {"DUKE", "DUKE_LAB=1 DUKE_ECHO=2 DUKE_DRUG=1 DUKE_FEVER=1 DUKE_EMBOLI=2 DUKE_SIGN=2 DUKE_CULTURE=2",
                    "Endocarditis = Possible endocarditis; "},
            // 100 * 20 * 2 / (140 * 100) = 0.29
            {"FENA", "S_NA:140 S_CR:2@0 U_NA:20 U_CR:100", "Fractional Excretion of Sodium (FENa) = 0.29 %; "},
            // E3 V3 M5
            {"GCS", "GCS_E=2 GCS_V=3 GCS_M=2", "Score = 11; Brain injury = Moderate; "},
            // previous DVT 3, HR 75-94 3, cancer 2, age 1 = 9
            {"GENEVAPE", "GENEVA_HX=2 GENEVA_HR=2 GENEVA_SURGERY=1 GENEVA_HEMOP=1 GENEVA_CANCER=2 GENEVA_ULP=1"
                    + " GENEVA_ULEDEMA=1 GENEVA_AGE=2",
                    "Score =  9.0; Clinical probability of PE = Three-level: Intermediate\nTwo-level: PE likely; "},
    };

    @Test
    public void eachBoardShowsItsResultAndReferences() {
        for (String[] b : BOARDS) {
            BoardDriver d = BoardDriver.answer(b[0], b[1]);
            assertEquals(b[0], b[2], d.describe());
            assertFalse(b[0], d.references().isEmpty());
        }
    }

    /** Oxygenation takes 100 * PaO2 / FiO2 (%): 240 or more scores 0, below 200 with ARDS 0, else 2. */
    @Test
    public void cpisOxygenationReadsFio2InPercent() {
        String rest = " CPIS_SECRE=1 CPIS_CXR=1 CPIS_CULTURE=1 CPIS_WBC=1 BT:37";
        assertEquals("0", BoardDriver.answer("CPIS",
                "CPIS_INFIL=1" + rest + " PAO2:96 FIO2:40").result("Score"));
        assertEquals("2", BoardDriver.answer("CPIS",
                "CPIS_INFIL=1" + rest + " PAO2:95 FIO2:40").result("Score"));
        assertEquals("0", BoardDriver.answer("CPIS",
                "CPIS_INFIL=2" + rest + " PAO2:60 FIO2:40").result("Score"));
        assertEquals("2", BoardDriver.answer("CPIS",
                "CPIS_INFIL=1" + rest + " PAO2:60 FIO2:40").result("Score"));
    }

    /** The CKD stage reads the value per 1.73 m², not the raw clearance. */
    @Test
    public void ckdStageReadsGfrPer173() {
        // CCr 100 * 80 / 72 = 111.11 but BSA 2.20 gives 87.57: stage 2, not 1
        BoardDriver big = BoardDriver.answer("CCrCG_BSA", "SEX=1 AGE:60 S_CR:1 BW:100 BL:180");
        assertEquals("Mild", big.result("CKD stage 2"));
        assertEquals("87.57 ml/min/1.73 m²", big.result("GFR"));
        // CCr 60 * 68.4 / 72 = 57 but BSA 1.56 gives 63.35: stage 2, not 3A
        BoardDriver small = BoardDriver.answer("CCrCG_BSA", "SEX=1 AGE:80 S_CR:1 BW:68.4 BL:140");
        assertEquals("Mild", small.result("CKD stage 2"));
        assertEquals("57.00 ml/min", small.result("CCr"));
    }
}
