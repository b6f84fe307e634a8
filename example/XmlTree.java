/*
 * Finds every .xml file under the folder named by the first argument and prints each path. It then
 * parses the file into an XMLObject tree and prints that tree depth-first, indenting two spaces
 * per level.
 */
import utils.XMLParser.attribute.XMLObject;
import utils.files.attributes.DPath;
import utils.files.exceptions.DPathException;

/**
 * Prints the tree of every .xml file under the folder given, e.g.
 * java -cp target/classes example/XmlTree.java FOLDER
 */
public class XmlTree {

	public static void main(String[] args) throws Exception {
		String[] files;
		try {
			files = DPath.getSpecifiedFilesAbsolutePathFromRoot(args[0], ".xml");
		} catch (DPathException e) {
			System.out.println(e.getMessage());
			return;
		}
		for (String file : files) {
			System.out.println(file);
			print(XMLObject.createXMLObject(file), 1);
		}
	}

	private static void print(XMLObject o, int depth) throws Exception {
		System.out.println("  ".repeat(depth) + o.getName() + " " + o.getValue());
		// Only nodes with empty text are descended into, because getChildren on a node holding
		// text throws XMLObjectException.
		if (o.getValue().length() == 0) {
			for (XMLObject child : o.getChildren()) {
				print(child, depth + 1);
			}
		}
	}
}
