/**
 * Margin and padding of each side: 0 top, 1 left, 2 bottom, 3 right. Right to left swaps
 * sides 1 and 3.
 */
public class Margins {

	private int[] margins = new int[4];
	private int[] paddings = new int[4];

	public Margins(int margin, int padding) {
		for (int side = 0; side < 4; side++) {
			margins[side] = margin;
			paddings[side] = padding;
		}
	}

	public int margin(int side) {
		return margins[side];
	}

	public int marginOf(boolean rtl, int side) {
		return margins[sideOf(rtl, side)];
	}

	public int paddingOf(boolean rtl, int side) {
		return paddings[sideOf(rtl, side)];
	}

	private static int sideOf(boolean rtl, int side) {
		return rtl && side % 2 == 1 ? 4 - side : side;
	}
}
