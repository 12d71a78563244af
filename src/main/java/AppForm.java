import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * A screen of items under an optional title, with soft-key commands and a listener for its
 * actions. The arrow keys move the focus, FIRE presses the focused item.
 */
public class AppForm extends Container {

	private String title;
	private ActionListener listener;
	private Style style;
	int scroll;
	// lcdui Commands in add order, and the Action behind each.
	Vector commands = new Vector();
	private Hashtable actions = new Hashtable();

	public AppForm(String title) {
		this.title = title;
	}

	public void addCommand(Action action) {
		Command command = new Command(action.getLabel(), Command.SCREEN, commands.size());
		commands.addElement(command);
		actions.put(command, action);
	}

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	public void setStyle(Style style) {
		this.style = style;
	}

	Style getStyle() {
		return style;
	}

	public void show() {
		Device.getInstance().show(this, true);
	}

	void fire(Action action) {
		if (listener != null && action != null) {
			listener.actionPerformed(new ActionEvent(action));
		}
	}

	void commandAction(Command command) {
		fire((Action) actions.get(command));
	}

	int titleHeight() {
		return title.length() > 0 ? font().getHeight() + 2 : 0;
	}

	/**
	 * Takes the screen's size, lays the items out and gives the focus to the first focusable one.
	 */
	void fit(int width, int height) {
		setWidth(width);
		setHeight(height - titleHeight());
		prepare();
		layout();
		if (focus < 0) {
			moveFocus(1);
		}
	}

	public boolean keyPressed(int gameAction) {
		if (focus >= 0 && itemAt(focus).keyPressed(gameAction)) {
			return true;
		}
		if (gameAction == Canvas.UP || gameAction == Canvas.LEFT) {
			return moveFocus(-1);
		}
		return (gameAction == Canvas.DOWN || gameAction == Canvas.RIGHT) && moveFocus(1);
	}

	/**
	 * Moves the focus to the next focusable item in the step's direction and scrolls it into view.
	 */
	private boolean moveFocus(int step) {
		for (int i = focus + step; i >= 0 && i < size(); i += step) {
			Item item = itemAt(i);
			if (item.isFocusable()) {
				focus = i;
				if (item.getY() < scroll) {
					scroll = item.getY();
				}
				if (item.getY() + item.getHeight() > scroll + getHeight()) {
					scroll = item.getY() + item.getHeight() - getHeight();
				}
				return true;
			}
		}
		return false;
	}

	public void paint(Graphics g, boolean focused) {
		layout();
		ThemeManager theme = ThemeManager.getInstance();
		int top = titleHeight();
		g.setColor(theme.getBackground());
		g.fillRect(0, 0, getWidth(), top + getHeight());
		g.setColor(theme.getText());
		g.drawString(title, getWidth() / 2, 1, Graphics.TOP | Graphics.HCENTER);
		g.clipRect(0, top, getWidth(), getHeight());
		if (isScrolling()) {
			int content = contentHeight();
			g.fillRect(getWidth() - 3, top + scroll * getHeight() / content, 2, getHeight() * getHeight() / content);
		}
		g.translate(0, top - scroll);
		paintContent(g);
		g.translate(0, scroll - top);
	}
}
