/*
 * Supplies the about page as a fragment: onCreateView inflates fragment_about without attaching
 * it, because the fragment manager adds the returned view to its container itself.
 */
package tw.com.pelvonor.medicalcalculator;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the about text over the main screen.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
}
