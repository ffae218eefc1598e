/*
 * Installs a process-wide handler for uncaught exceptions that hands the stack trace to
 * DebugActivity and ends the process. getStackTrace flattens the throwable and its cause chain
 * into one string for that hand-off.
 */
package ru.org.zalveren.mintool;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SketchApplication extends Application {

	private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

	@Override
	public void onCreate () {
		// Keeps the previous default handler before it is replaced.
		uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		// On a crash, the intent carries the trace under the extra "error" and is scheduled
		// through the alarm service as a one-shot pending intent; then the process is killed.
		Thread.setDefaultUncaughtExceptionHandler (new Thread.UncaughtExceptionHandler (){
				public void uncaughtException(Thread thread, Throwable ex) {
					Intent _intent = new Intent (getApplicationContext(), DebugActivity.class);
							_intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TASK);
							_intent.putExtra ("error", getStackTrace(ex));
							PendingIntent _pendingIntent = PendingIntent.getActivity (getApplicationContext(), 11111, _intent, PendingIntent.FLAG_ONE_SHOT);
							AlarmManager _alarmManager = (AlarmManager) getSystemService (Context.ALARM_SERVICE);
							_alarmManager.set (AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, _pendingIntent);
							android.os.Process.killProcess(android.os.Process.myPid());
							System.exit(2);
							uncaughtExceptionHandler.uncaughtException (thread, ex);
						}
			});
		super.onCreate();
	}
	/**
	 * Prints each throwable in the cause chain into one buffer, following getCause until it
	 * returns null, and returns the collected text.
	 */
	private String getStackTrace (final Throwable e) {
		final StringWriter _sw = new StringWriter();
				final PrintWriter _pw = new PrintWriter(_sw);
				Throwable _t = e;
				while (_t != null){
						_t.printStackTrace (_pw);
						_t = _t.getCause ();
					}
				final String _stacktraceAsString = _sw.toString();
				_pw.close();
				return _stacktraceAsString;
	}
}
