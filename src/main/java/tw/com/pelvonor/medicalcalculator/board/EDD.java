/*
 * Shows a due date, the current gestational age and the chosen start date once the user picks that
 * date. onCreate puts a DatePickerFragment tagged "date" into the calculator root and does not
 * call setupViews. onDateSet stores the date, removes that fragment by its tag, shows the result
 * and reference views, then calls computeScore.
 */
package tw.com.pelvonor.medicalcalculator.board;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.DatePickerFragment;
import tw.com.pelvonor.medicalcalculator.R;
import tw.com.pelvonor.medicalcalculator.test.BaseCalculatorActivity;

/**
 * EDD
 */
public class EDD extends BaseCalculatorActivity implements DatePickerFragment.DatePickerListener {

    /**
     * Null until onDateSet runs. computeScore dereferences it, so computeScore must not run before
     * then.
     */
    private Date lastPeriodDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.calculator_root, new DatePickerFragment(), "date");
        fragmentTransaction.commit();
    }

    @Override
    protected String[] getOptionNames() {
        return null;
    }

    @Override
    protected String[] getUnitNames() {
        return null;
    }

    @Override
    protected void computeScore() {
        Calendar cal = Calendar.getInstance();
        Date currentDate = new Date();
        // Whole days elapsed, truncated toward zero; the divisor is 86,400,000 ms.
        long diff = (currentDate.getTime() - lastPeriodDate.getTime()) / (1000 * 60 * 60 * 24);
        cal.setTime(lastPeriodDate);
        // The due date is always 280 days after the chosen date.
        cal.add(Calendar.DATE, 280);
        Date eddDate = cal.getTime();

        String ap;
        // Only 1 to 300 days are shown as weeks and days; for example, 45 days is 6 weeks 3 days.
        // Anything else, including a future date, shows the outAP text.
        if (diff >= 1 && diff <= 300) {
            long apWeeks = diff / 7;
            long apDays = diff - apWeeks * 7;
            ap = apWeeks + " " + getString(R.string.week) + " " + apDays + " " + getString(R.string.day);
        } else {
            ap = getString(R.string.outAP);
        }

        // A default locale containing "zh" picks a year-month-day pattern; any other locale spells
        // out the month name.
        if (Locale.getDefault().toString().contains("zh")) {
            addResultRow(getString(R.string.EDDs), "" + DateFormat.format("yyyy年MM月dd日", eddDate));
            addResultRow(getString(R.string.APwks), ap);
            addResultRow(getString(R.string.lmp), "" + DateFormat.format("yyyy年MM月dd日", lastPeriodDate));
        } else {
            addResultRow(getString(R.string.EDDs), "" + DateFormat.format("MMMM dd, yyyy", eddDate));
            addResultRow(getString(R.string.APwks), ap);
            addResultRow(getString(R.string.lmp), "" + DateFormat.format("MMMM dd, yyyy", lastPeriodDate));
        }
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, and the time of day stays at the current time taken from
        // getInstance.
        c.set(year, month, day);
        lastPeriodDate = c.getTime();
        FragmentTransaction tran = getFragmentManager().beginTransaction();
        tran.remove(getFragmentManager().findFragmentByTag("date"));
        tran.commit();
        registry.findView("result").setVisibility(View.VISIBLE);
        registry.findView("reference").setVisibility(View.VISIBLE);

        computeScore();
    }
}
