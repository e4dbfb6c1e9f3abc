/*
 * Keeps one analytics tracker per application. getTracker builds it from the tracking ID on the
 * first call and returns that same instance on every later call.
 */
package tw.com.pelvonor.medicalcalculator;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Holds the one analytics tracker that every screen reports to.
 */
public class AnalyticApp extends Application {
    private static final String TRACKING_ID = "UA-00000000-1";
    private Tracker tracker;

    /**
     * Synchronized so that two threads making the first call at the same time cannot each create a
     * tracker.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return tracker;
    }
}
