/*
 * Keeps views and their resource names in two parallel lists in registration order and adds each
 * view to the activity's scroll container. A registry index is therefore also the on-screen
 * position.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewRegistry {
    private BaseCalculatorActivity activity;
    private List<View> views;
    private List<String> names;

    ViewRegistry(BaseCalculatorActivity activity) {
        this.activity = activity;
        views = new ArrayList<>();
        names = new ArrayList<>();
    }

    void register(View view, String name) {
        views.add(view);
        names.add(name);
        // Needs activity.scrollContainer to be set before the first register call; setupViews
        // assigns it before registering anything.
        activity.scrollContainer.addView(view);
    }

    public View findView(String name) {
        // names.indexOf returns the first match, so a duplicate name resolves to the earlier view,
        // and an unknown name makes get(-1) throw.
        return views.get(names.indexOf(name));
    }

    View getViewAt(int index) {
        return views.get(index);
    }

    int indexOfView(View view) {
        return views.indexOf(view);
    }

    String nameOfView(View view) {
        return names.get(indexOfView(view));
    }
}
