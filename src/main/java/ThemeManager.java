import java.util.Hashtable;

/**
 * The colours every item paints with and the right-to-left flag, set from a theme entry of a
 * ResourceFile: background, text and focus as hex RGB, rtl as true or false.
 */
public class ThemeManager {

	private static ThemeManager instance = new ThemeManager();
	private int background = 0xFFFFFF;
	private int text = 0x000000;
	private int focus = 0x0066CC;
	private boolean rtl;

	public static ThemeManager getInstance() {
		return instance;
	}

	public void apply(Hashtable theme) {
		background = color(theme, "background", background);
		text = color(theme, "text", text);
		focus = color(theme, "focus", focus);
		rtl = "true".equals(theme.get("rtl"));
	}

	private static int color(Hashtable theme, String key, int fallback) {
		String value = (String) theme.get(key);
		return value == null ? fallback : Integer.parseInt(value, 16);
	}

	public int getBackground() {
		return background;
	}

	public int getText() {
		return text;
	}

	public int getFocus() {
		return focus;
	}

	public boolean isRtl() {
		return rtl;
	}
}
