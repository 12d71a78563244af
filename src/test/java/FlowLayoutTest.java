/*
 * Lays out captions in a fresh container 100 wide and checks their positions and sizes. Each
 * caption's picture is resized to the wanted width less 4 by 16, so with padding a caption is
 * exactly that wide and 20 high, and the usable width is 96. The phone is started once for the
 * whole class before any picture is loaded. After each test the theme is set back to left to
 * right, so the mirrored test does not affect the others.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FlowLayout, the default layout of a Container, placing captions whose pictures give them
 * known sizes: the padding of 2 on each side adds 4 to each.
 */
public class FlowLayoutTest {

	/**
	 * JUnit creates a new instance for each test, so every test starts with an empty container.
	 */
	private Container container = new Container();

	@BeforeClass
	public static void startPhone() throws Exception {
		Phone.start();
	}

	@After
	public void leftToRight() {
		theme("false");
	}

	/**
	 * Applies a theme holding only the rtl entry, as the string "true" or "false".
	 */
	private static void theme(String rtl) {
		Hashtable theme = new Hashtable();
		theme.put("rtl", rtl);
		ThemeManager.getInstance().apply(theme);
	}

	/**
	 * Lays out a container 100 wide holding captions of the given preferred widths, 20 high.
	 */
	private void layOut(Layout layout, int... widths) throws Exception {
		container.setWidth(100);
		container.setHeight(200);
		for (int width : widths) {
			Caption caption = new Caption("");
			// For example, a wanted width of 30 gives a 26 by 16 picture and a caption 30 by 20.
			caption.setImage(Picture.load("/call.png").resize(width - 4, 16));
			container.append(caption);
		}
		// Null keeps the container's default FlowLayout.
		if (layout != null) {
			container.setLayout(layout);
		}
		container.layout();
	}

	private int x(int i) {
		return container.itemAt(i).getX();
	}

	private int y(int i) {
		return container.itemAt(i).getY();
	}

	@Test
	public void placesItemsLeftToRightAndWrapsWhatPassesTheWidth() throws Exception {
		// Three items of 30 from x 2 reach 92, within the usable width; a fourth would reach 122,
		// so it starts a new row 20 lower at the row's start.
		layOut(null, 30, 30, 30, 30);
		assertEquals(x(0) + 30, x(1));
		assertEquals(x(1) + 30, x(2));
		assertEquals(y(0), y(2));
		assertEquals(x(0), x(3));
		assertEquals(y(0) + 20, y(3));
		assertEquals(30, container.itemAt(3).getWidth());
	}

	@Test
	public void firstItemOfARowNeverWrapsAndIsCutToTheUsableWidth() throws Exception {
		// An item of 120 starts its row anyway, at the top padding, and is cut to 96; the next
		// item goes to a new row.
		layOut(null, 120, 30);
		assertEquals(y(0), container.getMargins().paddingOf(false, 0));
		assertEquals(96, container.itemAt(0).getWidth());
		assertEquals(y(0) + 20, y(1));
	}

	@Test
	public void endAndCentreMoveEachRowByAllOrHalfItsLeftover() throws Exception {
		// 100 less the padding of 2 on each side leaves 96; two items of 30 from x 2 leave 34.
		layOut(new FlowLayout(), 30, 30);
		int start = x(0);
		// Alignment 3 moves the row by the whole leftover of 34 and alignment 4 by half of it, 17.
		container.setLayout(new FlowLayout(3));
		container.layout();
		assertEquals(start + 34, x(0));
		assertEquals(start + 64, x(1));
		container.setLayout(new FlowLayout(4));
		container.layout();
		assertEquals(start + 17, x(0));
		// Equality follows the alignment argument.
		assertTrue(new FlowLayout(3).equals(new FlowLayout(3)));
		assertTrue(!new FlowLayout(3).equals(new FlowLayout(4)));
	}

	@Test
	public void stretchSharesTheLeftoverWithTheRemainderToTheLastItem() throws Exception {
		// 96 - (30 + 30 + 32) = 4 over 3 items: 1 each and the remainder 1 to the last.
		FlowLayout stretched = new FlowLayout();
		stretched.setStretch(true);
		layOut(stretched, 30, 30, 32);
		int start = x(0);
		// Positions follow the stretched widths: the second item starts 31 after the first and the
		// third 62 after it.
		assertEquals(31, container.itemAt(0).getWidth());
		assertEquals(31, container.itemAt(1).getWidth());
		assertEquals(34, container.itemAt(2).getWidth());
		assertEquals(start + 31, x(1));
		assertEquals(start + 62, x(2));
		stretched.setStretch(false);
		// prepare runs before layout again, and afterwards the widths are back to the preferred 30
		// and 32.
		container.prepare();
		container.layout();
		assertEquals(30, container.itemAt(0).getWidth());
		assertEquals(32, container.itemAt(2).getWidth());
	}

	@Test
	public void rightToLeftMirrorsTheRows() throws Exception {
		theme("true");
		// The first item is now the rightmost, and its right edge lies past 90, near the edge at
		// 98.
		layOut(null, 30, 30, 30, 30);
		assertEquals(x(1) + 30, x(0));
		assertEquals(x(2) + 30, x(1));
		assertEquals(x(0), x(3));
		assertTrue(x(0) + 30 > 90);
	}

	@Test
	public void preferredSizeCountsTheRowsOfTheParentsWidth() throws Exception {
		layOut(null, 30, 30, 30, 30);
		// With 96 usable, four items of 30 make 2 rows of 20 plus 4 padding, 44; at width 200 all
		// four fit in one row, 24.
		assertEquals(2 * 20 + 4, new FlowLayout().preferredSize(container).getHeight());
		container.setWidth(200);
		assertEquals(20 + 4, new FlowLayout().preferredSize(container).getHeight());
	}
}
