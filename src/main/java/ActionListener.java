/**
 * Told of every action pressed on a form it is registered with.
 */
public interface ActionListener {

	public void actionPerformed(ActionEvent ev);
}
