/*
 * Lists a model's names and keeps one selected index, starting at 0; any key the view refuses goes
 * back to the form, which then moves the focus to another item.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Lists a ContactModel's names, one a line; UP and DOWN move the selection, drawn highlighted.
 */
public class ContactView extends Item {

	private ContactModel model;
	private int selected;

	public ContactView(ContactModel model) {
		this.model = model;
		setFocusable(true);
	}

	public int getSelectedIndex() {
		return selected;
	}

	protected int contentWidth() {
		int width = 0;
		for (int i = 0; i < model.size(); i++) {
			width = Math.max(width, font().stringWidth(model.get(i)));
		}
		return width;
	}

	protected int contentHeight() {
		return model.size() * font().getHeight();
	}

	protected void paintContent(Graphics g) {
		int line = font().getHeight();
		int top = getMargins().paddingOf(false, 0);
		ThemeManager theme = ThemeManager.getInstance();
		for (int i = 0; i < model.size(); i++) {
			g.setColor(theme.getText());
			if (i == selected) {
				g.setColor(theme.getFocus());
				// The bar leaves two pixels at each side, and the name is drawn over it in the
				// background colour.
				g.fillRect(2, top + i * line, getWidth() - 4, line);
				g.setColor(theme.getBackground());
			}
			g.drawString(model.get(i), contentX(font().stringWidth(model.get(i))), top + i * line, Graphics.TOP | Graphics.LEFT);
		}
	}

	public boolean keyPressed(int gameAction) {
		// UP gives -1, DOWN +1 and any other key 0; with 0, next equals selected and the key is
		// refused, so LEFT, RIGHT and FIRE pass to the form, as do steps outside the list, e.g.
		// DOWN on the last of three names gives next 3.
		int next = selected + (gameAction == Canvas.UP ? -1 : gameAction == Canvas.DOWN ? 1 : 0);
		if (next == selected || next < 0 || next >= model.size()) {
			return false;
		}
		selected = next;
		return true;
	}
}
