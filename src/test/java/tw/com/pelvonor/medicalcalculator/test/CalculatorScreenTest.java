/*
 * Drives the shared calculator screen through BoardDriver on boards with few items. It checks that
 * option taps recompute the result, how the keypad edits and caps what is typed, that Esc restores
 * and Enter range-checks in the chosen unit, and how the incomplete-items dialog leads to the
 * missing item. Further tests cover reset restarting the screen, the search list in full and free
 * modes, criteria groups counted per group, and the due-date picker. Static helpers read text
 * views, press keys and then idle the main looper, and resolve array and reference resources by
 * name. Some tests change the store flags, the default locale or the time zone, so restore runs
 * after every test to put them back.
 */
package tw.com.pelvonor.medicalcalculator.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.android.vending.billing.PlayStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.board.MAP;

/** The calculator screen's jobs, used as a person would on boards with few items. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorScreenTest {
    /**
     * Captured once when the class loads, so restore can put back whatever locale and zone the JVM
     * started with.
     */
    private static final Locale LOCALE = Locale.getDefault();
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void restore() {
        // The store flags are static and outlive a test, so each test is left unpaid with the
        // store available.
        PlayStore.setPaid(false);
        PlayStore.setAvailable(true);
        Locale.setDefault(LOCALE);
        TimeZone.setDefault(ZONE);
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String shown(BoardDriver d, int id) {
        return text(d.activity.findViewById(id));
    }

    /**
     * Idling after the click runs posted work, so assertions see the screen after the tap has
     * taken effect.
     */
    private static void key(BoardDriver d, int id) {
        d.activity.findViewById(id).performClick();
        d.idle();
    }

    /**
     * The registry returns the item's view by unit key; the cast gives access to its valueText and
     * unitText.
     */
    private static NumberItemView item(BoardDriver d, String unitKey) {
        return (NumberItemView) d.calculator().registry.findView(unitKey);
    }

    /**
     * Resolves an array by its resource name at run time, e.g. "FRAMINCHF_M" gives the
     * major-criteria labels, whose first entry names that group's result row.
     */
    private static String[] array(BoardDriver d, String name) {
        return d.activity.getResources().getStringArray(
                d.activity.getResources().getIdentifier(name, "array", d.activity.getPackageName()));
    }

    /**
     * A board's references are one string resource named by its key, with entries joined by "##";
     * the split length is how many the screen should show.
     */
    private static String[] references(BoardDriver d, String board) {
        return d.activity.getString(d.activity.getResources().getIdentifier(board, "string",
                d.activity.getPackageName())).split("##");
    }

    /**
     * The most recently shown dialog, cast to the support AlertDialog so its buttons and title
     * view can be read.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionsShowTheResultWithReferencesAndRecompute() {
        // With one of the three groups unanswered, no result rows are shown.
        BoardDriver d = BoardDriver.open("GCS").choose("GCS_E", 1).choose("GCS_V", 1);
        assertTrue(d.results().isEmpty());
        d.choose("GCS_M", 1);
        // Choice 1 in each group gives 15 in total. Choosing E 4 then drops the score by 3, to 12.
        assertEquals("15", d.result(d.string(R.string.score)));
        String[] refs = references(d, "GCS");
        assertEquals(refs.length, d.references().size());
        // References are shown as rendered HTML, so the raw resource text is rendered the same way
        // before comparing.
        assertEquals(Html.fromHtml(refs[0], Html.FROM_HTML_MODE_LEGACY).toString(), d.references().get(0));
        d.choose("GCS_E", 4);
        assertEquals("12", d.result(d.string(R.string.score)));
    }

    @Test
    public void keypadEditsTheValueAcceptsAndEscRestores() {
        // The board opens with the keypad already up on its first numeric item.
        BoardDriver d = BoardDriver.open("MAP");
        assertEquals(View.VISIBLE, d.activity.findViewById(R.id.numberPad).getVisibility());
        assertEquals("Systolic blood pressure", shown(d, R.id.itemName));
        assertEquals("kPa", text(d.calculator().unitLayout.getChildAt(1)));
        // "07..5": the leading zero is replaced and the second point ignored, giving 7.5. Both the
        // keypad display and the item's value update as keys are typed.
        d.type("07..5");
        assertEquals("7.5", shown(d, R.id.itemValue));
        assertEquals("7.5", text(item(d, "SBP").valueText));
        // Back removes one character: "7.5" becomes "7.", then "7", then the empty value shows as
        // "0".
        key(d, R.id.btnBack);
        assertEquals("7.", shown(d, R.id.itemValue));
        key(d, R.id.btnBack);
        key(d, R.id.btnBack);
        assertEquals("0", shown(d, R.id.itemValue));
        d.type("9");
        key(d, R.id.btnC);
        assertEquals("0", shown(d, R.id.itemValue));
        d.type("120");
        // Tapping the pad area itself accepts 120 and moves on to the next item, as Enter would.
        key(d, R.id.numberPad);
        assertEquals("Diastolic blood pressure", shown(d, R.id.itemName));
        assertEquals("120", text(item(d, "SBP").valueText));

        // SBP is reopened and switched to kPa before Esc, so both the value and the unit must come
        // back.
        item(d, "SBP").performClick();
        d.calculator().unitLayout.getChildAt(1).performClick();
        d.type("99");
        key(d, R.id.btnEsc);
        assertEquals("120", text(item(d, "SBP").valueText));
        assertEquals("mmHg", text(item(d, "SBP").unitText));
        // The pad is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, d.activity.findViewById(R.id.numberPad).getVisibility());
        // the restored 120 counts, not the escaped 99: (120 + 2 × 90) / 3
        assertEquals("100.00 mmHg", d.enter("DBP", "90").results().get(0)[1]);
    }

    @Test
    public void enterOutOfRangeWarnsAndResetsInRangeMovesOn() {
        BoardDriver d = BoardDriver.open("MAP");
        // 301 is above the 300 mmHg maximum: a toast warns, the value resets to 0 and the keypad
        // stays on SBP.
        d.type("301");
        key(d, R.id.btnEnt);
        assertEquals("Out of range, Systolic blood pressure: 0.0~300.0mmHg", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(item(d, "SBP").valueText));
        assertEquals("0", shown(d, R.id.itemValue));
        assertEquals("Systolic blood pressure", shown(d, R.id.itemName));
        // the refused 301 is not kept: the result asks for SBP again
        d.enter("DBP", "90");
        // Entering DBP with SBP still empty raises the dialog, counting 1 missing item, instead of
        // showing a result.
        assertEquals("Incomplete items: 1", text(dialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)));
        assertTrue(d.results().isEmpty());
        // The positive button brings the keypad back to the missing item.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.idle();
        assertEquals("Systolic blood pressure", shown(d, R.id.itemName));
        d.type("120");
        key(d, R.id.btnEnt);
        // (120 + 2 × 90) / 3
        assertEquals("100.00 mmHg", d.results().get(0)[1]);
    }

    @Test
    public void anotherUnitIsShownConvertedAndKeptForTheNextOpening() {
        BoardDriver d = BoardDriver.open("MAP");
        // Choosing kPa before typing sets the highlight colour on that unit's button and a zero
        // colour on the other.
        d.calculator().unitLayout.getChildAt(1).performClick();
        assertEquals(0xffffa14e, ((ColorDrawable) d.calculator().unitLayout.getChildAt(1).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) d.calculator().unitLayout.getChildAt(0).getBackground()).getColor());
        assertEquals("kPa", text(item(d, "SBP").unitText));
        d.type("16");
        // 16 is accepted in kPa and converted for the result.
        key(d, R.id.btnEnt);
        // 16 kPa × 7.50062 = 120.00992 mmHg; 120.00992 / 3 + 80 × 2 / 3 = 93.3366
        assertEquals("93.34 mmHg", d.enter("DBP", "80").results().get(0)[1]);

        // A second opening keeps the chosen unit only for the item that changed: SBP stays in kPa,
        // DBP in mmHg.
        BoardDriver again = BoardDriver.open("MAP");
        assertEquals("kPa", text(item(again, "SBP").unitText));
        assertEquals("mmHg", text(item(again, "DBP").unitText));
        assertEquals(0xffffa14e, ((ColorDrawable) again.calculator().unitLayout.getChildAt(1).getBackground()).getColor());
    }

    @Test
    public void incompleteInputsAskAndOkGoesToTheMissingItem() {
        BoardDriver d = BoardDriver.open("MAP");
        // Esc on the first item leaves SBP empty.
        key(d, R.id.btnEsc);
        d.enter("DBP", "80");
        AlertDialog dialog = dialog();
        assertEquals("Incomplete items: 1", text(dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)));
        assertEquals(d.string(R.string.fill_all), text(dialog.findViewById(android.R.id.message)));
        assertTrue(d.results().isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.idle();
        // OK closes the dialog and reopens the keypad on the missing item.
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, d.activity.findViewById(R.id.numberPad).getVisibility());
        assertEquals("Systolic blood pressure", shown(d, R.id.itemName));
    }

    @Test
    public void resetRestartsTheScreenWithItsIntent() {
        // Pressing the button after an entry finishes the screen and starts the same board again
        // with the same fullName extra. The new screen starts from an empty SBP.
        BoardDriver d = BoardDriver.open("MAP").enter("SBP", "120");
        d.pressButton();
        assertTrue(d.activity.isFinishing());
        Intent next = shadowOf(d.activity).getNextStartedActivity();
        assertEquals(MAP.class.getName(), next.getComponent().getClassName());
        assertEquals(d.activity.getIntent().getStringExtra("fullName"), next.getStringExtra("fullName"));
        MAP fresh = Robolectric.buildActivity(MAP.class, next).setup().get();
        assertEquals("0", text(((NumberItemView) fresh.registry.findView("SBP")).valueText));
    }

    @Test
    public void fullSearchListsFiltersExpandsOpensAndCloses() {
        // Opened as the full version, the search action adds the "switchFragment" list and hides
        // the action bar.
        BoardDriver d = BoardDriver.open("MAP", true);
        android.support.v7.app.AppCompatActivity screen = (android.support.v7.app.AppCompatActivity) d.activity;
        key(d, R.id.action_search);
        Fragment list = d.activity.getFragmentManager().findFragmentByTag("switchFragment");
        assertFalse(screen.getSupportActionBar().isShowing());
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        String[] labels = d.activity.getResources().getStringArray(R.array.board_full);
        String gcs = labels[Arrays.asList(d.activity.getResources().getStringArray(R.array.board_index)).indexOf("GCS")];
        // The list holds every board, sorted by label. The GCS label is looked up before sorting,
        // because sorting breaks the parallel index.
        Arrays.sort(labels);
        assertEquals(labels.length, rows.getAdapter().getItemCount());
        assertEquals(labels[0], text(rows.getChildAt(0).findViewById(R.id.main_item_name)));
        assertEquals(labels[1], text(rows.getChildAt(1).findViewById(R.id.main_item_name)));

        EditText search = list.getView().findViewById(R.id.searchText);
        // Filtering ignores case: "cOMA" leaves one row. It still leaves one row after the default
        // locale changes.
        search.setText("cOMA");
        d.idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        Locale.setDefault(Locale.TAIWAN);
        search.setText("coma scale");
        d.idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals(gcs, text(row.findViewById(R.id.main_item_name)));
        // Tapping the drop text expands one reference view per "##" entry.
        row.findViewById(R.id.drop_text).performClick();
        assertEquals(references(d, "GCS").length,
                ((android.view.ViewGroup) row.findViewById(R.id.main_reference_container)).getChildCount());
        // Clearing the filter shows the first sorted label again, collapsed ("▼") with no
        // reference views.
        search.setText("");
        d.idle();
        row = rows.getChildAt(0);
        assertEquals(labels[0], text(row.findViewById(R.id.main_item_name)));
        assertEquals("▼", text(row.findViewById(R.id.drop_text)));
        assertEquals(0, ((android.view.ViewGroup) row.findViewById(R.id.main_reference_container)).getChildCount());

        // Back removes the list and shows the action bar again.
        d.activity.onBackPressed();
        d.idle();
        assertNull(d.activity.getFragmentManager().findFragmentByTag("switchFragment"));
        assertTrue(screen.getSupportActionBar().isShowing());

        key(d, R.id.action_search);
        list = d.activity.getFragmentManager().findFragmentByTag("switchFragment");
        ((RecyclerView) list.getView().findViewById(R.id.recyclerView)).getChildAt(0)
                .findViewById(R.id.main_item_name).performClick();
        // Tapping a name opens that board with mIsUpdate kept true, and finishes this screen.
        Intent next = shadowOf(d.activity).getNextStartedActivity();
        assertEquals(labels[0], next.getStringExtra("fullName"));
        assertTrue(next.getBooleanExtra("mIsUpdate", false));
        assertTrue(d.activity.isFinishing());
    }

    @Test
    public void freeSearchOffersTheUpdateWhichBuysThroughTheStore() {
        // In the free version, search shows the only_full_function dialog instead of the list; the
        // negative button closes it and adds no list.
        BoardDriver d = BoardDriver.open("MAP");
        key(d, R.id.action_search);
        assertEquals(d.string(R.string.only_full_function), text(dialog().findViewById(android.R.id.message)));
        AlertDialog dialog = dialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        d.idle();
        assertFalse(dialog.isShowing());
        assertNull(d.activity.getFragmentManager().findFragmentByTag("switchFragment"));

        key(d, R.id.action_search);
        // While unpaid, the positive button shows the failConnectInAPP toast, starts nothing and
        // leaves the screen open.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.idle();
        assertEquals(d.string(R.string.failConnectInAPP), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(d.activity).getNextStartedActivity());
        assertFalse(d.activity.isFinishing());

        // Once paid, the positive button returns to MainActivity with mIsUpdate true and CLEAR_TOP
        // set, and finishes this screen.
        PlayStore.setPaid(true);
        key(d, R.id.action_search);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.idle();
        Intent main = shadowOf(d.activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("mIsUpdate", false));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(d.activity.isFinishing());
    }

    @Test
    public void criteriaBoxesCountPerGroupAndOkShowsTheRows() {
        // One major and two minor boxes, then OK, give three rows: the major count, the minor
        // count and a diagnosis that meets the criteria.
        BoardDriver d = BoardDriver.open("FRAMINCHF").tick("FRAMINCHF_M", 0).tick("FRAMINCHF_m", 0, 2).pressButton();
        String major = array(d, "FRAMINCHF_M")[0];
        String minor = array(d, "FRAMINCHF_m")[0];
        String diagnosis = d.string(R.string.diagnosis_word);
        assertEquals(3, d.results().size());
        assertArrayEquals(new String[]{major, "1"}, d.results().get(0));
        assertArrayEquals(new String[]{minor, "2"}, d.results().get(1));
        assertArrayEquals(new String[]{diagnosis, d.string(R.string.meet_criteria)}, d.results().get(2));
        assertEquals(references(d, "FRAMINCHF").length, d.references().size());

        // Changing a box hides the rows until OK is pressed again; the minor count then falls to 1
        // and the criteria are no longer met.
        d.tick("FRAMINCHF_m", 2);
        assertTrue(d.results().isEmpty());
        d.pressButton();
        assertArrayEquals(new String[]{minor, "1"}, d.results().get(1));
        assertArrayEquals(new String[]{diagnosis, d.string(R.string.not_meet_criteria)}, d.results().get(2));
    }

    @Test
    public void eddPickerGivesDueDateGestationalAgeAndLastPeriod() {
        // whole days only: no daylight-saving hour between the two dates
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // EDD opens straight into the "date" picker, with no rows shown yet.
        BoardDriver d = BoardDriver.open("EDD");
        Fragment picker = d.activity.getFragmentManager().findFragmentByTag("date");
        assertNotNull(picker);
        assertTrue(d.results().isEmpty());
        // The last period is set 100 days before today, and the due date is that day plus 280
        // days.
        Calendar lmp = Calendar.getInstance();
        lmp.add(Calendar.DATE, -100);
        ((DatePicker) picker.getView().findViewById(R.id.date_picker))
                .updateDate(lmp.get(Calendar.YEAR), lmp.get(Calendar.MONTH), lmp.get(Calendar.DAY_OF_MONTH));
        picker.getView().findViewById(R.id.date_ok).performClick();
        d.idle();
        // OK on the picker removes it before the results are read.
        assertNull(d.activity.getFragmentManager().findFragmentByTag("date"));
        Calendar due = (Calendar) lmp.clone();
        due.add(Calendar.DATE, 280);
        assertEquals(DateFormat.format("MMMM dd, yyyy", due).toString(), d.result(d.string(R.string.EDDs)));
        // 100 days = 14 × 7 + 2
        assertEquals("14 weeks 2 days", d.result(d.string(R.string.APwks)));
        assertEquals(DateFormat.format("MMMM dd, yyyy", lmp).toString(), d.result(d.string(R.string.lmp)));
        assertEquals(references(d, "EDD").length, d.references().size());
    }

    @Test
    public void keypadCapsFiveCharactersWithoutPointSixWithOne() {
        // Without a point the value is capped at 5 characters ("123456" shows "12345"); with one,
        // at 6 ("1234.56" shows "1234.5").
        BoardDriver d = BoardDriver.open("MAP");
        d.type("123456");
        assertEquals("12345", shown(d, R.id.itemValue));
        key(d, R.id.btnC);
        d.type("1234.56");
        assertEquals("1234.5", shown(d, R.id.itemValue));
    }

    @Test
    public void rangeAndValueFollowTheChosenUnit() {
        BoardDriver d = BoardDriver.open("MAP");
        // With kPa chosen the range is checked in kPa, so 41 is refused.
        d.calculator().unitLayout.getChildAt(1).performClick();
        d.type("41");
        key(d, R.id.btnEnt);
        // 300 mmHg / 7.50062 = 40.0 kPa
        assertEquals("Out of range, Systolic blood pressure: 0.0~40.0kPa", ShadowToast.getTextOfLatestToast());

        // SIRS is switched to its second unit before typing, so the body temperature range is
        // shown in °F.
        BoardDriver sirs = BoardDriver.open("SIRS");
        sirs.calculator().unitLayout.getChildAt(1).performClick();
        sirs.type("130");
        key(sirs, R.id.btnEnt);
        // 20–50 °C = 68–122 °F
        assertEquals("Out of range, Body temperature: 68.0~122.0°F", ShadowToast.getTextOfLatestToast());
        sirs.type("98.6");
        key(sirs, R.id.btnEnt);
        // 98.6 °F = 37 °C, inside 36–38, so no SIRS point (98.6 taken as °C would give one)
        sirs.enter("HR", "80").enter("RR", "16").enter("PACO2", "40").enter("WBC", "8");
        // SIRS puts the score inside the row name ("Score: 0"), so the name is compared rather
        // than the content.
        assertEquals(sirs.string(R.string.score) + ": 0", sirs.results().get(0)[0]);
    }

    @Test
    public void okAfterIncompleteInputsOpensTheMissingItemAfterOptions() {
        // SEX, then AGE 0 (allowed), S_CR skipped with Esc, BW entered.
        BoardDriver d = BoardDriver.open("CCrCG_ONLY").choose("SEX", 1);
        key(d, R.id.btnEnt);
        key(d, R.id.btnEsc);
        d.enter("BW", "70");
        assertEquals("Incomplete items: 1", text(dialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)));
        // OK goes to the first missing numeric item, creatinine, past the answered option and the
        // accepted AGE 0.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.idle();
        assertEquals("Serum creatinine", shown(d, R.id.itemName));
    }
}
