/**
 * Handed to a form's listener when one of its actions is pressed.
 */
public class ActionEvent {

	private Action action;

	public ActionEvent(Action action) {
		this.action = action;
	}

	public Action getAction() {
		return action;
	}
}
