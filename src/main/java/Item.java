import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The base of all that sits on a form: its place and size, margins and padding, the alignment
 * of its content (1 start, 3 end, 4 centre) and whether it takes the focus.
 */
public abstract class Item {

	private int x;
	private int y;
	private int width;
	private int height;
	private int layoutMode = 1;
	private boolean focusable;
	private Margins margins = new Margins(0, 2);
	Container parent;
	// The constraint the item was added with, read by the parent's layout.
	Object constraints;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getPreferredWidth() {
		return contentWidth() + margins.paddingOf(false, 1) + margins.paddingOf(false, 3);
	}

	public int getPreferredHeight() {
		return contentHeight() + margins.paddingOf(false, 0) + margins.paddingOf(false, 2);
	}

	public Margins getMargins() {
		return margins;
	}

	public boolean isRtl() {
		return ThemeManager.getInstance().isRtl();
	}

	public boolean isFocusable() {
		return focusable;
	}

	public void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	public void setLayoutMode(int mode) {
		layoutMode = mode;
	}

	protected abstract int contentWidth();

	protected abstract int contentHeight();

	/**
	 * Paints the content with the origin at the item's top left corner, in the theme's text
	 * colour.
	 */
	protected abstract void paintContent(Graphics g);

	/**
	 * Takes a game action while the item has the focus; false leaves the key to the form.
	 */
	public boolean keyPressed(int gameAction) {
		return false;
	}

	public void paint(Graphics g, boolean focused) {
		ThemeManager theme = ThemeManager.getInstance();
		g.setColor(theme.getText());
		paintContent(g);
		if (focused) {
			g.setColor(theme.getFocus());
			g.drawRect(0, 0, width - 1, height - 1);
			g.drawRect(1, 1, width - 3, height - 3);
		}
	}

	/**
	 * The left edge of content of the given width, placed by the layout mode within the padding;
	 * right to left swaps start and end.
	 */
	protected int contentX(int contentWidth) {
		int start = margins.paddingOf(false, 1);
		int free = width - start - margins.paddingOf(false, 3) - contentWidth;
		int mode = layoutMode;
		if (isRtl() && mode != 4) {
			mode = 4 - mode;
		}
		if (mode == 4) {
			return start + free / 2;
		}
		return mode == 3 ? start + free : start;
	}

	static Font font() {
		return Font.getDefaultFont();
	}
}
