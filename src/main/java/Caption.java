/*
 * Sizes and paints a stack: the picture, if set, on top and the text under it, each placed across
 * by the item's alignment within its padding.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A text, a picture above it, or both; not focusable unless set so.
 */
public class Caption extends Item {

	private String text;
	private Picture image;

	public Caption(String text) {
		this.text = text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImage(Picture image) {
		this.image = image;
	}

	protected int contentWidth() {
		return Math.max(image == null ? 0 : image.getWidth(), font().stringWidth(text));
	}

	protected int contentHeight() {
		// An empty text adds no line height, so a caption with only a picture is exactly as high
		// as the picture.
		return (image == null ? 0 : image.getHeight()) + (text.length() > 0 ? font().getHeight() : 0);
	}

	protected void paintContent(Graphics g) {
		int y = getMargins().paddingOf(false, 0);
		if (image != null) {
			g.drawImage(image.getImage(), contentX(image.getWidth()), y, Graphics.TOP | Graphics.LEFT);
			y += image.getHeight();
		}
		g.drawString(text, contentX(font().stringWidth(text)), y, Graphics.TOP | Graphics.LEFT);
	}
}
