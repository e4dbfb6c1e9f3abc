package tw.com.pelvonor.medicalcalculator.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tw.com.pelvonor.medicalcalculator.R;

/**
 * Uses a board screen as a person would: opens it as the main screen does, taps radio buttons,
 * types on the keypad, ticks boxes and reads the result rows.
 */
public class BoardDriver {
    public final Activity activity;

    private BoardDriver(Activity activity) {
        this.activity = activity;
    }

    /** Opens the board with the extras that MainActivity.openBoard gives it. */
    public static BoardDriver open(String boardKey, boolean fullVersion) {
        String[] keys = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.board_index);
        String[] labels = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.board_full);
        Intent intent = new Intent();
        intent.putExtra("fullName", labels[Arrays.asList(keys).indexOf(boardKey)]);
        intent.putExtra("mIsUpdate", fullVersion);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> board = (Class<? extends Activity>)
                    Class.forName("tw.com.pelvonor.medicalcalculator.board." + boardKey);
            BoardDriver driver = new BoardDriver(Robolectric.buildActivity(board, intent).setup().get());
            driver.idle();
            return driver;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static BoardDriver open(String boardKey) {
        return open(boardKey, false);
    }

    /**
     * Opens a board and takes the steps, separated by spaces: KEY=n taps choice n, KEY:v types v
     * (KEY:v@u in unit u), KEY+a,b ticks boxes a and b, OK presses the button.
     */
    public static BoardDriver answer(String boardKey, String steps) {
        BoardDriver d = open(boardKey);
        for (String step : steps.split(" ")) {
            String[] kv = step.split("[=:@+]");
            if (step.equals("OK")) {
                d.pressButton();
            } else if (step.contains("+")) {
                for (String box : kv[1].split(",")) {
                    d.tick(kv[0], Integer.parseInt(box));
                }
            } else if (step.contains("=")) {
                d.choose(kv[0], Integer.parseInt(kv[1]));
            } else {
                d.enter(kv[0], kv[1], kv.length > 2 ? Integer.parseInt(kv[2]) : -1);
            }
        }
        return d;
    }

    public BaseCalculatorActivity calculator() {
        return (BaseCalculatorActivity) activity;
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps choice {@code item} (1-based, as selectedOptions counts) of an option. */
    public BoardDriver choose(String optionKey, int item) {
        SelectView option = (SelectView) calculator().registry.findView(optionKey);
        option.selectGroup.getChildAt(item - 1).performClick();
        idle();
        return this;
    }

    /** Taps a numeric item, types the value on the keypad in the first unit and presses Enter. */
    public BoardDriver enter(String unitKey, String value) {
        return enter(unitKey, value, -1);
    }

    /** As enter, after choosing unit {@code unitIndex} of the item's unit group (-1: keep it). */
    public BoardDriver enter(String unitKey, String value, int unitIndex) {
        calculator().registry.findView(unitKey).performClick();
        idle();
        if (unitIndex >= 0) {
            calculator().unitLayout.getChildAt(unitIndex).performClick();
        }
        type(value);
        activity.findViewById(R.id.btnEnt).performClick();
        idle();
        return this;
    }

    /** Taps the keypad keys for each character. */
    public void type(String keys) {
        int[] digits = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
                R.id.btn8, R.id.btn9};
        for (char c : keys.toCharArray()) {
            activity.findViewById(c == '.' ? R.id.btnPoint : digits[c - '0']).performClick();
        }
    }

    /** Ticks the given boxes (0-based) of a criteria group. */
    public BoardDriver tick(String criteriaKey, int... boxes) {
        CheckboxGroup group = (CheckboxGroup) ((CalculatorActivity) activity).container
                .findViewWithTag(criteriaKey).findViewById(R.id.checkGroup);
        for (int box : boxes) {
            ((CheckBox) group.getChildAt(box)).performClick();
        }
        idle();
        return this;
    }

    /** Presses the button under the list (OK on criteria boards, Reset on the others). */
    public BoardDriver pressButton() {
        activity.findViewById(R.id.button_reset).performClick();
        idle();
        return this;
    }

    /** The visible result rows, each as {name, content}. */
    public List<String[]> results() {
        LinearLayout result;
        if (activity instanceof CalculatorActivity) {
            result = (LinearLayout) ((CalculatorActivity) activity).container.findViewWithTag("result");
        } else {
            result = (LinearLayout) calculator().registry.findView("result");
        }
        List<String[]> rows = new ArrayList<>();
        if (result.getVisibility() != View.VISIBLE) {
            return rows;
        }
        for (int i = 0; i < result.getChildCount(); i++) {
            ResultView row = (ResultView) result.getChildAt(i);
            rows.add(new String[]{row.nameText.getText().toString(), row.contentText.getText().toString()});
        }
        return rows;
    }

    /** The content of the first visible result row whose name starts with {@code name}. */
    public String result(String name) {
        for (String[] row : results()) {
            if (row[0].startsWith(name)) {
                return row[1];
            }
        }
        throw new AssertionError("no result row " + name + " in " + describe());
    }

    public String describe() {
        StringBuilder b = new StringBuilder();
        for (String[] row : results()) {
            b.append(row[0]).append(" = ").append(row[1]).append("; ");
        }
        return b.toString();
    }

    /** The text of a string resource, for row names. */
    public String string(int id) {
        return activity.getString(id);
    }

    /** The reference texts that the screen shows under the result. */
    public List<String> references() {
        View holder = activity instanceof CalculatorActivity
                ? ((CalculatorActivity) activity).container.findViewWithTag("reference")
                : calculator().registry.findView("reference");
        List<String> texts = new ArrayList<>();
        if (holder.getVisibility() == View.VISIBLE) {
            LinearLayout container = ((ReferenceView) holder).referenceContainer;
            for (int i = 0; i < container.getChildCount(); i++) {
                texts.add(((TextView) container.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }
}
