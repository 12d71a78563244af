/*
 * Starts a fresh MIDlet before each test, so every test begins on the ad screen. The tests check
 * the screens through the texts Phone.painted records, the items' positions, the forms' commands,
 * focus and scroll fields, and the URLs that Phone.request collects from the host. SELECT on the
 * ad screen opens the 10-item grid; its item 9 opens the second form, whose items come in icon and
 * button pairs and end with About, Back and Exit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.microedition.lcdui.Command;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The ad screens, the main grid, the web links and the second form, through Windows in the
 * headless emulator.
 */
public class WindowsTest {

	@Before
	public void start() throws Exception {
		Phone.start();
	}

	@Test
	public void adScreenAsksForTheAdByCommandAndButton() throws Exception {
		AppForm ads = Phone.form();
		assertTrue(Phone.painted().keySet().containsAll(Arrays.asList("Ads", "Start")));
		// The ad button lies wholly below item 0 and asks for more than 20 pixels of height.
		assertTrue(ads.itemAt(1).getY() >= ads.itemAt(0).getY() + ads.itemAt(0).getHeight());
		assertTrue(ads.itemAt(1).getPreferredHeight() > 20);
		assertEquals("Start", ((Command) ads.commands.elementAt(0)).getLabel());
		assertEquals("Click Ad", ((Command) ads.commands.elementAt(1)).getLabel());
		// SOFT1 gives Click Ad, the same request as the ad button reached by DOWN and SELECT;
		// neither leaves the ad screen.
		Phone.press("SOFT1");
		assertEquals("http://ads.example", Phone.request());
		Phone.press("DOWN", "SELECT");
		assertEquals("http://ads.example", Phone.request());
		assertSame(ads, Phone.form());
	}

	@Test
	public void startShowsDateAndGridWhoseFocusSkipsTheDate() throws Exception {
		Phone.press("SELECT");
		AppForm grid = Phone.form();
		assertEquals(10, grid.size());
		Map<String, Integer> painted = Phone.painted();
		// The date is painted as two texts in English: "Today is " with the weekday and a comma,
		// then day, month and year.
		assertTrue(painted.containsKey(new SimpleDateFormat("'Today is 'EEEE,", Locale.ENGLISH).format(new Date())));
		assertTrue(painted.containsKey(new SimpleDateFormat("d MMMM, yyyy", Locale.ENGLISH).format(new Date())));
		// The width of one column, from the x distance between the first two cells.
		int cell = grid.itemAt(1).getX() - grid.itemAt(0).getX();
		// Rows of call, phone book, SMS / browser (two cells), Facebook / Apps, date (two cells) /
		// Twitter, Vkontakte, Next.
		int[] columns = {0, 1, 2, 0, 2, 0, 1, 0, 1, 2};
		int[] rows = {0, 0, 0, 1, 1, 2, 2, 3, 3, 3};
		for (int i = 0; i < 10; i++) {
			assertEquals(grid.itemAt(0).getX() + columns[i] * cell, grid.itemAt(i).getX());
			// Item rows[i] * 3 stands for each row (items 0, 3, 6 and 9), so every item must share
			// the y of that item.
			assertEquals(grid.itemAt(rows[i] * 3).getY(), grid.itemAt(i).getY());
		}
		assertEquals(2 * cell, grid.itemAt(3).getWidth());
		assertEquals(2 * cell, grid.itemAt(6).getWidth());
		// Starting from focus 0, DOWN goes 1 to 5, skips the date at 6 to reach 7, and stays at 9
		// on the last press.
		int[] focus = {1, 2, 3, 4, 5, 7, 8, 9, 9};
		for (int i = 0; i < focus.length; i++) {
			Phone.press("DOWN");
			assertEquals(focus[i], grid.focus);
		}
		assertTrue(grid.isScrolling());
		assertTrue(grid.itemAt(9).getY() + grid.itemAt(9).getHeight() > grid.getHeight());
		// The grid scrolls just far enough that the bottom of item 9 meets the form's bottom edge.
		assertEquals(grid.itemAt(9).getY() + grid.itemAt(9).getHeight() - grid.getHeight(), grid.scroll);
	}

	@Test
	public void gridLinksAskTheHostForTheirSites() throws Exception {
		Phone.press("SELECT");
		// Grid indexes of the browser, Facebook, Apps, Twitter and Vkontakte cells, in the same
		// order as the URLs.
		int[] buttons = {3, 4, 5, 7, 8};
		String[] urls = {"http://www.ucweb.com/ucbrowser/download/", "http://m.facebook.com/", "http://java.oms.apps.opera.com/en_us/?vendor_id=YOUR_VENDOR_ID", "http://mobile.twitter.com/", "http://m.vk.com/"};
		for (int i = 0; i < buttons.length; i++) {
			Phone.select(buttons[i]);
			assertEquals(urls[i], Phone.request());
		}
	}

	@Test
	public void secondFormPairsIconsWithButtonsOpensLinksAndGoesBack() throws Exception {
		Phone.press("SELECT");
		Phone.select(9);
		AppForm second = Phone.form();
		assertTrue(Phone.painted().keySet().containsAll(Arrays.asList("Calendar", "Evernote", "Opera", "Weater", "Wikipedia", "About", "Back", "Exit")));
		for (int i = 0; i < 8; i++) {
			// Pair i has its icon at 2i and its button at 2i + 1: same y, icon to the left, and
			// the icon never takes focus.
			Caption icon = (Caption) second.itemAt(2 * i);
			ActionItem button = (ActionItem) second.itemAt(2 * i + 1);
			assertEquals(icon.getY(), button.getY());
			assertTrue(icon.getX() < button.getX());
			assertFalse(icon.isFocusable());
		}
		// Buttons of Evernote, Opera, Weater and Wikipedia; index 13 is Back and 15 is Exit.
		int[] buttons = {3, 5, 7, 9};
		String[] urls = {"http://www.evernote.com/mobile/Login.action", "http://www.opera.com/en/mobile", "http://m.accuweather.com/", "http://en.wikipedia.org"};
		for (int i = 0; i < buttons.length; i++) {
			Phone.select(buttons[i]);
			assertEquals(urls[i], Phone.request());
		}
		Phone.select(13);
		assertEquals(10, Phone.form().size());
	}

	@Test
	public void exitShowsClosingScreenWhoseExitEndsTheMidlet() throws Exception {
		Phone.press("SELECT");
		Phone.select(9);
		// Exit on the second form opens the closing screen, whose first command is Exit instead of
		// Start.
		Phone.select(15);
		AppForm closing = Phone.form();
		assertTrue(Phone.painted().keySet().containsAll(Arrays.asList("Ads", "Exit")));
		assertTrue(closing.itemAt(1).getPreferredHeight() > 20);
		assertEquals("Exit", ((Command) closing.commands.elementAt(0)).getLabel());
		assertEquals("Click Ad", ((Command) closing.commands.elementAt(1)).getLabel());
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Windows);
		// SELECT on the closing screen ends the MIDlet, so the emulator no longer runs a Windows
		// instance.
		Phone.press("SELECT");
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Windows);
	}

	@Test
	public void formsSlideInByTheirStyle() throws Exception {
		Phone.press("SELECT");
		// The main grid comes from the left over a second, so its date starts off screen.
		String date = new SimpleDateFormat("d MMMM, yyyy", Locale.ENGLISH).format(new Date());
		assertTrue(Phone.painted().get(date) < 0);
		// After a second the slide has ended and the date is drawn at a positive x.
		Thread.sleep(1000);
		assertTrue(Phone.painted().get(date) > 0);
	}
}
