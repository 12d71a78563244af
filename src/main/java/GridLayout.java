/**
 * Fills rows of equal-width cells in add order. A Placement lets an item span columns and give
 * its row a share of the form's height; the number of rows follows from the items.
 */
public class GridLayout extends Layout {

	private int cols;

	public GridLayout(int rows, int cols) {
		this.cols = cols;
	}

	public static Placement createConstraints() {
		return new Placement();
	}

	public void layoutContainer(Container parent) {
		place(parent, true);
	}

	public Size preferredSize(Container parent) {
		return new Size(parent.getMaxWidth(), place(parent, false));
	}

	/**
	 * Walks the cells, setting each item's bounds when apply is true; returns the height of all
	 * rows with the padding.
	 */
	private int place(Container parent, boolean apply) {
		Margins m = parent.getMargins();
		int left = m.paddingOf(false, 1);
		int cell = (parent.getMaxWidth() - parent.getGap() - left - m.paddingOf(false, 3)) / cols;
		int y = m.paddingOf(false, 0);
		int col = 0;
		int rowHeight = 0;
		for (int i = 0; i < parent.size(); i++) {
			Item item = parent.itemAt(i);
			Placement p = item.constraints instanceof Placement ? (Placement) item.constraints : createConstraints();
			if (col > 0 && col + p.horizontal > cols) {
				y += rowHeight;
				col = 0;
				rowHeight = 0;
			}
			int height = Math.max(item.getPreferredHeight(), parent.getHeight() * p.vertical / 100);
			if (apply) {
				item.setX(left + col * cell);
				item.setY(y);
				item.setWidth(cell * p.horizontal);
				item.setHeight(height);
			}
			col += p.horizontal;
			rowHeight = Math.max(rowHeight, height);
		}
		return y + rowHeight + m.paddingOf(false, 2);
	}
}
