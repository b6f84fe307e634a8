package utils.files.attributes;

/**
 * Base class of the readers, e.g. XMLDReader.
 */
public class DReader {
}
