import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import java.awt.Graphics2D;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Test helper: starts Windows in MicroEmulator headless, presses the phone's keys as a user
 * does and reads the URLs that the MIDlet hands the host.
 */
public class Phone {

	private static final String REQUEST = "MIDlet requests that the device handle the following URL: ";
	private static final BlockingQueue requests = new LinkedBlockingQueue();

	static {
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				if (text.startsWith(REQUEST)) {
					requests.add(text.substring(REQUEST.length()));
				}
			}
		});
	}

	/**
	 * Starts the MIDlet anew, ending the one before, and waits for its ad screen.
	 */
	static void start() throws Exception {
		requests.clear();
		Headless.main(new String[] {"--appclassloader", "system", "Windows"});
		settle();
	}

	/**
	 * Presses and releases each named key (SOFT1, SOFT2, UP, DOWN, LEFT, RIGHT, SELECT, 0 to 9).
	 */
	static void press(String... keys) throws Exception {
		for (String key : keys) {
			press(key, key.length() == 1 ? key.charAt(0) : (char) 0);
		}
	}

	/**
	 * Types the text into the TextBox on screen as from the computer's keyboard, digits on their
	 * own keys and other characters on key 2.
	 */
	static void type(String text) throws Exception {
		for (char c : text.toCharArray()) {
			press(Character.isDigit(c) ? String.valueOf(c) : "2", c);
		}
	}

	private static void press(String name, char c) throws Exception {
		J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
		Vector buttons = DeviceFactory.getDevice().getButtons();
		for (int i = 0; i < buttons.size(); i++) {
			J2SEButton button = (J2SEButton) buttons.elementAt(i);
			if (button.getName().equals(name)) {
				input.buttonPressed(button, c);
				input.buttonReleased(button, c);
				settle();
				return;
			}
		}
		throw new IllegalArgumentException("No key " + name);
	}

	/**
	 * Gives the emulator's event thread time to handle what was pressed.
	 */
	static void settle() throws InterruptedException {
		Thread.sleep(200);
	}

	/**
	 * The form on the phone's screen.
	 */
	static AppForm form() {
		return Device.getInstance().getCurrent();
	}

	/**
	 * The lcdui screen the phone shows: the Device canvas, a TextBox or the command menu.
	 */
	static Object screen() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
	}

	/**
	 * What the Device canvas shows now: each text it paints, with the x at which it is first
	 * drawn.
	 */
	static Map<String, Integer> painted() {
		final Map<String, Integer> shown = new LinkedHashMap<String, Integer>();
		J2SEMutableImage image = new J2SEMutableImage(Device.getInstance().getWidth(), Device.getInstance().getHeight());
		Graphics2D screen = (Graphics2D) image.getImage().getGraphics();
		screen.setClip(0, 0, image.getWidth(), image.getHeight());
		Device.getInstance().paint(new J2SEDisplayGraphics(screen, image) {
			public void drawString(String text, int x, int y, int anchor) {
				if (!shown.containsKey(text)) {
					shown.put(text, x + getTranslateX());
				}
				super.drawString(text, x, y, anchor);
			}

			public void drawChar(char c, int x, int y, int anchor) {
				drawString(String.valueOf(c), x, y, anchor);
			}
		});
		return shown;
	}

	/**
	 * The next URL the MIDlet asked the host to handle, or null after two seconds without one.
	 */
	static String request() throws InterruptedException {
		return (String) requests.poll(2, TimeUnit.SECONDS);
	}

	/**
	 * Presses DOWN until the focus reaches the item with the given index, then SELECT.
	 */
	static void select(int index) throws Exception {
		for (int i = 0; form().focus < index && i < 20; i++) {
			press("DOWN");
		}
		press("SELECT");
	}
}
