/*
 * Drives MainActivity under Robolectric through view clicks, then checks the list rows, the stored
 * preferences, the intents it starts and the toasts it shows. Every test builds its activity with
 * start(), and every click goes through tap(); both drain the main looper so that posted work has
 * run before anything is read. Rows are read straight from the RecyclerView's children, so only
 * rows that are laid out count, which is why the tall screen qualifier matters. Favourites live in
 * activity.prefs as the board key mapped to its position in board_index, and tests seed them in
 * that form.
 */
package tw.com.pelvonor.medicalcalculator.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.PlayStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tw.com.pelvonor.medicalcalculator.R;

/**
 * Uses the main screen as a person would: tabs, stars, references, opening a board, the settings
 * menu and the full-version purchase. The screen is tall enough to show every board's row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class MainActivityTest {
    private static final String ABCD2 = "ABCD² Score for TIA";
    private static final String APGAR = "Apgar Score";
    private static final String SOFA = "SOFA Score";

    /**
     * PlayStore keeps its state in static fields that outlive a single test, so a test that sets
     * paid or unavailable would leak into the next one without this reset to available and unpaid.
     */
    @After
    public void resetStore() {
        PlayStore.setPaid(false);
        PlayStore.setAvailable(true);
    }

    /**
     * Runs every task queued on the main looper, so work posted by a click or a lifecycle call has
     * happened before the test reads views or preferences.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        return start(Robolectric.buildActivity(MainActivity.class)).get();
    }

    /**
     * setup() takes the activity through create, start and resume; the controller is returned so a
     * test can later deliver newIntent to that same instance.
     */
    private static ActivityController<MainActivity> start(ActivityController<MainActivity> controller) {
        controller.setup();
        idle();
        return controller;
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static void tap(MainActivity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * Only children currently attached to the RecyclerView are returned, so a row outside the
     * laid-out area is missing; the cast assumes every child is a MainItemView.
     */
    private static List<MainItemView> rows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.main_list);
        List<MainItemView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((MainItemView) list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> labels(MainActivity activity) {
        List<String> labels = new ArrayList<>();
        for (MainItemView row : rows(activity)) {
            labels.add(row.itemName.getText().toString());
        }
        return labels;
    }

    /**
     * Matches the label text exactly; on a miss, the error lists every visible label to show what
     * the list actually held.
     */
    private static MainItemView row(MainActivity activity, String label) {
        for (MainItemView row : rows(activity)) {
            if (row.itemName.getText().toString().equals(label)) {
                return row;
            }
        }
        throw new AssertionError("no row " + label + " in " + labels(activity));
    }

    /**
     * Gives the drawable resource id the star image was created from, which tests compare with
     * btn_favorite or btn_favorite_selected.
     */
    private static int star(MainItemView row) {
        return shadowOf(row.favoriteStar.getDrawable()).getCreatedFromResId();
    }

    /**
     * Gives the position of the key in board_index, or -1 if absent; that position is the value a
     * starred board is stored under.
     */
    private static int boardIndex(MainActivity activity, String key) {
        return Arrays.asList(activity.getResources().getStringArray(R.array.board_index)).indexOf(key);
    }

    /**
     * Stars are tapped in reverse label order, so the result proves the favourites tab sorts by
     * label rather than keeping tap order.
     */
    @Test
    public void favouritesListStarredBoardsByLabelSorted() {
        MainActivity activity = start();
        tap(activity, R.id.imgAll);
        for (String label : new String[]{SOFA, APGAR, ABCD2}) {
            tap(row(activity, label).favoriteStar);
        }
        tap(activity, R.id.imgFavorite);

        assertEquals(Arrays.asList(ABCD2, APGAR, SOFA), labels(activity));
    }

    @Test
    public void allBoardsTabListsEveryLabelSortedWithStars() {
        MainActivity activity = start();
        // The favourite is written to prefs before the All tab is opened, so its star must come
        // from stored data and not from a tap.
        activity.prefs.edit().putInt("APGAR", boardIndex(activity, "APGAR")).apply();
        tap(activity, R.id.imgAll);

        List<String> expected = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.board_full)));
        Collections.sort(expected);
        // Pins the number of board_full labels, so adding or removing a board changes this
        // expectation as well.
        assertEquals(64, expected.size());
        assertEquals(expected, labels(activity));
        // Each row is compared with a fresh lookup of the APGAR row; only that one object should
        // show the selected star.
        for (MainItemView row : rows(activity)) {
            assertEquals(row.itemName.getText().toString(),
                    row == row(activity, APGAR) ? R.drawable.btn_favorite_selected : R.drawable.btn_favorite, star(row));
        }
        assertTrue(activity.findViewById(R.id.imgAll).isSelected());
        assertFalse(activity.findViewById(R.id.imgFavorite).isSelected());

        tap(activity, R.id.imgFavorite);
        assertEquals(Arrays.asList(APGAR), labels(activity));
        assertTrue(activity.findViewById(R.id.imgFavorite).isSelected());
        assertFalse(activity.findViewById(R.id.imgAll).isSelected());
    }

    @Test
    public void starAddsAndRemovesFavouriteAndSurvivesRestart() {
        MainActivity activity = start();
        tap(activity, R.id.imgAll);
        tap(row(activity, APGAR).favoriteStar);
        assertEquals(boardIndex(activity, "APGAR"), activity.prefs.getInt("APGAR", -1));
        assertEquals(R.drawable.btn_favorite_selected, star(row(activity, APGAR)));
        // Starring and then unstarring SOFA must remove its key entirely, not leave a value
        // behind.
        tap(row(activity, SOFA).favoriteStar);
        tap(row(activity, SOFA).favoriteStar);
        assertFalse(activity.prefs.contains("SOFA"));
        assertEquals(R.drawable.btn_favorite, star(row(activity, SOFA)));

        // A new activity reads the same preferences and, with no tab tapped, already lists APGAR,
        // so a fresh start shows the favourites tab.
        activity = start();
        assertEquals(Arrays.asList(APGAR), labels(activity));
        tap(row(activity, APGAR).favoriteStar);
        assertFalse(activity.prefs.contains("APGAR"));
        // When the last favourite goes, the list holds one placeholder row labelled
        // favoriteDefaultItem.
        assertEquals(Arrays.asList(activity.getString(R.string.favoriteDefaultItem)), labels(activity));
    }

    @Test
    public void placeholderOnARecycledRowIgnoresTaps() {
        MainActivity activity = start();
        activity.prefs.edit().putInt("APGAR", boardIndex(activity, "APGAR")).apply();
        tap(activity, R.id.imgFavorite);
        MainItemView row = row(activity, APGAR);
        // The row is expanded before APGAR is unstarred, so when the same view is rebound as the
        // placeholder it has to drop the ▲ and the references left over from APGAR.
        tap(row.dropText);
        tap(row.favoriteStar);
        assertEquals(activity.getString(R.string.favoriteDefaultItem), row.itemName.getText().toString());
        assertEquals("▼", row.dropText.getText().toString());
        // Taps on the placeholder's title, star and arrow must start no activity, store no
        // favourite and add no references.
        tap(row.itemName);
        tap(row.favoriteStar);
        tap(row.dropText);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.prefs.getAll().isEmpty());
        assertEquals(0, row.referenceContainer.getChildCount());
    }

    @Test
    public void everyRowOpensItsOwnBoard() {
        MainActivity activity = start();
        tap(activity, R.id.imgAll);
        List<String> keys = Arrays.asList(activity.getResources().getStringArray(R.array.board_index));
        String[] labels = activity.getResources().getStringArray(R.array.board_full);
        for (MainItemView row : rows(activity)) {
            tap(row.itemName);
            // getNextStartedActivity consumes each intent, so every pass sees the intent from its
            // own tap; the board class's simple name is its key, for example board.APGAR for
            // "APGAR", which picks the expected label at the same index in board_full.
            String board = shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
            assertEquals(row.itemName.getText().toString(), labels[keys.indexOf(board.substring(board.lastIndexOf('.') + 1))]);
        }
    }

    @Test
    public void dropTextShowsAndClearsReferences() {
        MainActivity activity = start();
        tap(activity, R.id.imgAll);
        MainItemView row = row(activity, APGAR);
        tap(row.dropText);

        assertEquals("▲", row.dropText.getText().toString());
        // Apgar has two references, one TextView each, in the order checked below.
        assertEquals(2, row.referenceContainer.getChildCount());
        String first = ((TextView) row.referenceContainer.getChildAt(0)).getText().toString();
        assertTrue(first, first.startsWith("Apgar V. A proposal") && first.contains(" Curr Res Anesth Analg 1953"));
        assertTrue(((TextView) row.referenceContainer.getChildAt(1)).getText().toString().startsWith("Casey BM"));

        tap(row.dropText);
        assertEquals("▼", row.dropText.getText().toString());
        assertEquals(0, row.referenceContainer.getChildCount());

        // an expanded row reused for another board shows neither its references nor ▲
        activity.prefs.edit().putInt("APGAR", boardIndex(activity, "APGAR"))
                .putInt("SOFA", boardIndex(activity, "SOFA")).apply();
        // With APGAR and SOFA both favourites, the expanded APGAR row is unstarred; the single
        // remaining row being that same view object shows it was reused for SOFA.
        tap(activity, R.id.imgFavorite);
        row = row(activity, APGAR);
        tap(row.dropText);
        tap(row.favoriteStar);
        assertEquals(Collections.singletonList(row), rows(activity));
        assertEquals(SOFA, row.itemName.getText().toString());
        assertEquals("▼", row.dropText.getText().toString());
        assertEquals(0, row.referenceContainer.getChildCount());
    }

    /**
     * Resolves the board class from the started intent and builds it with that intent, so the
     * extras arrive exactly as MainActivity set them.
     */
    private static BaseCalculatorActivity openFromTitle(MainActivity activity, String label) throws Exception {
        tap(activity, R.id.imgAll);
        tap(row(activity, label).itemName);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends BaseCalculatorActivity> board = (Class<? extends BaseCalculatorActivity>)
                Class.forName(intent.getComponent().getClassName());
        BaseCalculatorActivity calculator = Robolectric.buildActivity(board, intent).setup().get();
        idle();
        return calculator;
    }

    @Test
    public void titleOpensBoardShowingItsLabel() throws Exception {
        BaseCalculatorActivity board = openFromTitle(start(), APGAR);

        assertEquals("tw.com.pelvonor.medicalcalculator.board.APGAR", board.getClass().getName());
        assertEquals(APGAR, board.getIntent().getStringExtra("fullName"));
        // The fallback is true, so a missing extra fails too; an unpaid start must pass false
        // explicitly.
        assertFalse(board.getIntent().getBooleanExtra("mIsUpdate", true));
        assertEquals(APGAR, board.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void settingsMenuItemsDoTheirJobAndCloseIt() {
        MainActivity activity = start();
        View menu = activity.findViewById(R.id.special_menu);
        tap(activity, R.id.menu_expand);
        assertEquals(View.VISIBLE, menu.getVisibility());
        tap(activity, R.id.menu_collapse);
        assertEquals(View.GONE, menu.getVisibility());

        // Each entry holds the view id name, the expected intent action and the expected data URI;
        // the id is looked up by name further down.
        String[][] links = {{"set_rate", Intent.ACTION_VIEW, "market://details?id=tw.com.pelvonor.medicalcalculator"},
                {"download_slimmer", Intent.ACTION_VIEW, "market://details?id=com.example.slimmer"},
                {"download_infusion", Intent.ACTION_VIEW, "market://details?id=com.example.ivdrugs"},
                {"set_contact", Intent.ACTION_SENDTO, "mailto:contact@mail.example"}};
        for (String[] link : links) {
            tap(activity, R.id.menu_expand);
            tap(activity, activity.getResources().getIdentifier(link[0], "id", activity.getPackageName()));
            assertEquals(link[0], View.GONE, menu.getVisibility());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(link[1], intent.getAction());
            assertEquals(link[2], intent.getDataString());
        }

        activity.prefs.edit().putInt("APGAR", boardIndex(activity, "APGAR")).apply();
        // A stored unit value is put in the "unitSet" preferences so the clear-units item has
        // something to remove.
        activity.getSharedPreferences("unitSet", 0).edit().putInt("BW", 1).apply();
        tap(activity, R.id.imgFavorite);
        tap(activity, R.id.menu_expand);
        tap(activity, R.id.set_delFavorites);
        assertEquals(Arrays.asList(activity.getString(R.string.favoriteDefaultItem)), labels(activity));
        tap(activity, R.id.menu_expand);
        tap(activity, R.id.set_clearUnit);
        assertTrue(activity.getSharedPreferences("unitSet", 0).getAll().isEmpty());

        tap(activity, R.id.menu_expand);
        tap(activity, R.id.set_about);
        assertEquals(View.GONE, menu.getVisibility());
        android.app.Fragment about = activity.getFragmentManager().findFragmentByTag("About");
        assertTrue(about instanceof tw.com.pelvonor.medicalcalculator.AboutFragment);
        // The About fragment's view must be attached inside main_root.
        assertEquals(R.id.main_root, ((View) about.getView().getParent()).getId());
        activity.onBackPressed();
        // Advances the looper clock by a second so that delayed tasks queued by the back press
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(activity.getFragmentManager().findFragmentByTag("About"));
        // Back removes the fragment instead of closing the main screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unpaidPurchaseFailsWithToastAndStaysFree() {
        MainActivity activity = start();
        tap(activity, R.id.menu_expand);
        tap(activity, R.id.set_update_full);

        // With the store unpaid, the stub's buy() refuses the purchase; the activity answers with
        // the failConnectInAPP toast and keeps the upgrade item visible.
        assertEquals(activity.getString(R.string.failConnectInAPP), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFullVersion);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.set_update_full).getVisibility());
    }

    @Test
    public void paidPurchaseMakesFullVersionForLaterBoards() throws Exception {
        // Paid is set before start so every store call made by the activity sees it.
        PlayStore.setPaid(true);
        MainActivity activity = start();
        tap(activity, R.id.menu_expand);
        tap(activity, R.id.set_update_full);

        assertTrue(activity.isFullVersion);
        assertEquals(View.GONE, activity.findViewById(R.id.set_update_full).getVisibility());
        assertTrue(openFromTitle(activity, APGAR).getIntent().getBooleanExtra("mIsUpdate", false));
    }

    @Test
    public void calculatorRestartAfterPurchaseHandsFullVersionOn() throws Exception {
        ActivityController<MainActivity> controller = start(Robolectric.buildActivity(MainActivity.class));
        BaseCalculatorActivity board = openFromTitle(controller.get(), APGAR);
        PlayStore.setPaid(true);
        // The board checks billing after payment and restarts MainActivity with CLEAR_TOP and
        // SINGLE_TOP; newIntent delivers that intent to the existing instance, which must then
        // switch to the full version and pass it to boards opened later.
        board.initBilling();

        Intent restart = shadowOf(board).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, restart.getFlags());
        controller.newIntent(restart);
        idle();
        assertTrue(controller.get().isFullVersion);
        assertEquals(View.GONE, controller.get().findViewById(R.id.set_update_full).getVisibility());
        assertTrue(openFromTitle(controller.get(), SOFA).getIntent().getBooleanExtra("mIsUpdate", false));
    }

    @Test
    public void storeSetupFailureShowsToast() {
        // With the service unavailable, the stub reports billing unavailable even though paid is
        // true, so the toast here comes from the setup failure and not from a refused purchase.
        PlayStore.setAvailable(false);
        PlayStore.setPaid(true);
        MainActivity activity = start();
        tap(activity, R.id.menu_expand);
        tap(activity, R.id.set_update_full);

        assertEquals(activity.getString(R.string.failConnectInAPP), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFullVersion);
    }
}
