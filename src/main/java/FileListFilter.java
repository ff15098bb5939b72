import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files with the given name and extension; a null name or extension accepts any.
 * For example FileListFilter(null, "dat") accepts only files ending in ".dat".
 */
public class FileListFilter implements FilenameFilter {

	private String name;
	private String extension;

	public FileListFilter(String name, String extension) {
		this.name = name;
		this.extension = extension;
	}

	public boolean accept(File dir, String file) {
		int dot = file.lastIndexOf('.');
		String base = (dot < 0) ? file : file.substring(0, dot);
		String ext = (dot < 0) ? "" : file.substring(dot + 1);
		return (name == null || name.equals(base)) && (extension == null || extension.equals(ext));
	}

}
