/*
 * Starts the emulated phone and opens the second form before each test, then checks the strings
 * painted after choosing its buttons. The calendar test uses each painted string's mapped number
 * as its x position, and the popup test samples the form on either side of the popup's timeout.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The Calendar and About buttons of the second form, through Windows in the headless emulator.
 */
public class CalendarAboutTest {

	@Before
	public void openSecondForm() throws Exception {
		Phone.start();
		Phone.press("SELECT");
		Phone.select(9);
	}

	@Test
	public void calendarShowsThisMonthUnderItsWeekdaysAndBackReturns() throws Exception {
		Phone.select(1);
		Map<String, Integer> painted = Phone.painted();
		assertTrue(painted.containsKey(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(new Date())));
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Sunday gives column 0, so a month starting on a Wednesday puts 1 in column 3; weekday
		// letters and day numbers share a centre anchor per column, hence the S-to-M gap as the
		// cell width.
		int column = first.get(Calendar.DAY_OF_WEEK) - 1;
		int cell = painted.get("M") - painted.get("S");
		assertEquals(painted.get("S") + column * cell, (int) painted.get("1"));
		int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
		assertTrue(painted.containsKey(String.valueOf(days)));
		// The last day is painted and the next is not, which checks that painting stops where the
		// month changes.
		assertFalse(painted.containsKey(String.valueOf(days + 1)));
		Phone.press("SELECT");
		assertEquals(10, Phone.form().size());
	}

	@Test
	public void aboutPopupShowsTheAuthorOverTheSecondFormForFiveSeconds() throws Exception {
		AppForm second = Phone.form();
		Phone.select(11);
		Map<String, Integer> painted = Phone.painted();
		assertTrue(painted.containsKey("About"));
		assertTrue(painted.containsKey("Author:"));
		assertTrue(painted.containsKey("Sam Example."));
		assertTrue(painted.containsKey("author@mail.example"));
		assertTrue(painted.containsKey("Calendar"));
		// Still a popup after 4 s, and after 5.5 s in all the very same second form object is
		// current again, since the timeout shows the stored form below.
		Thread.sleep(4000);
		assertTrue(Phone.form() instanceof Popup);
		Thread.sleep(1500);
		assertSame(second, Phone.form());
	}
}
