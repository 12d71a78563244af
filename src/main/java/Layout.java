/**
 * Places the items of a container and tells the size they need.
 */
public abstract class Layout {

	public abstract void layoutContainer(Container parent);

	public abstract Size preferredSize(Container parent);

	/**
	 * Layouts of the same class are equal; subclasses compare their settings on top.
	 */
	public boolean equals(Object any) {
		return any != null && any.getClass() == getClass();
	}
}
