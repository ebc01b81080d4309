package com.rennenia.zyczenia;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.rennenia.applib.utils.IabHelper;
import com.rennenia.zyczenia.billing.BillingHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the tests: a fresh app state, an optional fixed date, the start through MainActivity
 * and the screens it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private MockedStatic<Calendar> calendar;
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void resetApp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        IabHelper.resetForTest();
        GooglePlayServicesUtil.setStatusForTest(ConnectionResult.SUCCESS);
        BillingHelper.isQueryInventoryFinished = false;
        Field player = MusicPlayer.class.getDeclaredField("musicPlayer");
        player.setAccessible(true);
        player.set(null, null);
    }

    @After
    public void releaseDate() {
        if (calendar != null)
            calendar.close();
        calendar = null;
    }

    /** Makes Calendar.getInstance() answer the given day (month 1 to 12), at noon. */
    protected void fixDate(int year, int month, int day) {
        releaseDate();
        final Calendar fixed = Calendar.getInstance();
        fixed.clear();
        fixed.set(year, month - 1, day, 12, 0);
        calendar = mockStatic(Calendar.class, CALLS_REAL_METHODS);
        calendar.when(Calendar::getInstance).thenAnswer(invocation -> fixed.clone());
    }

    protected MainActivity startApp() {
        return start(Robolectric.buildActivity(MainActivity.class));
    }

    private <T extends Activity> T start(ActivityController<T> controller) {
        T activity = controller.setup().get();
        controllers.put(activity, controller);
        return activity;
    }

    protected ActivityController<?> controller(Activity activity) {
        return controllers.get(activity);
    }

    /** Comes back to an earlier screen, as when the one above it closes: pauses and resumes it. */
    protected void returnTo(Activity activity) {
        controllers.get(activity).pause().resume();
        idle();
    }

    /** Starts the screen that from last started, checking that it is of the given class. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = start(Robolectric.buildActivity(type, intent));
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
