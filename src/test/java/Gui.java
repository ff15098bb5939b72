import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Window;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Drives the program's windows for the tests, which run in target/work (see pom.xml): that folder
 * is emptied before each test and every window is closed after it.
 */
abstract class Gui {

	static final Path WORK = Path.of("").toAbsolutePath();

	@BeforeEach
	void emptyWorkingFolder() throws IOException {
		assertTrue(WORK.endsWith(Path.of("target", "work")), "tests run in target/work");
		try (Stream<Path> files = Files.walk(WORK)) {
			files.filter(p -> !p.equals(WORK)).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
	}

	@AfterEach
	void closeWindows() {
		for (Window w : Window.getWindows()) w.dispose();
	}

	/** Clicks a menu item of a new main window, e.g. menu("Tools", "NetWork", "BABEL"). */
	static void menu(String... path) {
		MenuElement m = new ChemConsoleFrame("Chemistry Console").getJMenuBar();
		for (String text : path) {
			m = item(m, text);
		}
		((JMenuItem) m).doClick();
	}

	private static MenuElement item(MenuElement m, String text) {
		for (MenuElement e : m.getSubElements()) {
			if (e instanceof JMenuItem && ((JMenuItem) e).getText().equals(text)) return e;
			MenuElement found = item(e, text);
			if (found != null) return found;
		}
		return null;
	}

	/** Every component of the type under c, in the order they were added. */
	static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) found.addAll(all((Container) child, type));
		}
		return found;
	}

	static <T> T find(Container c, Class<T> type) {
		return all(c, type).get(0);
	}

	/** Clicks the button or check box under c whose text, trimmed, is text. */
	static void click(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class)) {
			if (b.getText().trim().equals(text)) {
				b.doClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The showing window titled title, waited for. */
	static Window window(String title) {
		Window[] found = new Window[1];
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				String t = (w instanceof JFrame) ? ((JFrame) w).getTitle()
						: (w instanceof java.awt.Dialog) ? ((java.awt.Dialog) w).getTitle() : null;
				if (w.isShowing() && title.equals(t)) found[0] = w;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Closes the next message dialog titled title; the future holds its lines. */
	static CompletableFuture<String> answer(String title) {
		return CompletableFuture.supplyAsync(() -> {
			Window w = window(title);
			Object message = find((Container) w, JOptionPane.class).getMessage();
			w.dispose();
			return String.join("\n", (String[]) message);
		});
	}

	/** Answers the next file dialog titled title with a file in the working folder. */
	static CompletableFuture<Void> choose(String title, String file) {
		return CompletableFuture.runAsync(() -> {
			FileDialog d = (FileDialog) window(title);
			d.setDirectory(WORK + "/");
			d.setFile(file);
			d.setVisible(false);
		});
	}

	static String get(CompletableFuture<String> answered) throws Exception {
		return answered.get(20, TimeUnit.SECONDS);
	}

	static void write(String file, String text) throws IOException {
		Path p = Path.of(file);
		if (p.getParent() != null) Files.createDirectories(p.getParent());
		Files.writeString(p, text);
	}

	static String read(String file) throws IOException {
		return Files.readString(Path.of(file));
	}

}
