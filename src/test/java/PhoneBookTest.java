/*
 * Opens the phone book by starting the MIDlet, pressing SELECT past the ad screen and selecting
 * grid item 1. Contacts are read from the vCard file named by the system property "contacts",
 * which a test may set; the After method clears it so the next test reads the default file. The
 * tests check the painted names and the soft-key menu, and that the chosen number reaches the SMS
 * form or a tel: request.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Map;

import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.Test;

/**
 * The phone book of the main grid, through Windows in the headless emulator with contacts from
 * the address book stand-in.
 */
public class PhoneBookTest {

	@After
	public void defaultContacts() {
		// Without the property the next test reads the default contacts file.
		System.clearProperty("contacts");
	}

	private static void openPhoneBook() throws Exception {
		Phone.start();
		Phone.press("SELECT");
		Phone.select(1);
	}

	@Test
	public void listsContactsAndSendsSmsOrCallsTheSelectedOnesLastNumber() throws Exception {
		openPhoneBook();
		Map<String, Integer> painted = Phone.painted();
		assertTrue(painted.containsKey("Select contact"));
		// Names taken from an FN line are painted with a trailing space.
		assertTrue(painted.containsKey("Anna Berg "));
		assertTrue(painted.containsKey("Carl Dahl "));
		assertTrue(painted.containsKey("Eva Falk "));
		// Back is on the right soft key; the left one opens the menu with Send SMS and Call.
		Phone.press("DOWN", "SOFT1");
		assertEquals("Send SMS", ((List) Phone.screen()).getString(0));
		Phone.press("SELECT");
		// The SMS form opens with the contact's number already in its number field, item 1.
		assertEquals("5550123", ((InputField) Phone.form().itemAt(1)).getText());
		// Four DOWNs and SELECT leave the SMS form for the grid, and select(1) reopens the phone
		// book.
		Phone.press("DOWN", "DOWN", "DOWN", "DOWN", "SELECT");
		Phone.select(1);
		// The menu's second entry, Call, sends a tel: request for the selected contact's last
		// number.
		Phone.press("SOFT1", "DOWN", "SELECT");
		assertEquals("tel:5550102", Phone.request());
		// SOFT2 is Back and returns to the 10-item grid.
		Phone.press("SOFT2");
		assertEquals(10, Phone.form().size());
	}

	@Test
	public void contactsWithoutFormattedNamesShowGivenAndFamilyNames() throws Exception {
		File contacts = File.createTempFile("contacts", ".vcf");
		contacts.deleteOnExit();
		FileWriter out = new FileWriter(contacts);
		// The first card has only FN and no TEL. The second has only N, as family;given;;;, and is
		// painted as given then family name, with no trailing space.
		out.write("BEGIN:VCARD\nFN:Anna Berg\nEND:VCARD\nBEGIN:VCARD\nN:Dahl;Carl;;;\nTEL:5550123\nEND:VCARD\n");
		out.close();
		System.setProperty("contacts", contacts.getPath());
		openPhoneBook();
		assertTrue(Phone.painted().containsKey("Anna Berg "));
		assertTrue(Phone.painted().containsKey("Carl Dahl"));
	}

	@Test
	public void anAddressBookThatCannotBeOpenedGivesAnEmptyListWhoseCommandsDoNothing() throws Exception {
		// The file cannot be opened, so the list is empty but is still shown with its title.
		System.setProperty("contacts", "no such file.vcf");
		openPhoneBook();
		assertTrue(Phone.painted().containsKey("Select contact"));
		// Send SMS and Call on an empty list do nothing, so no URL arrives within Phone.request's
		// two seconds.
		Phone.press("SOFT1", "SELECT", "SOFT1", "DOWN", "SELECT");
		assertEquals(null, Phone.request());
		Phone.press("SOFT2");
		assertEquals(10, Phone.form().size());
	}
}
