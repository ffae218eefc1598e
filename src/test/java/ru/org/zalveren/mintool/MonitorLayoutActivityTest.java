/*
 * Drives the launcher screen through Robolectric: each test starts it from the package's launch
 * intent, clicks check boxes by index and then reads the result text, the clipboard or the latest
 * toast. The tests treat box index i as bit i of the number shown, so the grid acts as a 25-bit
 * mask whose value is printed in decimal. Each click toggles a box, so the order of clicks within
 * one test matters.
 */
package ru.org.zalveren.mintool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MonitorLayoutActivityTest {

	/**
	 * The index in this array is the bit position the tests assume: 0 is the lowest bit and 24 the
	 * highest.
	 */
	private static final int[] BOXES = {R.id.cb0, R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4, R.id.cb5, R.id.cb6,
			R.id.cb7, R.id.cb8, R.id.cb9, R.id.cb10, R.id.cb11, R.id.cb12, R.id.cb13, R.id.cb14, R.id.cb15,
			R.id.cb16, R.id.cb17, R.id.cb18, R.id.cb19, R.id.cb20, R.id.cb21, R.id.cb22, R.id.cb23, R.id.cb24};

	/** Opens the screen that the manifest names as the launcher. */
	private MonitorLayoutActivity start() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails here if the manifest's launcher entry points at another class.
		assertEquals(MonitorLayoutActivity.class.getName(), launch.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so its views and click
		// listeners are ready.
		return Robolectric.buildActivity(MonitorLayoutActivity.class, launch).setup().get();
	}

	private static void click(MonitorLayoutActivity activity, int... boxes) {
		for (int box : boxes) {
			// Each click toggles the box, so clicking an index twice clears that bit again.
			activity.findViewById(BOXES[box]).performClick();
		}
	}

	private static String result(MonitorLayoutActivity activity) {
		return ((TextView) activity.findViewById(R.id.result)).getText().toString();
	}

	private static void assertNoneChecked(MonitorLayoutActivity activity) {
		for (int box : BOXES) {
			assertFalse(((CheckBox) activity.findViewById(box)).isChecked());
		}
	}

	@Test
	public void startsWithCrashHandlerAndGrid() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof SketchApplication);
		MonitorLayoutActivity activity = start();
		assertEquals("Рисовалка для дисплея", activity.getTitle().toString());
		assertNoneChecked(activity);
		assertEquals("0", result(activity));
	}

	@Test
	public void resultSumsPowersOfTwoOfCheckedBoxes() {
		MonitorLayoutActivity activity = start();
		// Bits 1 and 3 give 2 + 8 = 10.
		click(activity, 1, 3);
		assertEquals("10", result(activity));
		// Unchecks bits 3 and 1 and checks bit 0, which leaves 1.
		click(activity, 3, 1, 0);
		assertEquals("1", result(activity));
		// Clearing bit 0 and setting bit 24 gives 2^24 = 16777216, the largest single bit on the
		// grid.
		click(activity, 0, 24);
		assertEquals("16777216", result(activity));
	}

	@Test
	public void clearUnchecksAllBoxes() {
		MonitorLayoutActivity activity = start();
		click(activity, 2, 7, 20);
		activity.findViewById(R.id.clearic).performClick();
		assertNoneChecked(activity);
		assertEquals("0", result(activity));
		assertEquals("Очищено! ", ShadowToast.getTextOfLatestToast());
		// Resetting the toast record makes the next assertion prove that a second click on an
		// already empty grid still raises a fresh toast.
		ShadowToast.reset();
		activity.findViewById(R.id.clearic).performClick();
		assertEquals("0", result(activity));
		assertEquals("Очищено! ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void copyPutsResultOnClipboard() {
		MonitorLayoutActivity activity = start();
		// Sets the same bits 1 and 3 as the sum test, so the expected value is 10.
		click(activity, 1, 3);
		activity.findViewById(R.id.copyic).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip's first item must hold the decimal text exactly as it is shown.
		assertEquals("10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Скопировано!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void helpers() {
		MonitorLayoutActivity activity = start();
		ListView list = new ListView(activity);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		// Unchecking position 0 leaves only position 2, which the helper returns as a double
		// inside a list.
		list.setItemChecked(0, false);
		assertEquals(Arrays.asList(2.0), activity.getCheckedItemPositionsToArray(list));

		float density = activity.getResources().getDisplayMetrics().density;
		// getDip scales by display density; at density 2, for example, 16 becomes 32.
		assertEquals(16 * density, activity.getDip(16), 0.001f);

		// All fifty draws must stay within 3 to 5, which checks the bounds but does not prove that
		// both ends are ever reached.
		for (int i = 0; i < 50; i++) {
			int random = activity.getRandom(3, 5);
			assertTrue(random >= 3 && random <= 5);
		}

		// The activity's own showMessage must raise a toast with exactly the given text.
		activity.showMessage("hi");
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
	}
}
