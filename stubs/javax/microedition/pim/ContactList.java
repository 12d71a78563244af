// Stand-in for the phone's address book (JSR 75 PIM), which no registry serves: the list of
// contacts.
package javax.microedition.pim;

import java.util.Enumeration;

public interface ContactList {

	public Enumeration items() throws PIMException;

	public boolean isSupportedField(int field);

	public void close() throws PIMException;
}
