/*
 * Builds XMLObject trees from temporary XML files and checks names, text values, child lists, leaf
 * behaviour, missing files, same-named nesting and lookups by name.
 */
package utils.XMLParser.attribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utils.XMLParser.exceptions.XMLObjectException;
import utils.files.exceptions.DPathException;

public class XMLObjectTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes a two-book library with an XML declaration and tab indentation, and the declaration
	 * is not taken as the root, which is library.
	 */
	private XMLObject library() throws Exception {
		File f = tmp.newFile("library.xml");
		Files.writeString(f.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<library>\n"
				+ "\t<book id=\"1\">\n\t\t<title>Dune</title>\n\t\t<author>Herbert</author>\n\t</book>\n"
				+ "\t<book id=\"2\">\n\t\t<title>Emma</title>\n\t\t<author>Austen</author>\n\t</book>\n</library>\n");
		return XMLObject.createXMLObject(f.getPath());
	}

	@Test
	public void parsesFileIntoTree() throws Exception {
		XMLObject root = library();
		assertEquals("library", root.getName());
		ArrayList<XMLObject> books = root.getChildren();
		assertEquals(2, books.size());
		assertEquals("book", books.get(1).getName());
		XMLObject title = books.get(1).getChildren().get(0);
		assertEquals("title", title.getName());
		assertEquals("Emma", title.getValue().toString());
		assertEquals("Austen", books.get(1).getChildren().get(1).getValue().toString());
		// A node holding text has no child list, so asking for one throws.
		assertThrows(XMLObjectException.class, () -> title.getChildren());
		assertThrows(DPathException.class, () -> XMLObject.createXMLObject(tmp.getRoot() + "/missing.xml"));
		File f = tmp.newFile("nested.xml");
		// The inner book must close on its own tag, leaving the outer book with two children: the
		// inner book and the Outer title.
		Files.writeString(f.toPath(), "<book id=\"1\">\n<book id=\"2\">\n<title>Inner</title>\n</book>\n"
				+ "<title>Outer</title>\n</book>\n");
		ArrayList<XMLObject> nested = XMLObject.createXMLObject(f.getPath()).getChildren();
		assertEquals(2, nested.size());
		assertEquals("Outer", nested.get(1).getValue().toString());
	}

	@Test
	public void findsNodeByName() throws Exception {
		XMLObject root = library();
		// The search descends into each book and returns the first title in document order, Dune.
		// The root lookup likewise reaches the first author, which is a grandchild.
		assertEquals("Dune", XMLObject.findXMLObjectByName("title", root.getChildren()).getValue().toString());
		assertNull(XMLObject.findXMLObjectByName("title", null));
		assertEquals("Herbert", root.getValueOfTheChildWithName("author"));
	}
}
