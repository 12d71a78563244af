import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;

/**
 * A form in a box over the form below it, with a sound when it opens and an optional timeout
 * after which the form below comes back.
 */
public class Popup extends AppForm {

	// The sounds of types 1 to 5; 0 plays none.
	private static final AlertType[] SOUNDS = {AlertType.ALARM, AlertType.CONFIRMATION, AlertType.ERROR, AlertType.INFO, AlertType.WARNING};
	private int type;
	private long timeout;
	private int top;
	private int bottom;
	private int left;
	private int right;
	private boolean includeTitle = true;
	AppForm below;

	public Popup(String title) {
		super(title);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTimeout(long millis) {
		timeout = millis;
	}

	/**
	 * The box's distance from the screen's edges; the title stands inside the box when
	 * includeTitle is true, else just above it.
	 */
	public void setPadding(int top, int bottom, int left, int right, boolean includeTitle) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
		this.includeTitle = includeTitle;
	}

	public void show() {
		final Device device = Device.getInstance();
		below = device.getCurrent();
		super.show();
		if (type > 0) {
			SOUNDS[type - 1].playSound(device.getDisplay());
		}
		if (timeout > 0) {
			new Timer().schedule(new TimerTask() {
				public void run() {
					if (device.getCurrent() == Popup.this) {
						device.show(below, false);
					}
				}
			}, timeout);
		}
	}

	void fit(int width, int height) {
		super.fit(width - left - right, height - top - bottom + (includeTitle ? 0 : titleHeight()));
	}

	public void paint(Graphics g, boolean focused) {
		int y = includeTitle ? top : top - titleHeight();
		g.translate(left, y);
		super.paint(g, focused);
		g.setColor(ThemeManager.getInstance().getText());
		g.drawRect(0, 0, getWidth() - 1, titleHeight() + getHeight() - 1);
		g.translate(-left, -y);
	}
}
