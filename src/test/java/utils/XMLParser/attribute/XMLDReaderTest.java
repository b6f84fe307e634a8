/*
 * Checks XMLDReader against temporary files: splitting a file into tag and text tokens, pulling
 * the first opening or closing tag out of a line, and resolving a path to a File, with
 * DPathException for missing files.
 */
package utils.XMLParser.attribute;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utils.files.exceptions.DPathException;

public class XMLDReaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void splitsLinesIntoTagAndTextTokens() throws Exception {
		File f = tmp.newFile("a.xml");
		Files.writeString(f.toPath(), "<a>x</a>\n  some   text\n<r><i>1</i><i>2</i></r>\n");
		// Tags on one line become separate tokens, and a text line has its whitespace runs
		// collapsed to single spaces, so "  some   text" becomes " some text".
		assertArrayEquals(new String[] { "<a>", "x", "</a>", " some text", "<r>", "<i>", "1", "</i>", "<i>", "2",
				"</i>", "</r>" }, XMLDReader.getAllTagAndValue(f.getPath()));
		assertEquals("<b id=\"1\">", XMLDReader.getOpenTag("  <b id=\"1\">y</b>"));
		assertEquals("</b>", XMLDReader.getCloseTag("<b>y</b>"));
		assertNull(XMLDReader.getOpenTag("no tag"));
		assertNull(XMLDReader.getCloseTag("no tag"));
		assertThrows(DPathException.class, () -> XMLDReader.getAllTagAndValue(tmp.getRoot() + "/missing.xml"));
	}

	@Test
	public void opensFileByPath() throws Exception {
		File f = tmp.newFile("a.xml");
		assertEquals(f, XMLDReader.getFileXML(f.getPath()));
		assertThrows(DPathException.class, () -> XMLDReader.getFileXML(tmp.getRoot() + "/missing.xml"));
	}
}
