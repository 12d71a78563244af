/**
 * A labelled thing the user can do: shown as a button or a soft-key command, and told apart
 * by identity in the listener.
 */
public class Action {

	private String label;

	public Action(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
