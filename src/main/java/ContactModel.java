/**
 * The names a ContactView lists, in the order given.
 */
public class ContactModel {

	private String[] names;

	public ContactModel(String[] names) {
		this.names = names;
	}

	public int size() {
		return names.length;
	}

	public String get(int i) {
		return names[i];
	}
}
