/*
 * Splits the text at newlines to size and paint it, and edits it in a full-screen TextBox built
 * from the current text on FIRE. As that box's command listener the field copies the result back
 * on OK, then puts the Device canvas back on the display, so the form returns either way.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

/**
 * A text field, painted line by line. FIRE edits it in the phone's own TextBox, with the
 * constraint of MIDP's TextField (0 any text, 3 phone number), unless it is read only.
 */
public class InputField extends Item implements CommandListener {

	private static final Command OK = new Command("OK", Command.OK, 1);
	private static final Command CANCEL = new Command("Cancel", Command.CANCEL, 2);
	/**
	 * Starts empty so the rows-and-columns constructor still leaves a text that can be split and
	 * measured.
	 */
	private String text = "";
	private int rows = 1;
	private int cols = 1;
	private int constraint;
	private boolean border;
	private boolean readOnly;
	private TextBox box;

	public InputField(String text) {
		this.text = text;
		setFocusable(true);
	}

	public InputField(int rows, int cols, int constraint) {
		this.rows = rows;
		this.cols = cols;
		this.constraint = constraint;
		setFocusable(true);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setVisibleBorder(boolean border) {
		this.border = border;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	private Vector lines() {
		Vector lines = new Vector();
		int start = 0;
		// Each newline closes a line, so "a\nb" gives "a" and "b", a trailing newline gives an
		// empty last line, and an empty text gives one empty line.
		for (int end = text.indexOf('\n'); end >= 0; end = text.indexOf('\n', start)) {
			lines.addElement(text.substring(start, end));
			start = end + 1;
		}
		lines.addElement(text.substring(start));
		return lines;
	}

	protected int contentWidth() {
		int width = cols * font().charWidth('M');
		Vector lines = lines();
		for (int i = 0; i < lines.size(); i++) {
			width = Math.max(width, font().stringWidth((String) lines.elementAt(i)));
		}
		return width;
	}

	protected int contentHeight() {
		// At least rows lines high, more when the text has more: three lines in a one-row field
		// give three font heights.
		return Math.max(rows, lines().size()) * font().getHeight();
	}

	protected void paintContent(Graphics g) {
		Vector lines = lines();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			g.drawString(line, contentX(font().stringWidth(line)), getMargins().paddingOf(false, 0) + i * font().getHeight(), Graphics.TOP | Graphics.LEFT);
		}
		if (border) {
			g.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
		}
	}

	public boolean keyPressed(int gameAction) {
		if (gameAction != Canvas.FIRE || readOnly) {
			return false;
		}
		// The box is kept in the field so commandAction can read its text; input is limited to 256
		// characters.
		box = new TextBox(null, text, 256, constraint);
		box.addCommand(OK);
		box.addCommand(CANCEL);
		box.setCommandListener(this);
		Device.getInstance().getDisplay().setCurrent(box);
		return true;
	}

	/**
	 * OK takes the TextBox's text into the field; either command returns to the form.
	 */
	public void commandAction(Command command, Displayable displayable) {
		if (command == OK) {
			text = box.getString();
		}
		Device.getInstance().getDisplay().setCurrent(Device.getInstance());
	}
}
