import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;

/**
 * The month of today under its name and year: a column for each weekday from Sunday, the day
 * numbers beneath, today framed.
 */
public class CalendarView extends Item {

	private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
	private static final String WEEKDAYS = "SMTWTFS";

	private int cell() {
		return font().stringWidth("00") + 4;
	}

	protected int contentWidth() {
		return 7 * cell();
	}

	// The heading, the weekdays and at most six weeks.
	protected int contentHeight() {
		return 8 * font().getHeight();
	}

	protected void paintContent(Graphics g) {
		int line = font().getHeight();
		int left = contentX(contentWidth());
		int top = getMargins().paddingOf(false, 0);
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH);
		String heading = MONTHS[month] + " " + calendar.get(Calendar.YEAR);
		g.drawString(heading, left + (contentWidth() - font().stringWidth(heading)) / 2, top, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < 7; i++) {
			g.drawChar(WEEKDAYS.charAt(i), left + i * cell() + cell() / 2, top + line, Graphics.TOP | Graphics.HCENTER);
		}
		// Midday, so that a change of summer time cannot move a step into another day.
		calendar.set(Calendar.HOUR_OF_DAY, 12);
		long first = calendar.getTime().getTime() - (today - 1) * 86400000L;
		calendar.setTime(new Date(first));
		int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		for (int day = 1; calendar.get(Calendar.MONTH) == month; day++) {
			int x = left + (offset + day - 1) % 7 * cell();
			int y = top + (2 + (offset + day - 1) / 7) * line;
			g.drawString(String.valueOf(day), x + cell() / 2, y, Graphics.TOP | Graphics.HCENTER);
			if (day == today) {
				g.drawRect(x, y, cell() - 1, line - 1);
			}
			calendar.setTime(new Date(first + day * 86400000L));
		}
	}
}
