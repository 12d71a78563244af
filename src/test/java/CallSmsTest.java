/*
 * Drives the call and SMS forms by key presses through Phone: before each test a fresh MIDlet is
 * started, SELECT on the ad screen opens the grid, and System.out is redirected into a buffer so
 * that a delivered SMS can be read back as printed text. The After method puts the saved console
 * back. Grid index 0 is the call form and index 2 the SMS form.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The call and SMS forms of the main grid, through Windows in the headless emulator; the SMS
 * stand-in delivers on standard output.
 */
public class CallSmsTest {

	/**
	 * Saved before any redirection so the After method can restore it.
	 */
	private PrintStream console = System.out;
	/**
	 * JUnit makes a new instance for each test, so each test reads only its own deliveries.
	 */
	private ByteArrayOutputStream delivered = new ByteArrayOutputStream();

	@Before
	public void openGrid() throws Exception {
		Phone.start();
		Phone.press("SELECT");
		// Autoflush is on, so each println reaches the buffer before the assertion reads it.
		System.setOut(new PrintStream(delivered, true));
	}

	@After
	public void restoreConsole() {
		System.setOut(console);
	}

	@Test
	public void callDialsTheTypedNumberAndBackReturns() throws Exception {
		Phone.select(0);
		assertTrue(Phone.painted().containsKey("Number:"));
		// Item 1 is the number field; SELECT opens its editor and SOFT2 confirms the typed text.
		InputField number = (InputField) Phone.form().itemAt(1);
		Phone.press("SELECT");
		Phone.type("5550123");
		Phone.press("SOFT2");
		assertEquals("5550123", number.getText());
		// Cancel leaves the field as it was.
		Phone.press("SELECT");
		Phone.type("9");
		Phone.press("SOFT1");
		assertEquals("5550123", number.getText());
		// DOWN moves from the number field to the call button, whose SELECT hands the host a tel:
		// URL.
		Phone.press("DOWN", "SELECT");
		assertEquals("tel:5550123", Phone.request());
		Phone.press("DOWN", "SELECT");
		// Back returns to the grid, which has 10 items.
		assertEquals(10, Phone.form().size());
	}

	@Test
	public void smsSendsNumberAndTextAndBackReturns() throws Exception {
		Phone.select(2);
		assertTrue(Phone.painted().containsKey("Text:"));
		Phone.press("SELECT");
		Phone.type("5550123");
		Phone.press("SOFT2", "DOWN", "SELECT");
		Phone.type("hello");
		Phone.press("SOFT2", "DOWN", "SELECT");
		assertTrue(delivered.toString().contains("SMS to 5550123: hello"));
		Phone.press("DOWN", "SELECT");
		assertEquals(10, Phone.form().size());
	}

	@Test
	public void smsWithoutNumberDeliversNothingAndStays() throws Exception {
		Phone.select(2);
		AppForm sms = Phone.form();
		// DOWN skips the number field, so the text field is filled and the number stays empty.
		Phone.press("DOWN", "SELECT");
		Phone.type("hello");
		Phone.press("SOFT2", "DOWN", "SELECT");
		assertFalse(delivered.toString().contains("SMS to"));
		// No SMS was sent, so the same form is still shown.
		assertSame(sms, Phone.form());
	}
}
