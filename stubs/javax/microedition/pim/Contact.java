// Stand-in for the phone's address book (JSR 75 PIM), which no registry serves: one contact,
// with the field numbers of JSR 75.
package javax.microedition.pim;

public interface Contact {

	public static final int FORMATTED_NAME = 105;
	public static final int NAME = 106;
	public static final int TEL = 115;
	public static final int NAME_FAMILY = 0;
	public static final int NAME_GIVEN = 1;

	public String getString(int field, int index);

	public String[] getStringArray(int field, int index);

	public int countValues(int field);
}
