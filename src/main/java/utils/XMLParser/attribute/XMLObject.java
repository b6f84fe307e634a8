/*
 * Builds a tree of named nodes from the flat tag and text tokens that XMLDReader.getAllTagAndValue
 * reads from a file. The public createXMLObject picks the root tag, then a private recursive
 * builder shares one DynInt cursor with its child calls, so each call consumes its own tokens.
 * findMatchingTag gives the closing-tag index that bounds each node.
 */
package utils.XMLParser.attribute;

import java.util.ArrayList;

import utils.XMLParser.exceptions.XMLObjectException;
import utils.number.DynInt;

public class XMLObject {
	String name;
	String id;
	/**
	 * Text tokens between a node's tags are appended here in order with no separator, so "Java"
	 * then "Book" read as "JavaBook".
	 */
	StringBuffer value = new StringBuffer("");
	ArrayList<XMLObject> children;

	private XMLObject() {
		this.children = new ArrayList<XMLObject>();
	}

	private XMLObject(ArrayList<XMLObject> children) {
		this.children = children;
	}

	private XMLObject(StringBuffer value) {
		this.value = value;
	}

	public StringBuffer getValue() {
		return this.value;
	}

	public String getName() {
		return this.name;
	}

	private void setValue(String value) throws XMLObjectException {
		this.value = this.value.append(value);
	}

	public ArrayList<XMLObject> getChildren() throws XMLObjectException {
		// A node with any text counts as a leaf, so its children are refused even if the builder
		// added some.
		if (this.value != null && this.value.length() > 0) {
			throw new XMLObjectException("Cannot set children because this object has already its value");
		}
		return this.children;
	}

	public static XMLObject createXMLObject(String link) throws Exception {
		String[] table = XMLDReader.getAllTagAndValue(link);
		DynInt indice = new DynInt(0);
		int op = -1;
		int i = 0;
		while (op == -1) {
			// Skips text, closing and self-closing tokens. A prolog such as "<?xml
			// version='1.0'?>" gets "</?xml>" sought, finds none and is passed over; if no token
			// matches, i runs past the array.
			if (table[i].contains("<") && (!table[i].contains("</")) && (!table[i].contains("/>"))) {
				try {
					op = findMatchingTag(table, i,
							(table[i]
									.substring(table[i].indexOf("<"),
											table[i].substring(table[i].indexOf("<")).indexOf(" ")))
									.replaceFirst("<", "</").concat(">"));
				} catch (Exception e) {
					// A tag with no space makes indexOf return -1, so the substring throws, and
					// the whole token "<book>" becomes "</book>".
					op = findMatchingTag(table, i, table[i].replaceFirst("<", "</"));
				}
			}

			i++;
		}
		// i was advanced once more after the match, so i - 1 is the root tag's index.
		indice.setvalue(i - 1);
		return createXMLObject(table, indice);
	}

	private static XMLObject createXMLObject(String[] list, DynInt begin) throws Exception {
		while ((list[begin.getvalue()].contains("<") == false) && (list[begin.getvalue()].contains("</") == false)) {
			begin.setvalue(begin.getvalue() + 1);
		}
		int end = -1;
		XMLObject o = new XMLObject();
		try {
			end = XMLObject.findMatchingTag(list, begin.getvalue(),
					(list[begin.getvalue()]
							.substring(list[begin.getvalue()].indexOf("<"),
									list[begin.getvalue()].substring(list[begin.getvalue()].indexOf("<")).indexOf(" ")))
							.replaceFirst("<", "</").concat(">"));
			// Both forms give the bare name: "<book id='1'>" here and "<book>" in the fallback below
			// give "book".
			if (end != -1) {
				// récupération du nom
				o.setName((list[begin.getvalue()].substring(list[begin.getvalue()].indexOf("<") + 1,
						list[begin.getvalue()].substring(list[begin.getvalue()].indexOf("<")).indexOf(" "))));
				begin.setvalue(begin.getvalue() + 1);
			}
		} catch (Exception e) {
			end = XMLObject.findMatchingTag(list, begin.getvalue(), list[begin.getvalue()].replaceFirst("<", "</"));
			if (end != -1) {
				// récupération du nom
				o.setName(list[begin.getvalue()].substring(list[begin.getvalue()].indexOf("<") + 1, list[begin.getvalue()].indexOf(">")));
				begin.setvalue(begin.getvalue() + 1);
			}

		}
		// i is the same object as begin, so a nested call leaves it on that child's closing tag,
		// the increment below steps past it, and the caller's cursor moves too.
		DynInt i = begin;
		while (i.getvalue() < end) {
			if ((list[i.getvalue()].contains("<") == false)) {
	        	o.setValue(list[i.getvalue()]);
			} else {
				int temp = -1;
				try {
					temp = XMLObject.findMatchingTag(list, i.getvalue(),
							list[i.getvalue()]
									.substring(list[i.getvalue()].indexOf("<"),
											list[i.getvalue()].substring(list[i.getvalue()].indexOf("<")).indexOf(" "))
									.replaceFirst("<", "</").concat(">"));
				} catch (Exception e) {
					temp = XMLObject.findMatchingTag(list, i.getvalue(),
							list[i.getvalue()].replaceFirst("<", "</"));
				}
				// A tag with no matching close, such as a self-closing "<br/>", is kept as text of
				// this node rather than becoming a child.
				if (temp == -1 && (list[i.getvalue()].contains("</") == false)) {
					o.setValue(list[i.getvalue()]);
				} else {
					o.children.add(XMLObject.createXMLObject(list, i));
				}
			}
			i.setvalue(i.getvalue() + 1);
		}
		return o;
	}

	private static int findMatchingTag(String[] strArray, int openTagIndex, String tofind) {
		// For "</a>", open is "<a>"; over tokens "<a>","<a>","x","</a>","</a>" from index 0, the
		// inner open counts 1, index 3 drops it to 0, and index 4 is returned.
		int openCount = 0;
		String open = tofind.replace("/", "");

		for (int i = openTagIndex + 1; i < strArray.length; i++) {
			// Open tags of the same name, ignoring case, count as nesting, "<book>" as well as
			// "<book id='2'>"; a self-closing "<book id='2'/>" does not.
			if (strArray[i].equalsIgnoreCase(open) || (strArray[i].regionMatches(true, 0, open.replace(">", " "), 0,
					open.length()) && !strArray[i].endsWith("/>"))) {
				openCount++;
			} else if (strArray[i].equalsIgnoreCase(tofind)) {
				if (openCount == 0) {
					return i; // Returns the index of the matching end tag
				}
				openCount--;
			}
		}

		return -1; // Indicates no matching end tag found.
	}

	private void setName(String name) {
		this.name = name;
	}

	public static XMLObject findXMLObjectByName(String name, ArrayList<XMLObject> list) {
		if (list == null) {
			return null;
		}
		// Pre-order search: each node is tested before its descendants and later siblings, and the
		// first exact name match returns.
		for (XMLObject obj : list) {
			if (obj.name.toString().equals(name.toString())) {
				return obj;
			}
			if (obj.children != null) {
				XMLObject child;
				child = XMLObject.findXMLObjectByName(name, obj.children);
				if (child != null) {
					return child;
				}
			}
		}
		return null;
	}

	public String getValueOfTheChildWithName(String name) {
		// Searches descendants at any depth, not this node itself, and returns the first match's
		// text.
		return XMLObject.findXMLObjectByName(name, this.children).getValue().toString();
	}

}
