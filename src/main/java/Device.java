import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The phone's screen: the one Canvas that paints the current form, slides it in, hands it the
 * keys and shows its commands on the soft keys.
 */
public class Device extends Canvas implements CommandListener {

	private static Device instance;
	private Display display;
	private AppForm current;
	private long shownAt;

	private Device(MIDlet midlet) {
		display = Display.getDisplay(midlet);
		setCommandListener(this);
	}

	public static void init(MIDlet midlet) {
		instance = new Device(midlet);
	}

	public static Device getInstance() {
		return instance;
	}

	Display getDisplay() {
		return display;
	}

	AppForm getCurrent() {
		return current;
	}

	/**
	 * Makes the form current with its commands, sliding it in by its style when slide is true.
	 */
	void show(AppForm form, boolean slide) {
		form.fit(getWidth(), getHeight());
		if (current != null) {
			for (int i = 0; i < current.commands.size(); i++) {
				removeCommand((Command) current.commands.elementAt(i));
			}
		}
		for (int i = 0; i < form.commands.size(); i++) {
			addCommand((Command) form.commands.elementAt(i));
		}
		current = form;
		shownAt = slide ? System.currentTimeMillis() : 0;
		display.setCurrent(this);
		repaint();
	}

	protected void paint(Graphics g) {
		g.setColor(ThemeManager.getInstance().getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		if (current instanceof Popup) {
			((Popup) current).below.paint(g, false);
			g.setClip(0, 0, getWidth(), getHeight());
		}
		// A form shown without a slide has shownAt 0, so its slide is long over.
		Style style = current.getStyle();
		int offset = style == null ? 0 : style.offset(System.currentTimeMillis() - shownAt, style.isVertical() ? getHeight() : getWidth());
		int dx = style == null || style.isVertical() ? 0 : offset;
		g.translate(dx, offset - dx);
		current.paint(g, false);
		g.translate(-dx, dx - offset);
		if (offset != 0) {
			repaint();
		}
	}

	protected void keyPressed(int keyCode) {
		current.keyPressed(getGameAction(keyCode));
		repaint();
	}

	public void commandAction(Command command, Displayable displayable) {
		current.commandAction(command);
		repaint();
	}
}
