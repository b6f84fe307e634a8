package utils.XMLParser.attribute;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Pattern;

import utils.files.attributes.DPath;
import utils.files.attributes.DReader;
import utils.files.exceptions.DPathException;

public class XMLDReader extends DReader {

	public static File getFileXML(String link) throws DPathException {
		if (DPath.isPresent(link)) {
			return new File(link);
		} else {
			throw new DPathException("No such file for the link given");
		}
	}

	/**
	 * Flattens the file into tag and text tokens, e.g. the line "<a>x</a>" gives "<a>", "x",
	 * "</a>". Lines without a tag keep their text with runs of spaces collapsed to one.
	 */
	public static String[] getAllTagAndValue(String link) throws Exception {
		if (DPath.isPresent(link)) {
			File file = new File(link);
			ArrayList<String> list = new ArrayList<>();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(file), "UTF-8"));
			String line = reader.readLine();
			String temp;
			String st;
			while (line != null) {
				temp = getOpenTag(line);
				if (temp == null) {
					while (line.contains("  ")) {
						line = line.replaceAll("  ", " ");
					}
					list.add(line);
				} else {
					list.add(temp);
				}
				// split the remaining tags and text of the line; ends when no tag is left
				try {
					// For a line without a tag, temp is null, so Pattern.quote throws and the empty
					// catch skips this loop.
					// only the first copy of temp is removed, and the next tag is sought after it,
					// so a tag repeated on the line stays a token of its own
					while (getOpenTag(line.replaceFirst(Pattern.quote(temp), "")) != null) {
						int from = line.indexOf(temp) + temp.length();
						st = line.substring(from,
								line.indexOf(getOpenTag(line.replaceFirst(Pattern.quote(temp), "")), from));
						if (!st.isEmpty()) {
							list.add(st);
						}
						line = line.replaceFirst(Pattern.quote(temp), "");
						temp = getOpenTag(line);
						list.add(temp);
					}
				} catch (Exception e) {

				}
				line = reader.readLine();
			}
			reader.close();
			return list.toArray(new String[list.size()]);
		} else {
			throw new DPathException("No such file for the link given");
		}
	}

	/**
	 * Returns the text from the first "<" to the first ">" inclusive, or null when that substring
	 * throws, e.g. when there is no "<".
	 */
	public static String getOpenTag(String line) {
		try {
			return line.substring(line.indexOf("<"), line.indexOf(">") + 1);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getCloseTag(String line) {
		try {
			return line.substring(line.indexOf("</"));
		} catch (Exception e) {
			return null;
		}
	}

}
