/*
 * Exercises DPath against a temporary folder: existence checks, path resolution, copy and delete,
 * and recursive listing with and without a suffix filter. Each operation fails with DPathException
 * on a missing path.
 */
package utils.files.attributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utils.files.exceptions.DPathException;

public class DPathTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void checksAndResolvesPaths() throws Exception {
		File f = tmp.newFile("a.txt");
		String missing = tmp.getRoot() + "/missing";
		assertTrue(DPath.isPresent(f.getPath()));
		assertTrue(DPath.isPresent(tmp.getRoot().getPath()));
		assertFalse(DPath.isPresent(missing));
		// Joins the folder and name into one absolute path, which matches the file's own absolute
		// path.
		assertEquals(f.getAbsolutePath(), DPath.realAbsolutePathToString(tmp.getRoot().getPath(), "a.txt"));
		assertEquals(f.toPath().toAbsolutePath(), DPath.realAbsolutePath(f.getPath()));
		// realPath is compared with toRealPath, which resolves links, while realAbsolutePath only
		// has to match toAbsolutePath.
		assertEquals(f.toPath().toRealPath(), DPath.realPath(f.getPath()));
		assertThrows(DPathException.class, () -> DPath.realAbsolutePathToString(missing));
		assertThrows(DPathException.class, () -> DPath.realAbsolutePath(missing));
		assertThrows(DPathException.class, () -> DPath.realPath(missing));
	}

	@Test
	public void copiesOverTargetAndDeletes() throws Exception {
		File source = tmp.newFile("source.txt");
		File target = tmp.newFile("target.txt");
		Files.writeString(source.toPath(), "new");
		Files.writeString(target.toPath(), "old");
		// The copy replaces the existing target's content rather than failing on it.
		DPath.copyFile(source.getPath(), target.getPath());
		assertEquals("new", Files.readString(target.toPath()));
		DPath.deleteFile(target.getPath());
		assertFalse(target.exists());
		// After the delete the target is gone, so using it as a copy source throws.
		assertThrows(DPathException.class, () -> DPath.copyFile(target.getPath(), source.getPath()));
	}

	@Test
	public void listsFilesUnderRoot() throws Exception {
		File a = tmp.newFile("a.xml");
		File b = tmp.newFile("b.txt");
		tmp.newFolder("sub");
		File c = tmp.newFile("sub/c.xml");
		String root = tmp.getRoot().getPath();
		// Listing recurses into sub, so c.xml is found, and the .xml filter drops b.txt.
		assertEquals(Arrays.asList(a, b, c), sorted(DPath.getAllFilesFromRoot(root)));
		assertEquals(Arrays.asList(a, c), sorted(DPath.getSpecifiedFilesFromRoot(root, ".xml")));
		assertEquals(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath(), c.getAbsolutePath()),
				sorted(DPath.getAllFilesAbsolutePathFromRoot(root)));
		assertEquals(Arrays.asList(a.getAbsolutePath(), c.getAbsolutePath()),
				sorted(DPath.getSpecifiedFilesAbsolutePathFromRoot(root, ".xml")));
		assertThrows(DPathException.class, () -> DPath.getAllFilesFromRoot(root + "/missing"));
	}

	/**
	 * Sorts the array in place before wrapping it, so comparisons do not depend on listing order;
	 * File and String both sort by natural order.
	 */
	private static <T> List<T> sorted(T[] items) {
		Arrays.sort(items);
		return Arrays.asList(items);
	}
}
