package media;

/**
 * Something a clip's layer can take its picture from instead of the clip's file.
 */
public interface SourceHolder {
}
