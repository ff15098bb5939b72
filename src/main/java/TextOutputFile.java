import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes a text file. Each println reaches the file at once, and the file's folder is made when
 * it is missing.
 */
public class TextOutputFile {

	private PrintWriter out;

	public TextOutputFile(File file) {
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null) dir.mkdirs();
		try {
			out = new PrintWriter(new FileWriter(file), true);
		} catch (IOException e) {
			System.out.println("Can't write " + file + ": " + e);
		}
	}

	public void print(String s) {
		if (out != null) out.print(s);
	}

	public void println(String s) {
		if (out != null) out.println(s);
	}

	public void println(boolean b) {
		if (out != null) out.println(b);
	}

	public void close() {
		if (out != null) out.close();
	}

}
