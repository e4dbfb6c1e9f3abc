/*
 * Builds the launcher screen. onCreate pairs the board_index keys with the board_full labels into
 * a CriteriaList, puts the favourites adapter on the main list, and wires the tab, menu and
 * settings views to listener objects that call back into this activity. Favourites are kept in the
 * "favorites" preferences as board key to board index. Opening a board starts an activity whose
 * class is named after its key in the board package. Billing exists only after initBilling, and
 * onActivityResult lets it claim a result before the superclass sees it.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.billing.BillingHelper;

/**
 * The launcher: the favourite boards or all boards, the settings menu and the full-version
 * purchase.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Every id here gets its own SettingsClickListener bound to this activity.
     */
    private static final int[] SETTINGS_ITEMS = {R.id.set_update_full, R.id.set_delFavorites, R.id.set_clearUnit,
            R.id.set_rate, R.id.set_about, R.id.set_contact, R.id.download_slimmer, R.id.download_infusion};

    /**
     * Read from the "mIsUpdate" extra; it controls the upgrade item and is passed on to each
     * opened board.
     */
    boolean isFullVersion;
    BillingHelper billing;
    FavoriteAdapter adapter;
    /**
     * Starts on the favourites tab; setCurrentBoard marks it at the end of onCreate.
     */
    int currentId = R.id.imgFavorite;
    CriteriaList boardList;
    // favourite boards: board key -> board index
    SharedPreferences prefs;
    // reads and shows references as the board list does
    private BoardAdapter references;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isFullVersion = getIntent().getBooleanExtra("mIsUpdate", false);
        prefs = getSharedPreferences("favorites", MODE_PRIVATE);

        // Entries pair by position, as in BoardListFragment.
        SparseArray<Criteria> array = new SparseArray<>();
        String[] indexes = getBoardStrings();
        String[] labels = getResources().getStringArray(R.array.board_full);
        // Loops over the keys, so board_full must have at least as many entries as board_index;
        // the SparseArray key is the shared position.
        for (int i = 0; i < indexes.length; i++) {
            array.put(i, new Criteria(indexes[i], labels[i]));
        }
        boardList = new CriteriaList(array);
        // The reference reader shares the same board list, so it resolves the same keys.
        references = new BoardAdapter(this, boardList);

        adapter = new FavoriteAdapter(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.main_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        findViewById(R.id.imgFavorite).setOnClickListener(new PositionClickListener(this, R.id.imgFavorite));
        findViewById(R.id.imgAll).setOnClickListener(new PositionClickListener(this, R.id.imgAll));
        findViewById(R.id.menu_expand).setOnClickListener(new ExpandClickListener(this));
        findViewById(R.id.menu_collapse).setOnClickListener(new CollapseClickListener(this));
        for (int id : SETTINGS_ITEMS) {
            findViewById(id).setOnClickListener(new SettingsClickListener(this));
        }
        // Both tabs are updated together, so exactly one shows as selected when the id is one of
        // the two tabs.
        setCurrentBoard(currentId);
        updateLicenseState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Falls back to the current flag, so an Intent without the extra never downgrades a full
        // version.
        isFullVersion = intent.getBooleanExtra("mIsUpdate", isFullVersion);
        updateLicenseState();
    }

    String[] getBoardStrings() {
        return getResources().getStringArray(R.array.board_index);
    }

    boolean isFavorite(int boardIndex) {
        // Looks the index up among the stored values rather than the keys; addFavorite stores each
        // board key with its board index as the value.
        return prefs.getAll().containsValue(boardIndex);
    }

    void addFavorite(String boardKey) {
        // Writing the same key again replaces its entry, so a board is stored once however often
        // it is added.
        prefs.edit().putInt(boardKey, boardList.indexOfMatch(boardKey)).apply();
    }

    void removeFavorite(String boardKey) {
        prefs.edit().remove(boardKey).apply();
    }

    /**
     * The board's references: its string resource split on "##".
     */
    String[] getSplitString(String boardKey) {
        return references.getSplitStringResource(boardKey);
    }

    void addReference(MainItemView holder, String content) {
        references.addReferenceView(holder, content);
    }

    void clearReferences(MainItemView holder) {
        references.clearReferenceViews(holder);
    }

    void openBoard(String boardKey) {
        Intent intent = new Intent();
        intent.putExtra("fullName", boardList.findValue(boardKey));
        intent.putExtra("mIsUpdate", isFullVersion);
        // The board key must match the simple name of an activity class in the board package, or
        // startActivity finds nothing to start.
        intent.setClassName(getApplicationContext(), "tw.com.pelvonor.medicalcalculator.board." + boardKey);
        startActivity(intent);
    }

    /**
     * Marks the tab whose list is shown.
     */
    void setCurrentBoard(int id) {
        findViewById(R.id.imgFavorite).setSelected(id == R.id.imgFavorite);
        findViewById(R.id.imgAll).setSelected(id == R.id.imgAll);
    }

    void toggleSpecialMenu(boolean show) {
        findViewById(R.id.special_menu).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void initBilling() {
        billing = new BillingHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        billing.enableDebugLogging(true);
        billing.startSetup(new ConnectionCallback(this));
    }

    void purchaseFullVersion() {
        // The inventory query is made first; with the shown helper its callback runs before the
        // purchase flow starts.
        billing.queryInventoryAsync(new PurchaseQueryCallback(this));
        // Request code 10001 is what handleActivityResult compares against when it claims the
        // result.
        billing.launchPurchaseFlow(this, "update_full", 10001, new PurchaseResultCallback(this), null);
    }

    /**
     * The upgrade item is offered only while the app is free.
     */
    void updateLicenseState() {
        findViewById(R.id.set_update_full).setVisibility(isFullVersion ? View.GONE : View.VISIBLE);
    }

    void rateApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    void openMarketPage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.slimmer")));
    }

    /**
     * Back closes the about page before it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns true when it removed a fragment, such as the about page;
        // only an empty back stack lets back leave the activity.
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // billing stays null until initBilling, and again after onDestroy, so those results go
        // straight to the superclass.
        if (billing == null || !billing.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billing != null) {
            billing.dispose();
        }
        // Nulled after dispose, so a result that arrives later is not handed to the disposed
        // helper.
        billing = null;
    }
}
