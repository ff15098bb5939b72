import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads a text file line by line. The next line is always read ahead, so eof() is true once the
 * last line has been read.
 */
public class TextInputFile {

	private BufferedReader in;
	private String next;

	public TextInputFile(File file) {
		try {
			in = new BufferedReader(new FileReader(file));
			next = in.readLine();
		} catch (IOException e) {
			System.out.println("Can't read " + file + ": " + e);
		}
	}

	/**
	 * The next line as it stands, or null past the end of the file.
	 */
	public String readLine() {
		String line = next;
		try {
			next = (in == null) ? null : in.readLine();
		} catch (IOException e) {
			System.out.println("An error occured " + e);
			next = null;
		}
		return line;
	}

	/**
	 * The next line without surrounding blanks.
	 */
	public String readString() {
		String line = readLine();
		return (line == null) ? null : line.trim();
	}

	/**
	 * The next line as a boolean, as TextOutputFile.println(boolean) writes it.
	 */
	public boolean readBoolean() {
		return Boolean.valueOf(readString()).booleanValue();
	}

	public boolean eof() {
		return next == null;
	}

	public void close() {
		try {
			if (in != null) in.close();
		} catch (IOException e) {
			System.out.println("An error occured " + e);
		}
	}

}
