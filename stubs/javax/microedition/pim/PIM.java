// Stand-in for the phone's address book (JSR 75 PIM), which no registry serves. The contacts
// come from a vCard file (FN, N and TEL lines) named by the system property "contacts",
// stubs/contacts.vcf by default; a field is supported when the file uses it.
package javax.microedition.pim;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

public class PIM {

	public static final int CONTACT_LIST = 1;
	public static final int READ_ONLY = 1;
	private static final Hashtable FIELDS = new Hashtable();

	static {
		FIELDS.put("FN", Contact.FORMATTED_NAME);
		FIELDS.put("N", Contact.NAME);
		FIELDS.put("TEL", Contact.TEL);
	}

	public static PIM getInstance() {
		return new PIM();
	}

	public ContactList openPIMList(int type, int mode) throws PIMException {
		final Vector contacts = new Vector();
		final Set fields = new HashSet();
		String path = System.getProperty("contacts", "stubs/contacts.vcf");
		try (BufferedReader in = new BufferedReader(new FileReader(path))) {
			Card card = null;
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				int colon = line.indexOf(':');
				String name = line.substring(0, Math.max(colon, 0)).split(";")[0].toUpperCase();
				String value = line.substring(colon + 1);
				Integer field = (Integer) FIELDS.get(name);
				if (line.equalsIgnoreCase("BEGIN:VCARD")) {
					card = new Card();
					contacts.addElement(card);
				} else if (card != null && field != null) {
					fields.add(field);
					card.values(field).addElement(field == Contact.NAME ? (Object) value.split(";", -1) : value);
				}
			}
		} catch (IOException e) {
			throw new PIMException("Cannot read " + path + ": " + e.getMessage());
		}
		return new ContactList() {
			public Enumeration items() {
				return contacts.elements();
			}

			public boolean isSupportedField(int field) {
				return fields.contains(field);
			}

			// The file was read whole when the list opened, so there is nothing left to release.
			public void close() {
			}
		};
	}

	static class Card implements Contact {

		private Hashtable values = new Hashtable();

		Vector values(int field) {
			if (!values.containsKey(field)) {
				values.put(field, new Vector());
			}
			return (Vector) values.get(field);
		}

		public String getString(int field, int index) {
			return (String) values(field).elementAt(index);
		}

		public String[] getStringArray(int field, int index) {
			return (String[]) values(field).elementAt(index);
		}

		public int countValues(int field) {
			return values(field).size();
		}
	}
}
