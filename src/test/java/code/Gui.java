/*
 * Test helpers that drive the program's Swing windows from a test thread. Loading the class points
 * user.home at a new temp folder with an empty "My Documents" before any window code reads it.
 * Lookups walk component trees recursively, and actions are queued on the event dispatch thread.
 * click, close and choose return before their work runs, so a test follows them with window or
 * waitFor to see the effect. pdf writes input documents with PDFBox.
 */
package code;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

/* Drives the real windows as a user does; user.home is a fresh folder holding "My Documents". */
public class Gui {
	/**
	 * Set when the class loads, so code that reads user.home before Gui is first touched still
	 * sees the old value.
	 */
	public static final File HOME = temp();

	static File temp() {
		try {
			File home = Files.createTempDirectory("home").toFile();
			new File(home, "My Documents").mkdirs();
			System.setProperty("user.home", home.getPath());
			return home;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Runs the call on the event dispatch thread and blocks until it finishes. The list carries
	 * the result out of the lambda, and a checked exception is wrapped so that invokeAndWait can
	 * report it.
	 */
	public static <T> T edt(Callable<T> call) throws Exception {
		List<T> out = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				out.add(call.call());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return out.get(0);
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Checks the condition on the caller's thread every 50 ms and gives up after 60000 ms, one
		// minute.
		for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean();) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
		}
	}

	/**
	 * Searches depth first, adding each match before its children, so find returns the outermost,
	 * earliest match and nested matches are all kept.
	 */
	public static <T extends Component> List<T> all(Container root, Class<T> type, Predicate<T> which) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && which.test(type.cast(c))) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(all((Container) c, type, which));
			}
		}
		return found;
	}

	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> which) {
		List<T> found = all(root, type, which);
		return found.isEmpty() ? null : found.get(0);
	}

	/* a button by its tool tip, its text or, for icon buttons without either, its "x,y" place */
	public static AbstractButton button(Container root, String name) {
		// The place is relative to the parent: a button at x 10, y 20 matches "10,20". A null text
		// or tool tip never equals the name.
		return find(root, AbstractButton.class, b -> name.equals(b.getToolTipText()) || name.equals(b.getText())
				|| name.equals(b.getX() + "," + b.getY()));
	}

	public static void click(Container root, String name) {
		AbstractButton b = button(root, name);
		// An unknown name leaves b null, and the method reference then throws NullPointerException
		// here on the caller's thread.
		SwingUtilities.invokeLater(b::doClick);
	}

	/* waits for a showing window whose title or a label holds the text */
	public static Window window(String text) throws InterruptedException {
		Window[] hit = new Window[1];
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// String.valueOf turns a null label text into "null". Only Frames are matched by
				// title; dialogs need a label.
				if (w.isShowing() && (find(w, JLabel.class, l -> String.valueOf(l.getText()).contains(text)) != null
						|| w instanceof java.awt.Frame && ((java.awt.Frame) w).getTitle().contains(text))) {
					hit[0] = w;
					return true;
				}
			}
			return false;
		});
		return hit[0];
	}

	public static void answer(String text, String button) throws InterruptedException {
		// After queuing the click, the window holding the text is looked up again and the call
		// waits until it stops showing.
		click(window(text), button);
		Window w = window(text);
		waitFor(() -> !w.isShowing());
	}

	public static void close(Window w) {
		// Sends the same event as the title bar's close box, so the window's close operation and
		// listeners run.
		SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
	}

	/* picks the files or the folder in the file chooser that the program opened */
	public static void choose(File... files) throws Exception {
		JFileChooser[] fc = new JFileChooser[1];
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// The assignment keeps the first chooser found in a showing window.
				if (w.isShowing() && (fc[0] = find(w, JFileChooser.class, c -> true)) != null) {
					return true;
				}
			}
			return false;
		});
		SwingUtilities.invokeLater(() -> {
			if (fc[0].isMultiSelectionEnabled()) {
				fc[0].setSelectedFiles(files);
			} else {
				// Single selection uses only the first file.
				fc[0].setSelectedFile(files[0]);
			}
			fc[0].approveSelection();
		});
	}

	/* a PDF of small pages, each saying "Page N", the first also showing a red image */
	public static File pdf(File file, int pages) throws Exception {
		try (PDDocument doc = new PDDocument()) {
			BufferedImage red = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = red.getGraphics();
			g.setColor(java.awt.Color.RED);
			g.fillRect(0, 0, 8, 8);
			for (int i = 1; i <= pages; i++) {
				// 72 by 72 points is a one-inch square.
				PDPage page = new PDPage(new PDRectangle(72, 72));
				doc.addPage(page);
				try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
					cs.beginText();
					cs.setFont(PDType1Font.HELVETICA, 10);
					cs.newLineAtOffset(5, 50);
					cs.showText("Page " + i);
					cs.endText();
					if (i == 1) {
						// Draws the 8 by 8 image scaled to 20 by 20 at (40, 5).
						cs.drawImage(org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(doc, red), 40, 5, 20, 20);
					}
				}
			}
			doc.save(file);
		}
		return file;
	}
}
