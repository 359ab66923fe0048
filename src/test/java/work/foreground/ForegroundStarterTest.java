/*
 * Robolectric tests of ForegroundStarter and DispatchTask, run against WorkManager's
 * SystemForegroundService. service creates WorkManager on first use with a SynchronousExecutor and
 * then builds the service. typeAt runs ForegroundStarter under a given SDK level and reports the
 * foreground type the service ended with. The other tests run DispatchTask with a ServiceHolder,
 * the service itself and a CalendarHolder.
 */
package work.foreground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.pm.ServiceInfo;
import android.os.*;
import androidx.recyclerview.widget.*;
import androidx.work.*;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.impl.utils.SynchronousExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import work.core.ServiceHolder;
import callbacks.NotificationCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForegroundStarterTest {
    final Application ctx = RuntimeEnvironment.getApplication();

    SystemForegroundService service() {
        // WorkManager.initialize throws when called a second time, so it runs only while no
        // instance exists.
        if (WorkManagerImpl.getInstance() == null) {
            WorkManager.initialize(ctx, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        }
        return Robolectric.buildService(SystemForegroundService.class).create().get();
    }

    int typeAt(int sdk, int ftype) {
        SystemForegroundService service = service();
        // SDK_INT is replaced by reflection for the run and restored in finally, even when run
        // throws, so later code sees the real level.
        int saved = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        try {
            new ForegroundStarter(service, 5, new Notification(), ftype).run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", saved);
        }
        // At every level tested, the starter must have put the service in the foreground with
        // notification id 5.
        assertEquals(5, shadowOf(service).getLastForegroundNotificationId());
        return service.getForegroundServiceType();
    }

    @Test
    public void typeGoesOnlyFromApi29() {
        int type = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC;
        // Below API 29 the type is dropped and the service reports 0; from 29 on it is passed
        // through.
        assertEquals(0, typeAt(28, type));
        assertEquals(type, typeAt(29, type));
        assertEquals(type, typeAt(31, type));
    }

    @Test
    public void tasksCancelNotifications() {
        SystemForegroundService service = service();
        NotificationManager manager = ctx.getSystemService(NotificationManager.class);
        manager.notify(1, new Notification());
        manager.notify(2, new Notification());
        ServiceHolder holder = new ServiceHolder();
        // The first dispatch runs while the holder has no callback and must not fail. After the
        // callback is set to the service's cancelNotification, the remaining runs must leave no
        // notification once the main looper is idle.
        new DispatchTask(2, 1, holder).run();
        holder.callback = (NotificationCallback) service::cancelNotification;
        new DispatchTask(1, 0, service).run();
        new DispatchTask(2, 1, holder).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void calendarTaskScrollsUnlessSuppressed() {
        CalendarHolder calendar = new CalendarHolder();
        calendar.recyclerView = new RecyclerView(ctx);
        // The first run, with no layout manager set, must not fail. With layout suppressed no
        // smooth scroll starts, and once layout is unsuppressed the same task starts one.
        new DispatchTask(3, 3, calendar).run();
        LinearLayoutManager layout = new LinearLayoutManager(ctx);
        calendar.recyclerView.setLayoutManager(layout);
        calendar.recyclerView.suppressLayout(true);
        new DispatchTask(3, 3, calendar).run();
        assertFalse(layout.isSmoothScrolling());
        calendar.recyclerView.suppressLayout(false);
        new DispatchTask(3, 3, calendar).run();
        assertTrue(layout.isSmoothScrolling());
    }
}
