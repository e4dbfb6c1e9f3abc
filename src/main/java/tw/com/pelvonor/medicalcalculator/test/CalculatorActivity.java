/*
 * Builds a generic scoring-calculator screen. onCreate reads the title from the launching Intent,
 * reports the screen to Analytics and wires the OK button to ShowResultClickListener.
 * buildCriteriaViews then adds one criteria row per key from getCriteriaKeys, followed by a hidden
 * result layout and a hidden ReferenceView. Later code finds these views again by their tags
 * ("result", "reference" and each criterion key), so those tags must stay unique inside container.
 * Checkbox changes arrive in onBoxChecked, which records them and hides stale results; showResult
 * rebuilds the result rows from values and scrolls to them.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import tw.com.pelvonor.medicalcalculator.AnalyticApp;
import tw.com.pelvonor.medicalcalculator.R;

abstract public class CalculatorActivity extends android.support.v7.app.AppCompatActivity implements
        CheckboxGroup.OnBoxCheckedListener {

    protected String title; //title of the activity
    protected LinearLayout container; //the layout that holds the criteria, the result layout and the reference layout
    protected String[] criteriaKeys; //keys of all criteria
    /**
     * selections[i] collects the score digits of the checked boxes of criteriaKeys[i]: they are
     * appended on check and removed on uncheck.
     */
    protected String[] selections;
    /**
     * values[i] holds the last checkbox position reported for criteriaKeys[i]; it starts at 0 and
     * is what the default addResultRows prints.
     */
    protected int[] values;
    /**
     * Read from the "mIsUpdate" extra and false when that extra is absent.
     */
    boolean isUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_calculator);

        Intent intent = getIntent();
        title = intent.getStringExtra("fullName");
        isUpdate = intent.getBooleanExtra("mIsUpdate", false);

        //send screen name to google analytics
        com.google.android.gms.analytics.Tracker t = ((AnalyticApp) getApplication()).getTracker();
        t.setScreenName(title);
        t.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

        //set the actionBar's title
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }

        //set button that calculates scores and makes reference show
        TextView button = (TextView) findViewById(R.id.button_reset);
        button.setText(getString(R.string.ok));
        button.setOnClickListener(new ShowResultClickListener(this));

        // Must be set before buildCriteriaViews, which sizes selections and values from it.
        criteriaKeys = getCriteriaKeys();
        buildCriteriaViews();
    }

    protected void buildCriteriaViews() {
        container = (LinearLayout) findViewById(R.id.scroll_container);
        // Both arrays are indexed in the same order as criteriaKeys.
        selections = new String[criteriaKeys.length];
        values = new int[criteriaKeys.length];
        for (String criterionKey : criteriaKeys) {
            addCriteriaItem(criterionKey);
        }

        //setup result layout
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout resultLayout = new LinearLayout(this);
        resultLayout.setLayoutParams(params);
        resultLayout.setOrientation(LinearLayout.VERTICAL);
        resultLayout.setTag("result");
        resultLayout.setVisibility(View.GONE);
        container.addView(resultLayout);

        //setup reference
        ReferenceView referenceView = new ReferenceView(this);
        // The tag must be set before addReference runs, because addReference finds this view by
        // it.
        referenceView.setTag("reference");
        container.addView(referenceView);
        // References come from a string resource named exactly after the concrete subclass's
        // simple name, so each subclass needs one; "##" splits it into separate references, each
        // shown in its own TextView.
        String string = getString(getResources().getIdentifier(getClass().getSimpleName(), "string",
                getPackageName()));
        String[] splitRef = string.split("##");
        for (String ref : splitRef)
            addReference(ref);
        referenceView.setVisibility(View.GONE);
    }

    public void addReference(String ref) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView textView = (TextView) inflater.inflate(R.layout.reference_layout_calculator, null);
        LinearLayout referenceContainer = ((ReferenceView) container.findViewWithTag("reference")).referenceContainer;
        referenceContainer.addView(textView);
        // The flags overload of fromHtml exists from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            textView.setText(Html.fromHtml(ref, Html.FROM_HTML_MODE_LEGACY));
        else
            textView.setText(Html.fromHtml(ref));

        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void addCriteriaItem(String key) {
        View criteriaItem = LayoutInflater.from(this).inflate(R.layout.item_criteria, null);
        CheckboxGroup checkboxGroup = (CheckboxGroup) criteriaItem.findViewById(R.id.checkGroup);
        // The group carries the key as its tag so onBoxChecked can map a group back to its index.
        criteriaItem.setTag(key);
        checkboxGroup.setTag(key);

        // The first array element is the criterion heading and the rest are box labels; for
        // example {"Age","<45",">=45"} gives the heading "Age" and two boxes.
        String[] boxes = loadOptions(key);
        TextView textView = ((TextView) criteriaItem.findViewById(R.id.textCriteriaName));
        textView.setText(boxes[0]);
        checkboxGroup.setBoxText(Arrays.copyOfRange(boxes, 1, boxes.length));

        container.addView(criteriaItem);
    }

    abstract protected String[] getCriteriaKeys();

    protected String[] loadOptions(String key) {
        // key must name a string-array resource in this package.
        int res = getResources().getIdentifier(key, "array", getPackageName());
        return getResources().getStringArray(res);
    }

    // show the result layout and reference layout.
    // the reference is already in the main linear layout, we just changed its visibility.
    //then scroll the scroll view to the result
    final void showResult() {
        View scrollView = findViewById(R.id.scroll_view);
        scrollView.setY(0);
        View resultView = container.findViewWithTag("result");

        ((LinearLayout) resultView).removeAllViews(); //remove previous results
        resultView.setVisibility(View.VISIBLE);

        View referenceView = container.findViewWithTag("reference");
        referenceView.setVisibility(View.VISIBLE);

        // Rows are added before scrolling so the next layout pass measures them.
        addResultRows();

        scrollToResult();
    }

    protected void addResultRows() {
        for (int i = 0; i < criteriaKeys.length; ++i) {
            String[] checkBoxes = loadOptions(criteriaKeys[i]);
            // The default row shows the criterion heading and its recorded position; subclasses
            // override this to show real scores.
            addResultRow(checkBoxes[0], String.valueOf(values[i]));
        }
    }

    protected void addResultRow(String name, String content) {
        ResultView rowView = new ResultView(this);
        rowView.nameText.setText(name);
        rowView.contentText.setText(content);
        ((LinearLayout) container.findViewWithTag("result")).addView(rowView);
    }

    public void scrollToResult() {
        View result = container.findViewWithTag("result");
        final ViewTreeObserver observer = result.getViewTreeObserver();
        // The scroll waits for a global layout because new rows have no height until they are
        // measured; the listener removes itself after one run.
        observer.addOnGlobalLayoutListener(new ScrollToResultListener(this));
    }

    //if the result layout is already on, the hide the result layout and reference
    void hideResult() {
        View result = container.findViewWithTag("result");
        if (result.getVisibility() == View.VISIBLE) {
            result.setVisibility(View.GONE);
            View referenceView = container.findViewWithTag("reference");
            referenceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBoxChecked(CheckboxGroup group, boolean isChecked, int score, int position) {
        hideResult(); //if any checkbox value is changed, we need to calculate again
        // i ends at the index of the first key that contains the group's tag.
        int i = 0;
        for (String key : criteriaKeys) {
            if (key.contains((String) group.getTag()))
                break;
            else
                ++i;
        }
        values[i] = position;
        if (isChecked) {
            // For example, checking scores 2 then 3 gives "23"; unchecking 2 removes every "2"
            // character from the string.
            selections[i] += String.valueOf(score);
        } else {
            selections[i] = selections[i].replace(String.valueOf(score), "");
        }
    }
}
