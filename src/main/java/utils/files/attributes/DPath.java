package utils.files.attributes;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import utils.files.exceptions.DPathException;

public class DPath {

	/**
	 * @return check if the link given leads to a file if yes true or send back false
	 */
	public static boolean isPresent(String link, String... more) {
		try {
			// Succeeds for directories as well as files; NOFOLLOW_LINKS keeps symbolic links
			// unresolved. Any failure, including an invalid path, yields false.
			Paths.get(link, more).toRealPath(LinkOption.NOFOLLOW_LINKS);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @return send back the absolute path and throws exception if the path doesn't lead to a file
	 */
	public static String realAbsolutePathToString(String link, String... more) throws DPathException {
		if (isPresent(link, more)) {
			// toAbsolutePath neither normalizes nor resolves links, so "a/../b" stays as written.
			return Paths.get(link, more).toAbsolutePath().toString();
		} else {
			throw new DPathException("No such file for the link given");
		}
	}

	/**
	 * @return send back the absolute path and throws exception if the path doesn't lead to a file
	 */
	public static Path realAbsolutePath(String link, String... more) throws DPathException {
		if (isPresent(link, more)) {
			return Paths.get(link, more).toAbsolutePath();
		} else {
			throw new DPathException("No such file for the link given");
		}
	}

	/**
	 * @return send back the real normalized path and throws exception if the path doesn't lead to a file
	 */
	public static Path realPath(String link, String... more) throws DPathException {
		try {
			return Paths.get(link, more).toRealPath(LinkOption.NOFOLLOW_LINKS);
		} catch (Exception e) {
			// The cause is dropped; callers only see this message.
			throw new DPathException("No such file for the link given");
		}
	}

	public static void copyFile(String source, String destination) throws Exception {
		if (!isPresent(source)) {
			throw new DPathException("Source not found");
		}
		Path psource = Paths.get(source);
		Path pdestination = Paths.get(destination);
		// An existing destination is overwritten; a directory source yields only an empty
		// directory.
		Files.copy(psource, pdestination, StandardCopyOption.REPLACE_EXISTING);
	}

	public static void deleteFile(String link) throws Exception {
		if (!isPresent(link)) {
			throw new DPathException("Source not found");
		}
		Path path = Paths.get(link);
		// A non-empty directory makes Files.delete throw.
		Files.delete(path);
	}

	/**
	 * @return The absolute file paths for all files. Find more files in subsequents directories.
	 */
	public static String[] getAllFilesAbsolutePathFromRoot(String root) throws Exception {
		if (!isPresent(root)) {
			throw new DPathException("Source not found");
		}
		ArrayList<String> listName = new ArrayList<String>();
		File f = new File(root);
		// listFiles returns null for a regular file or an unreadable directory, which then lists
		// nothing. Order follows listFiles and is not guaranteed; directories themselves are not
		// listed.
		File[] list = f.listFiles();
		if (list == null) {
			list = new File[0];
		}
		for (int i = 0; i < list.length; i++) {
			if (list[i].isDirectory()) {
				String[] recursionResult = DPath.getAllFilesAbsolutePathFromRoot(list[i].getAbsolutePath());
				for (int j = 0; j < recursionResult.length; j++) {
					listName.add(recursionResult[j]);
				}
			} else {
				listName.add(list[i].getAbsolutePath());
			}
		}
		return listName.toArray(new String[listName.size()]);
	}

	/**
	 * @return The files for all files. Find more files in subsequents directories.
	 */
	public static File[] getAllFilesFromRoot(String root) throws Exception {
		if (!isPresent(root)) {
			throw new DPathException("Source not found");
		}
		ArrayList<File> listName = new ArrayList<File>();
		File f = new File(root);
		// Same walk as getAllFilesAbsolutePathFromRoot, returning File objects.
		File[] list = f.listFiles();
		if (list == null) {
			list = new File[0];
		}
		for (int i = 0; i < list.length; i++) {
			if (list[i].isDirectory()) {
				File[] recursionResult = DPath.getAllFilesFromRoot(list[i].getAbsolutePath());
				for (int j = 0; j < recursionResult.length; j++) {
					listName.add(recursionResult[j]);
				}
			} else {
				listName.add(list[i]);
			}
		}
		return listName.toArray(new File[listName.size()]);
	}

	/**
	 * @param extensionType :
	 *            ".xml"
	 * @return The files for all matching extensionType. Find more files in subsequents directories.
	 */
	public static File[] getSpecifiedFilesFromRoot(String root, String extensionType) throws Exception {
		File[] all = getAllFilesFromRoot(root);
		LinkedHashSet<File> set = new LinkedHashSet<File>();
		for (int i = 0; i < all.length; i++) {
			// The suffix match is case-sensitive, so ".xml" skips "A.XML"; the set drops
			// duplicates while keeping walk order.
			if (all[i].getName().endsWith(extensionType)) {
				set.add(all[i]);
			}
		}
		ArrayList<File> fs = new ArrayList<>();
		fs.addAll(set);
		return fs.toArray(new File[fs.size()]);
	}

	/**
	 * @param extensionType :
	 *            ".xml"
	 * @return The absolute file paths for all matching extensionType. Find more files in subsequents directories.
	 */
	public static String[] getSpecifiedFilesAbsolutePathFromRoot(String root, String extensionType) throws Exception {
		String[] all = getAllFilesAbsolutePathFromRoot(root);
		LinkedHashSet<String> set = new LinkedHashSet<String>();
		for (int i = 0; i < all.length; i++) {
			// Tested against the whole absolute path rather than the file name.
			if (all[i].endsWith(extensionType)) {
				set.add(all[i]);
			}
		}
		ArrayList<String> fs = new ArrayList<>();
		fs.addAll(set);
		return fs.toArray(new String[fs.size()]);
	}
}
