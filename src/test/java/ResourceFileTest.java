import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

/**
 * The theme resource that Windows applies at start, and the error that leaves the default look.
 */
public class ResourceFileTest {

	@Test
	public void readsTheThemeEntry() throws Exception {
		ResourceFile res = ResourceFile.open("/windows.res");
		assertEquals("default", res.keys()[0]);
		assertEquals("0066CC", res.value("default").get("focus"));
	}

	@Test(expected = IOException.class)
	public void refusesAMissingResource() throws Exception {
		ResourceFile.open("/missing.res");
	}
}
