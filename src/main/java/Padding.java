/**
 * A grid of equal-width cells filled in add order, one item a cell.
 */
public class Padding extends GridLayout {

	public Padding(int rows, int cols) {
		super(rows, cols);
	}
}
