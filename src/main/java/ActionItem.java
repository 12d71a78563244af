import javax.microedition.lcdui.Canvas;

/**
 * A button: shows its action's label until setText replaces it, and FIRE hands the action to
 * its form's listener.
 */
public class ActionItem extends Caption {

	private Action action;

	public ActionItem(Action action) {
		super(action.getLabel());
		this.action = action;
		setFocusable(true);
	}

	public boolean keyPressed(int gameAction) {
		if (gameAction != Canvas.FIRE) {
			return false;
		}
		((AppForm) parent).fire(action);
		return true;
	}
}
