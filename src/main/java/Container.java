import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Holds items in order and has its layout place them; FlowLayout unless another is set.
 */
public class Container extends Item {

	private Vector items = new Vector();
	private Layout layout = new FlowLayout();
	private boolean laidOut;
	private boolean scrolling;
	// The index of the item that has the focus, -1 for none.
	int focus = -1;

	public int size() {
		return items.size();
	}

	public Item itemAt(int i) {
		return (Item) items.elementAt(i);
	}

	/**
	 * Adds an item with the constraint its layout reads: a BorderLayout place such as "North", or
	 * a GridLayout Placement.
	 */
	public void add(Object constraints, Item item) {
		item.constraints = constraints;
		item.parent = this;
		items.addElement(item);
		prepare();
	}

	public void append(Item item) {
		add(null, item);
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
		prepare();
	}

	/**
	 * The width the layout may use.
	 */
	public int getMaxWidth() {
		return getWidth();
	}

	/**
	 * The width kept at the side for the scroll bar while the container scrolls.
	 */
	public int getGap() {
		return scrolling ? 4 : 0;
	}

	boolean isScrolling() {
		return scrolling;
	}

	/**
	 * Marks the container to be laid out again before it is next painted.
	 */
	public void prepare() {
		laidOut = false;
	}

	/**
	 * Lays the items out unless nothing changed since, keeping the gap for the scroll bar when they
	 * need more than the height.
	 */
	void layout() {
		if (!laidOut) {
			scrolling = contentHeight() > getHeight();
			layout.layoutContainer(this);
			laidOut = true;
		}
	}

	protected int contentWidth() {
		return layout.preferredSize(this).getWidth();
	}

	protected int contentHeight() {
		return layout.preferredSize(this).getHeight();
	}

	/**
	 * Paints each item at its place, the focused one highlighted.
	 */
	protected void paintContent(Graphics g) {
		for (int i = 0; i < size(); i++) {
			Item item = itemAt(i);
			g.translate(item.getX(), item.getY());
			item.paint(g, i == focus);
			g.translate(-item.getX(), -item.getY());
		}
	}
}
