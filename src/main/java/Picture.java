import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * An image from the jar's resources that can be scaled to a new size.
 */
public class Picture {

	private Image image;

	private Picture(Image image) {
		this.image = image;
	}

	public static Picture load(String path) throws IOException {
		return new Picture(Image.createImage(path));
	}

	/**
	 * A copy scaled to the given size, each pixel taken from the nearest one of the original.
	 */
	public Picture resize(int width, int height) {
		int w = image.getWidth();
		int h = image.getHeight();
		int[] source = new int[w * h];
		image.getRGB(source, 0, w, 0, 0, w, h);
		int[] scaled = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				scaled[y * width + x] = source[(y * h / height) * w + x * w / width];
			}
		}
		return new Picture(Image.createRGBImage(scaled, width, height, true));
	}

	/**
	 * A copy of the given width, the height kept in proportion.
	 */
	public Picture scaledToWidth(int width) {
		return resize(width, image.getHeight() * width / image.getWidth());
	}

	Image getImage() {
		return image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}
}
