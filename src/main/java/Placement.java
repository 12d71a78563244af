/**
 * Where an item sits in a GridLayout: how many columns it spans, and the share of the form's
 * height, in percent, that its row takes at least.
 */
public class Placement {

	int horizontal = 1;
	int vertical = 0;

	public void setHorizontal(int columns) {
		horizontal = columns;
	}

	public void setVertical(int percent) {
		vertical = percent;
	}
}
