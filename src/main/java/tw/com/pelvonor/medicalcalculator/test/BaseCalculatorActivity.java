/*
 * Runs a calculator screen whose inputs are multiple-choice questions and numeric measurements
 * with selectable units, all read from resource arrays named after each item. setupViews builds
 * one view per item in a scroll container through ViewRegistry, and the registration order
 * (options, then units, then result, then references) is the index space used to step through
 * items. Choosing an option or confirming a keypad entry leads to scrollToNextItem, which skips
 * filled items, opens the keypad for numbers and, past the last input, runs validateInputs.
 * validateInputs either reports missing items or calls computeScore and shows the result.
 * Subclasses supply the item names and may override scoring.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.AnalyticApp;
import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.billing.BillingHelper;

public abstract class BaseCalculatorActivity extends android.support.v7.app.AppCompatActivity
        implements View.OnClickListener, KeypadListener.KeypadCallback, BoardAdapter.OnBoardSelectedListener {

    /**
     * Every registered view is added to this layout, and its height feeds the scroll math in
     * onClick and ScrollOnLayoutListener.
     */
    protected LinearLayout scrollContainer;
    /**
     * Its indexes match on-screen order, so an item's registry index is also its position in
     * selectedOptions for options.
     */
    protected ViewRegistry registry;

    // unit views
    FrameLayout numberPad;
    LinearLayout unitLayout;
    TextView itemNameView;
    TextView itemValueView;
    /**
     * One entry per unit item: -1 while no valid entry exists, otherwise the accepted value after
     * unit conversion in checkRange.
     */
    protected double[] values;

    /**
     * Selected unit per unit item, as an index into that item's unit label and factor lists;
     * starts from the value stored in the "unitSet" preferences.
     */
    int[] unitIndexes;

    // choice views
    protected int[] selectedOptions;

    /**
     * Names of the option resource arrays; null means the calculator has no multiple-choice items.
     * Entries in selectedOptions are -1 until answered, otherwise an index into the option array,
     * where index 0 is the title.
     */
    protected String[] optionNames;
    /**
     * Names of the unit-item resource arrays; null means the calculator has no numeric items.
     */
    protected String[] unitNames;
    /**
     * Snapshot taken by showNumberPad so that onDeselect can restore the unit and the text if
     * editing is abandoned.
     */
    private int savedUnitIndex;
    private String savedValue;
    /**
     * Set by computeScore; subclasses can read it after calling it.
     */
    protected int score;

    // shared
    protected String fullName;
    protected ArrayList<HashMap<String, String>> items;

    // in-app
    boolean isFullVersion;
    BillingHelper billing;
    /**
     * Set to false by scrollToNextItem just before it calls onClick, so that the next onClick
     * opens the keypad only for an empty item; onClick resets it to true.
     */
    private boolean clickable = true;
    /**
     * Registry index of the first unfilled item, set by validateInputs and used by
     * RetryDialogListener to jump back.
     */
    int firstIncompleteIndex;


    /**
     * Reads the display name and full-version flag from the launching intent, logs an analytics
     * screen view, and builds the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_calculator);
        Intent i = getIntent();
        fullName = i.getStringExtra("fullName");
        isFullVersion = i.getBooleanExtra("mIsUpdate", false);

        items = new ArrayList<>();

        com.google.android.gms.analytics.Tracker t = ((AnalyticApp) getApplication()).getTracker();
        t.setScreenName(fullName);
        t.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(fullName);
        }
        TextView textView = (TextView) findViewById(R.id.button_reset);
        textView.setOnClickListener(new ResetClickListener(this));

        // Both name lists must be set before setupViews, which sizes the state arrays from them.
        optionNames = getOptionNames();
        unitNames = getUnitNames();
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem search = menu.findItem(R.id.action_search);
        search.setOnMenuItemClickListener(new MenuSearchClickListener(this));
        return true;
    }

    @Override
    public void onBackPressed() {
        // The "switchFragment" tag is the one MenuSearchClickListener gives the board list. While
        // it is showing, Back removes it and shows the action bar it hid, instead of leaving the
        // calculator.
        Fragment fragment = getFragmentManager().findFragmentByTag("switchFragment");
        if (fragment != null) {
            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            assert actionBar != null;
            actionBar.show();
            getFragmentManager().beginTransaction().remove(fragment).commit();
        } else {
            super.onBackPressed();
        }
    }

    protected abstract String[] getUnitNames();

    protected abstract String[] getOptionNames();

    /**
     * Registration order here fixes the registry indexes: option views first, then unit views,
     * then the result layout, then the reference block.
     */
    protected void setupViews() {
        registry = new ViewRegistry(this);
        scrollContainer = (LinearLayout) findViewById(R.id.scroll_container);
        numberPad = (FrameLayout) findViewById(R.id.numberPad);
        unitLayout = (LinearLayout) findViewById(R.id.unitGropLayout);
        NumberItemView item;
        SelectView option;
        if (optionNames != null) {
            // -1 marks an unanswered question; validateInputs and scrollToNextItem test for values
            // below 0 or above -1.
            selectedOptions = new int[optionNames.length];
            for (int i = 0; i < optionNames.length; i++) {
                selectedOptions[i] = -1;
            }
            for (String name : optionNames) {
                option = createOptionItem(name);
                registry.register(option, name);
            }
        }

        if (unitNames != null) {
            // Allocated before createUnitItem runs, because createUnitItem writes each item's
            // stored unit index into it.
            unitIndexes = new int[unitNames.length];
            itemNameView = (TextView) findViewById(R.id.itemName);
            itemValueView = (TextView) findViewById(R.id.itemValue);
            values = new double[unitNames.length];
            for (String name : unitNames) {
                item = createUnitItem(name);
                registry.register(item, name);
            }
            // -1 marks an unentered value. onClick treats values of 0 or less as empty, and
            // validateInputs treats values below 0 as incomplete.
            for (int i = 0; i < unitNames.length; i++) {
                values[i] = -1;
            }
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout result = new LinearLayout(this);
        result.setLayoutParams(lp);
        result.setOrientation(LinearLayout.VERTICAL);
        // Hidden until validateInputs succeeds; computeScore and addResultRow fill it.
        registry.register(result, "result");
        result.setVisibility(View.GONE);

        ReferenceView reference = new ReferenceView(this);
        registry.register(reference, "reference");

        // The reference text is a string resource named after the concrete subclass's simple name,
        // with entries separated by "##"; each entry becomes its own HTML TextView.
        String[] references = getString(getResources().getIdentifier(getClass().getSimpleName(), "string", getPackageName()))
                .split("##");
        for (String element: references) {
            addReferenceText(element);
        }
        reference.setVisibility(View.GONE);

        // With only numeric items, registry index 0 is the first unit view, so the keypad opens on
        // it at once.
        if (optionNames == null && unitNames != null) {
            onClick(registry.getViewAt(0));
        }
    }

    /**
     * Renders one reference entry as HTML, using the flagged fromHtml on API 24+.
     * LinkMovementMethod makes its links tappable.
     */
    public void addReferenceText(String str) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView ref = (TextView) inflater.inflate(R.layout.reference_layout_calculator, null);
        ((ReferenceView) registry.findView("reference")).referenceContainer.addView(ref);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ref.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
        } else {
            ref.setText(Html.fromHtml(str));
        }
        ref.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Starts the value text at "0" and shows the unit label at the index stored in the "unitSet"
     * preferences (default 0, held in a local variable rather than the field).
     */
    public NumberItemView createUnitItem(String unitName) {
        NumberItemView unitView = new NumberItemView(this);
        unitView.nameText.setText(getItemName(unitName));
        unitView.valueText.setText("0");
        SharedPreferences shared = getSharedPreferences("unitSet", MODE_PRIVATE);
        int savedUnitIndex = shared.getInt(unitName, 0);
        unitView.unitText.setText(getUnitLabels(unitName)[savedUnitIndex]);
        unitIndexes[indexOfItem(unitName)] = savedUnitIndex;
        unitView.setClickable(true);
        unitView.setOnClickListener(this);
        return unitView;
    }

    public SelectView createOptionItem(String name) {
        SelectView option = new SelectView(this);
        option.setFocusable(true);
        String[] options = getOptionArray(name);
        // options[0] is the question title and the rest are the radio answers. styledText keeps
        // the first line flush and indents wrapped lines by twice the text size.
        option.nameText.setText(styledText(options[0], 0, (int) option.nameText.getTextSize() * 2));
        RadioButton radioButton;
        int length = options.length;
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 1);
        for (int i = 1; i < length; i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            radioButton = (RadioButton) inflater.inflate(R.layout.radio_button, null);
            // Each "-" in an answer becomes a tab, and wrapped lines are indented by one text
            // size.
            radioButton.setText(styledText(options[i].replace("-", "\t"), 0, (int) radioButton.getTextSize()));
            option.selectGroup.addView(radioButton, i - 1, lp);
        }
        option.selectGroup.setOnCheckedChangeListener(new UnitRadioCheckListener(this, option));
        return option;
    }

    /**
     * LeadingMarginSpan.Standard(offset, indent) sets the first-line margin to offset and the
     * margin of every later line to indent.
     */
    static SpannableString styledText(String str, int offset, int indent) {
        SpannableString first = new SpannableString(str);
        first.setSpan(new LeadingMarginSpan.Standard(offset, indent), 0, str.length(), 0);
        return first;
    }

    /**
     * Element 4 of the item array names a unit array. Its element 0 holds ";"-separated labels and
     * its element 1 holds ";"-separated factors, with matching positions.
     */
    protected String[] getUnitLabels(String unitName) {
        int id = getResources().getIdentifier(getArrayValues(unitName)[4], "array", getPackageName());
        return getResources().getStringArray(id)[0].split(";");
    }

    protected String[] getUnitFactors(String unitName) {
        int id = getResources().getIdentifier(getArrayValues(unitName)[4], "array", getPackageName());
        return getResources().getStringArray(id)[1].split(";");
    }

    /**
     * Layout of a unit-item array as used here: [0] display name, [1] minimum, [2] maximum, [4]
     * unit array name.
     */
    protected String[] getArrayValues(String unitName) {
        int id = getResources().getIdentifier(unitName, "array", getPackageName());
        return getResources().getStringArray(id);
    }

    protected String getItemName(String unitName) {
        return getArrayValues(unitName)[0];
    }

    protected String[] getOptionArray(String name) {
        int id = getResources().getIdentifier(name, "array", getPackageName());
        return getResources().getStringArray(id);
    }

    /**
     * Advances from a registry index. An answered question is skipped by recursion, an unanswered
     * one is scrolled into view, a unit item goes through onClick, and any other view (the result
     * layout) ends input and triggers validation.
     */
    void scrollToNextItem(int currentIndex) {
        View v = registry.getViewAt(currentIndex);
        final int distance;
        int toY;
        if (v instanceof SelectView) {
            final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
            distance = scrollView.getHeight();
            // Aligns the view's bottom 150 px above the viewport bottom, but never past its top.
            // Example: Y 1200, height 300, viewport 1000 gives 650; Y 100, height 1000 gives 250,
            // which is capped to 100 so the top stays visible.
            toY = (int) (v.getY() + v.getHeight() - (distance) + 150);
            if (toY > v.getY()) {
                toY = (int) v.getY();
            }

            if (selectedOptions[currentIndex] > -1) {
                scrollToNextItem(currentIndex + 1);
            } else {
                ObjectAnimator.ofInt(scrollView, "scrollY", toY).setDuration(500).start();
                // Reopening a question hides any earlier result, since it may change.
                hideResult();
            }
        } else if (v instanceof NumberItemView) {
            // With clickable false, onClick opens the keypad only if this item has no value yet;
            // otherwise it moves on to the next item.
            clickable = false;
            onClick(v);
        } else if (v instanceof com.google.android.gms.ads.AdView) {
            scrollToNextItem(currentIndex + 1);
        } else {
            validateInputs();
        }
    }

    private void validateInputs() {
        // Undoes the upward shift that onClick may have applied for the keypad.
        findViewById(R.id.scroll_view).setY(0);
        numberPad.setVisibility(View.INVISIBLE);
        int incompleteItems = 0;
        firstIncompleteIndex = -1;
        // check incomplete entries
        if (optionNames != null) {
            for (int i = 0; i < selectedOptions.length; i++) {
                if (selectedOptions[i] < 0) {
                    if (firstIncompleteIndex == -1) firstIncompleteIndex = i;
                    incompleteItems++;
                }
            }
        }

        if (unitNames != null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] < 0) {
                    if (firstIncompleteIndex == -1) {
                        if (optionNames != null) {
                            // Unit views sit after all option views in the registry, so the offset
                            // converts a values index into a registry index.
                            firstIncompleteIndex = i + optionNames.length;
                        } else {
                            firstIncompleteIndex = i;
                        }
                    }
                    incompleteItems++;
                }

            }
        }

        // show incomplete or compute result
        if (firstIncompleteIndex > -1) {
            // The title appends the count of missing items, and OK scrolls back to the first one.
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.incomplete_item) + incompleteItems);
            builder.setMessage(R.string.fill_all);
            builder.setPositiveButton("OK", new RetryDialogListener(this));
            builder.show();
        } else {
            // Clears rows from an earlier calculation before computeScore adds new ones.
            LinearLayout result = (LinearLayout) registry.findView("result");
            result.removeAllViews();
            result.setVisibility(View.VISIBLE);
            registry.findView("reference").setVisibility(View.VISIBLE);
            computeScore();
            scrollToResult();
        }
    }

    /**
     * Sums the leading character of each chosen answer. A letter counts 0 and a digit counts its
     * value, so answers starting "2" and "A" give 2.
     */
    protected void computeScore() {
        score = 0;
        for (int i = 0; i < optionNames.length; i++) {
            char c = getOptionArray(optionNames[i])[selectedOptions[i]].charAt(0);
            score = score + (Character.isLetter(c) ? 0 : Integer.parseInt(String.valueOf(c)));
        }
        addResultRow(getString(R.string.score), score + "");
    }

    protected void addResultRow(String label, String content) {
        ResultView rowView = new ResultView(this);
        rowView.nameText.setText(label);
        rowView.contentText.setText(content);
        ((LinearLayout)registry.findView("result")).addView(rowView);
    }

    public void scrollToResult() {
        LinearLayout result = (LinearLayout) registry.findView("result");
        ViewTreeObserver vto = result.getViewTreeObserver();
        // Scrolling waits for the next layout pass, when the new result rows have real positions.
        vto.addOnGlobalLayoutListener(new ScrollOnLayoutListener(this));
    }

    int indexOfItem(String name) {
        return Arrays.asList(unitNames).indexOf(name);
    }

    /**
     * Called when a keypad entry is confirmed. An accepted value advances to the next item; a
     * rejected one resets the display to "0" and marks the item empty with -1.
     */
    @Override
    public void onSelect(NumberItemView unitView) {
        if (checkRange(unitView)) {
            unitView.valueText.setBackgroundResource(R.drawable.border_background);
            scrollToNextItem(registry.indexOfView(unitView) + 1);
        } else {
            unitView.valueText.setText("0");
            itemValueView.setText("0");
            values[indexOfItem(registry.nameOfView(unitView))] = -1;
        }
    }

    /**
     * Checks the typed number against the item's range as expressed in the selected unit, and
     * stores the value converted to the default unit. With unit index 0, or a single unit, the
     * value is used as typed.
     */
    private boolean checkRange(NumberItemView unitView) {
        boolean inRange = false;
        String name = registry.nameOfView(unitView);
        int index = indexOfItem(name);
        int unitIndex = unitIndexes[index];
        Double value = Double.parseDouble(unitView.valueText.getText().toString());
        String[] valueList = getArrayValues(name);
        Double[] range = new Double[]{Double.parseDouble(valueList[1]), Double.parseDouble(valueList[2])};
        Double convertedValue;
        if (getUnitLabels(name).length != 1 && unitIndex != 0) {
            // Temperature items convert the non-default unit with (v − 32) × 5/9 and use a fixed
            // 68–122 range for the typed value, so 98.6 is accepted and stored as 37.0.
            if (valueList[4].contains("u_temperature")) {
                convertedValue = (value - 32) * 5.0 / 9.0;
                range[0] = 68.0;
                range[1] = 122.0;
            } else {
                // For other units, the stored value is value × factor and the range is divided by
                // factor. Example: range 10–20 and factor 2 allow 5–10 as typed, and 7 is stored
                // as 14.
                Double factor = Double.valueOf(getUnitFactors(name)[unitIndex]);
                convertedValue = value * factor;
                range[0] /= factor;
                range[1] /= factor;
            }
        } else {
            convertedValue = value;
        }
        if (value >= range[0] && value <= range[1]) {
            this.values[index] = convertedValue;
            inRange = true;
        } else {
            // The message shows the range to one decimal in the selected unit, such as "5.0~10.0".
            showToast(getString(R.string.out_range) + getItemName(name)
                    + ": " + String.format(Locale.ENGLISH, "%.1f", range[0]) + "~" + String.format(Locale.ENGLISH, "%.1f", range[1])
                    + getUnitLabels(name)[unitIndex]);
        }
        return inRange;
    }

    /**
     * Abandons editing by restoring the text and unit captured in showNumberPad, hiding the keypad
     * and resetting the scroll view shift.
     */
    @Override
    public void onDeselect(NumberItemView unitView) {
        unitView.valueText.setText(savedValue);
        String name = registry.nameOfView(unitView);
        unitView.unitText.setText(getUnitLabels(name)[savedUnitIndex]);
        unitIndexes[indexOfItem(name)] = savedUnitIndex;
        numberPad.setVisibility(View.INVISIBLE);
        findViewById(R.id.scroll_view).setY(0);
        unitView.valueText.setBackgroundResource(R.drawable.border_background);
    }

    void hideResult() {
        View result = registry.findView("result");
        if (result.getVisibility() == View.VISIBLE) {
            result.setVisibility(View.GONE);
            registry.findView("reference").setVisibility(View.GONE);
        }
    }

    /**
     * Prepares the keypad for one unit view. It snapshots the current text and unit for
     * onDeselect, rebuilds the unit chips with the selected one highlighted, and rebinds every key
     * to this view.
     */
    private void showNumberPad(NumberItemView unitView) {
        final String name = registry.nameOfView(unitView);
        itemNameView.setText(getItemName(name));
        itemValueView.setText("0");
        // Taken before the text is zeroed below, so onDeselect can bring back the previous entry.
        savedValue = unitView.valueText.getText().toString();
        savedUnitIndex = unitIndexes[indexOfItem(name)];
        unitView.valueText.setText("0");
        unitLayout.removeAllViews();
        String[] unitLabels = getUnitLabels(name);
        TextView unitLabel;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(15, 15, 3, 5);
        for (int i = 0; i < unitLabels.length; i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            unitLabel = (TextView) inflater.inflate(R.layout.unit_text, null);
            unitLabel.setText(unitLabels[i]);
            unitLabel.setLayoutParams(lp);
            unitLayout.addView(unitLabel);
            unitLabel.setClickable(true);
            unitLabel.setOnClickListener(new UnitClickListener(this, name));
            if (i == unitIndexes[indexOfItem(name)]) {
                unitLabel.setBackgroundColor(0xffffa14e);
                unitLabel.setTextColor(0xffffffff);
            } else {
                unitLabel.setBackgroundColor(0);
                unitLabel.setTextColor(0xff888888);
            }
        }

        int[] idList = new int[]{R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
                R.id.btn8, R.id.btn9};
        for (int id : idList) {
            ((Button) findViewById(id)).setOnClickListener(new KeypadListener(this, unitView, 0));
        }
        ((Button) findViewById(R.id.btnBack)).setOnClickListener(new KeypadListener(this, unitView, 1));
        ((Button) findViewById(R.id.btnEnt)).setOnClickListener(new KeypadListener(this, unitView, 2));
        ((Button) findViewById(R.id.btnC)).setOnClickListener(new KeypadListener(this, unitView, 3));
        ((Button) findViewById(R.id.btnPoint)).setOnClickListener(new KeypadListener(this, unitView, 4));
        ((Button) findViewById(R.id.btnEsc)).setOnClickListener(new KeypadListener(this, unitView, 5));
        // A tap on the keypad background uses the same code as the Ent button.
        numberPad.setOnClickListener(new KeypadListener(this, unitView, 2));
    }

    /**
     * Board names containing "info" are ignored. Any other board starts that activity with its
     * display name and the full-version flag, then this screen finishes.
     */
    @Override
    public void onBoardSelected(String className, CriteriaList cl) {
        if (className.contains("info")) {
            return;
        }
        String fullClassName = "tw.com.pelvonor.medicalcalculator.board." + className;
        Intent intent = new Intent();
        intent.putExtra("fullName", cl.findValue(className));
        intent.putExtra("mIsUpdate", isFullVersion);
        intent.setClassName(this.getApplicationContext(), fullClassName);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onClick(View unitView) {
        int index = indexOfItem(registry.nameOfView(unitView));
        // Opens the keypad when tapped directly (clickable true) or when the item is still empty.
        // An automatic visit to a filled item skips ahead instead.
        if (clickable || values[index] <= 0) {
            clickable = true;
            numberPad.setVisibility(View.VISIBLE);
            showNumberPad((NumberItemView) unitView);
            ((NumberItemView) unitView).valueText.setBackgroundResource(R.drawable.border_background_active);

            int keypadHeight = numberPad.getChildAt(0).getHeight();
            View scrollView = findViewById(R.id.scroll_view);
            // Scrolls so the item's bottom meets the keypad's top. Example: Y 800, height 100,
            // viewport 1000, keypad 400 gives 900 − 600 = 300.
            int toY = (int) (unitView.getY() + unitView.getHeight() - (scrollView.getHeight() - keypadHeight));
            ObjectAnimator.ofInt(findViewById(R.id.scroll_view), "scrollY", toY).setDuration(500).start();
            float spaceBelowUnitView = scrollContainer.getHeight() - unitView.getY() - unitView.getHeight();
            Log.d("contH/padH/vY/vH/space", scrollContainer.getHeight() + "/" + keypadHeight +
                    "/" + unitView.getY() + "/" + unitView.getHeight() + "/" + spaceBelowUnitView);
            // If the content below the item is shorter than the keypad, the whole scroll view
            // slides up by the shortfall. Example: space 100 and keypad 400 move y to −300;
            // validateInputs and onDeselect reset y to 0.
            if (keypadHeight > spaceBelowUnitView) {
                float objectY = scrollView.getY();
                ObjectAnimator oa = ObjectAnimator.ofFloat(scrollView, "y", objectY, spaceBelowUnitView - keypadHeight);
                oa.setDuration(300);
                oa.start();
            }
        } else {
            scrollToNextItem(registry.indexOfView(unitView) + 1);
            clickable = true;
        }
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    protected String getSelectedOption(int index) {
        return getOptionArray(optionNames[index])[selectedOptions[index]];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to super only when billing exists and billing.handleActivityResult returns
        // false.
        if (billing != null && !billing.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns to MainActivity, reusing an existing instance through CLEAR_TOP|SINGLE_TOP, and
     * passes along the full-version flag that PurchaseFinishedListener just set.
     */
    public void restartActivity() {
        Intent i = new Intent();
        i.setClass(this, MainActivity.class);
        i.putExtra("mIsUpdate", isFullVersion);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }

    // in app billing
    BillingHelper.OnPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);

    /**
     * Creates the billing helper and starts setup; on success, BillingSetupListener calls
     * launchPurchase.
     */
    void initBilling() {
        String mBase64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        billing = new BillingHelper(this, mBase64EncodedPublicKey);
        billing.enableDebugLogging(true);
        billing.startSetup(new BillingSetupListener(this));
    }

    /**
     * Buys the "update_full" product. Request code 10001 returns through onActivityResult to
     * billing.handleActivityResult, and the outcome reaches PurchaseFinishedListener.
     */
    final void launchPurchase() {
        billing.launchPurchaseFlow(this, "update_full", 10001, purchaseListener, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billing != null) {
            try {
                billing.dispose();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Clearing the field lets the billing listeners detect that the screen has gone, because
        // they check for null.
        billing = null;
    }
}
