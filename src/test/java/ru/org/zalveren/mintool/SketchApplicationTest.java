/*
 * Checks the crash path end to end: the application's default uncaught-exception handler must
 * schedule an alarm that opens DebugActivity with the whole stack trace, and then end the process.
 * A temporary security manager turns that exit into an exception so the test JVM survives. The
 * stored intent is then replayed into DebugActivity to check what it displays.
 */
package ru.org.zalveren.mintool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ScrollView;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SketchApplicationTest {

	/**
	 * A private subclass lets the catch below swallow only the blocked exit and no other
	 * SecurityException; it has to be unchecked because checkExit cannot throw checked exceptions.
	 */
	private static class ExitBlocked extends SecurityException {
	}

	@Test
	@SuppressWarnings("removal")
	public void crashOpensDebugScreenWithWholeTrace() {
		Application app = RuntimeEnvironment.getApplication();
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Allows every other check, including restoring the old manager in finally.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitBlocked();
			}
		});
		try {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
					new IllegalStateException("outer", new IllegalArgumentException("inner")));
			// Reached only if the handler returns without calling exit.
			fail("the handler must end the process");
		} catch (ExitBlocked expected) {
		} finally {
			System.setSecurityManager(old);
		}

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// The alarm's PendingIntent keeps the intent it was built from, so its target and extras
		// can be read back.
		Intent intent = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(DebugActivity.class.getName(), intent.getComponent().getClassName());
		String error = intent.getStringExtra("error");
		// Both messages appear only if the trace includes the cause chain.
		assertTrue(error.contains("outer") && error.contains("inner"));

		DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
		// The first child of the content frame is the ScrollView that DebugActivity set as its
		// content view.
		ScrollView scroll = (ScrollView) ((android.view.ViewGroup) debug.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(error, ((TextView) scroll.getChildAt(0)).getText().toString());
	}
}
