/*
 * Reads the whole resource into memory, decodes it as UTF-8 and parses it line by line into named
 * tables of key-value pairs, keeping the names in file order for keys while value looks a table up
 * by name.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A text resource of named entries: a line [name] opens an entry, and key=value lines fill it.
 */
public class ResourceFile {

	private Vector names = new Vector();
	private Hashtable entries = new Hashtable();

	public static ResourceFile open(String path) throws IOException {
		InputStream in = ResourceFile.class.getResourceAsStream(path);
		if (in == null) {
			throw new IOException("No resource " + path);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b = in.read(); b >= 0; b = in.read()) {
			bytes.write(b);
		}
		in.close();
		String text = new String(bytes.toByteArray(), "UTF-8");
		ResourceFile file = new ResourceFile();
		Hashtable entry = null;
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			// Trimming also drops a carriage return, so CRLF line ends parse the same as LF.
			String line = text.substring(start, end).trim();
			start = end + 1;
			int equals = line.indexOf('=');
			if (line.startsWith("[") && line.endsWith("]")) {
				entry = new Hashtable();
				file.names.addElement(line.substring(1, line.length() - 1));
				file.entries.put(file.names.lastElement(), entry);
			} else if (entry != null && equals > 0) {
				entry.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
			}
		}
		return file;
	}

	/**
	 * The names of the entries, in file order.
	 */
	public String[] keys() {
		String[] keys = new String[names.size()];
		names.copyInto(keys);
		return keys;
	}

	public Hashtable value(String name) {
		return (Hashtable) entries.get(name);
	}
}
