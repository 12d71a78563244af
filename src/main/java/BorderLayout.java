/**
 * Places the "North" item at the top and the "South" item at the bottom, each as high as it
 * wants, and gives the "Center" item the height between; each takes the full width.
 */
public class BorderLayout extends Layout {

	public void layoutContainer(Container parent) {
		Margins m = parent.getMargins();
		int top = m.paddingOf(false, 0);
		int bottom = parent.getHeight() - m.paddingOf(false, 2);
		Item center = null;
		for (int i = 0; i < parent.size(); i++) {
			Item item = parent.itemAt(i);
			item.setX(m.paddingOf(false, 1));
			item.setWidth(parent.getMaxWidth() - parent.getGap() - m.paddingOf(false, 1) - m.paddingOf(false, 3));
			item.setHeight(item.getPreferredHeight());
			if ("North".equals(item.constraints)) {
				item.setY(top);
				top += item.getHeight();
			} else if ("South".equals(item.constraints)) {
				bottom -= item.getHeight();
				item.setY(bottom);
			} else {
				center = item;
			}
		}
		if (center != null) {
			center.setY(top);
			center.setHeight(Math.max(bottom - top, center.getPreferredHeight()));
		}
	}

	public Size preferredSize(Container parent) {
		Margins m = parent.getMargins();
		int height = m.paddingOf(false, 0) + m.paddingOf(false, 2);
		for (int i = 0; i < parent.size(); i++) {
			height += parent.itemAt(i).getPreferredHeight();
		}
		return new Size(parent.getMaxWidth(), height);
	}
}
