package tw.com.pelvonor.medicalcalculator;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

/**
 * Asks for a date and hands it to the activity, which must implement DatePickerListener.
 */
public class DatePickerFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_picker, container, false);
        view.findViewById(R.id.date_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        DatePicker picker = (DatePicker) getView().findViewById(R.id.date_picker);
        ((DatePickerListener) getActivity()).onDateSet(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
    }

    public interface DatePickerListener {
        /**
         * The month is zero-based, as in Calendar.
         */
        void onDateSet(int year, int month, int day);
    }
}
