/**
 * The slide with which a form comes on screen: direction 0 horizontal, 1 vertical; forward
 * comes from the right or bottom, else from the left or top.
 */
public class Style {

	private int direction;
	private boolean forward;
	private int millis;

	public static Style create(int direction, boolean forward, int millis) {
		Style style = new Style();
		style.direction = direction;
		style.forward = forward;
		style.millis = millis;
		return style;
	}

	boolean isVertical() {
		return direction == 1;
	}

	/**
	 * How far the form still stands off its place, elapsed ms after it was shown, along a screen
	 * side of the given length; 0 once the slide is over.
	 */
	int offset(long elapsed, int length) {
		if (elapsed >= millis) {
			return 0;
		}
		int left = (int) (length * (millis - elapsed) / millis);
		return forward ? left : -left;
	}
}
