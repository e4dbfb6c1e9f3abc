/*
 * Starts the app's launcher activity under Robolectric, prints the title and the name of every row
 * in the main list, and expects one row on a fresh start. The launch Intent from the package
 * manager gives the class to load, and setup() takes the activity through create, start and
 * resume.
 */
package tw.com.pelvonor.medicalcalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the launcher activity that the manifest names, as the host does, and prints the rows of
 * its main screen. The README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherListsItsRows() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is loaded by name, so the test follows whatever activity the manifest marks
        // as the launcher.
        Class<? extends Activity> launcher = (Class<? extends Activity>)
                Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work queued on the main looper, so the RecyclerView has laid out its rows
        // before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.main_list);
        System.out.println(activity.getTitle());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.main_item_name)).getText());
        }
        // A fresh start must show exactly one row, whose name is the favoriteDefaultItem string.
        assertEquals(1, list.getChildCount());
        assertEquals(activity.getString(R.string.favoriteDefaultItem),
                ((TextView) list.getChildAt(0).findViewById(R.id.main_item_name)).getText().toString());
    }
}
