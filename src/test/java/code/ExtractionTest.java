/*
 * Exercises the main window end to end through the Gui helpers: adding files and folders, page
 * selections, image, text, font and attachment extraction, stopping runs, and the results table,
 * report and log. Each test opens a fresh Main_Frame in demo or full mode, works in temporary
 * folders under HOME, and the after-each hook disposes that frame. Most tests go through extract,
 * which returns to the file panel, adds the PDFs, sets the options, picks a new destination, runs,
 * and answers the output folder read from the results table. Page checks look for the text 'Page
 * n' in text output and for one image file per page.
 */
package code;

import static code.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDTrueTypeFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.encoding.WinAnsiEncoding;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationFileAttachment;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ExtractionTest {
	/**
	 * Keys handed to click and button; most are tooltip texts of the frame's buttons.
	 */
	static final String ADD_FILE = "Click here to add or select PDF file(s).", ADD_FOLDER = "Click here to add a Folder of PDF files.",
			REMOVE = "Click to Remove any specific PDF file selected in the table.", REMOVE_ALL = "Click to Remove All the the selected PDF files.",
			NEXT = "Click here to go to Next Panel", BACK = "50,333", STOP = "525,283", GO_HOME = "Click on the Home button to visit Welcome Screen.",
			DESTINATION = "Click here to choose Destination path for Extracted files.", CONVERT = "Click here to start the process.",
			VIEW = "Click here to view the resultant file and path.", REPORT = "Click here to save the conversion details in CSV format.";
	/**
	 * The frame under test, set by open and disposed after each test.
	 */
	Main_Frame frame;

	@AfterEach
	void dispose() throws Exception {
		// Swing objects are touched only inside edt, on the event thread.
		edt(() -> {
			if (frame != null) {
				frame.dispose();
			}
			return null;
		});
	}

	void open(boolean demo) throws Exception {
		frame = edt(() -> {
			// Demo frames get licence type 3 and full frames type 1.
			Main_Frame f = new Main_Frame(demo, demo ? 3 : 1);
			f.setVisible(true);
			return f;
		});
	}

	JTable files() {
		// The file table is told apart from the results table by its column count, 2 against 5.
		return find(frame, JTable.class, t -> t.getColumnCount() == 2);
	}

	JTable results() {
		return find(frame, JTable.class, t -> t.getColumnCount() == 5);
	}

	File dir(String name) throws Exception {
		// Temporary folders are made under HOME with the given name as prefix.
		return Files.createTempDirectory(HOME.toPath(), name).toFile();
	}

	void add(File... pdfs) throws Exception {
		// The row count is taken first, so the wait knows how many rows the chosen files must add.
		int before = files().getRowCount();
		click(frame, ADD_FILE);
		choose(pdfs);
		// Also waits for the frame to be enabled again, since it stays disabled while the files
		// are scanned.
		waitFor(() -> files().getRowCount() == before + pdfs.length && frame.isEnabled());
	}

	/* adds the files, picks the options ("2-3" a range, "=1;4" specific pages), a new destination, and runs */
	File extract(List<File> pdfs, String... options) throws Exception {
		// An earlier run leaves the results panel showing, so Home is clicked to get back to the
		// file list.
		if (button(frame, GO_HOME).isShowing()) {
			click(frame, GO_HOME);
			waitFor(() -> button(frame, ADD_FILE).isShowing());
		}
		add(pdfs.toArray(new File[0]));
		click(frame, NEXT);
		waitFor(() -> button(frame, CONVERT).isShowing());
		for (String option : options) {
			edt(() -> {
				// An option starting with = picks specific pages: '=1;4' puts 1;4 into the
				// editable plain JTextField.
				if (option.startsWith("=")) {
					button(frame, "Specific Page").doClick();
					find(frame, JTextField.class, f -> f.getClass() == JTextField.class && f.isEditable()).setText(option.substring(1));
				} else if (option.matches("\\d+-\\d+")) {
					button(frame, "Page Range").doClick();
					List<JSpinner> spinners = all(frame, JSpinner.class, s -> true);
					spinners.get(0).setValue(Integer.valueOf(option.split("-")[0]));
					spinners.get(1).setValue(Integer.valueOf(option.split("-")[1]));
				} else {
					// Any other option is a button label clicked as it stands.
					button(frame, option).doClick();
				}
				return null;
			});
		}
		// A fresh destination for each run keeps the output of repeated runs apart.
		File dest = dir("out");
		click(frame, DESTINATION);
		choose(dest);
		// The destination counts as set once a read-only field shows its path.
		waitFor(() -> find(frame, JTextField.class, f -> !f.isEditable() && dest.getPath().equals(f.getText())) != null);
		int before = results().getRowCount();
		click(frame, CONVERT);
		// The first new row belongs to this run; its third column holds the output path.
		waitFor(() -> results().getRowCount() > before);
		File out = new File((String) results().getValueAt(before, 2));
		// The output folder must sit directly inside the chosen destination.
		assertEquals(dest, out.getParentFile());
		return out;
	}

	static void assertPages(File out, String fileName, String ext, Integer... pages) throws Exception {
		// Pages 1 to 5 are checked both ways, so an extra page fails as surely as a missing one:
		// for pages 1 and 3 the text needs 'Page 1' and 'Page 3' and must lack 'Page 2', 'Page 4'
		// and 'Page 5'.
		for (int i = 1; i <= 5; i++) {
			boolean wanted = Arrays.asList(pages).contains(i);
			if (ext.equals("txt")) {
				String text = Files.readString(new File(out, fileName + ".txt").toPath());
				assertEquals(wanted, text.contains("Page " + i), text);
			} else {
				// Image output has one file per page at <name>_pdf/Pages/PageNo_<n>.<ext>.
				assertEquals(wanted, new File(out, fileName + "_pdf/Pages/PageNo_" + i + "." + ext).isFile(), "page " + i);
			}
		}
	}

	/* a one-page PDF that opens with the password "pw" */
	static File locked(File file) throws Exception {
		try (PDDocument doc = PDDocument.load(pdf(file, 1))) {
			// Owner password owner and user password pw; opening the file needs pw.
			doc.protect(new StandardProtectionPolicy("owner", "pw", new AccessPermission()));
			doc.save(file);
		}
		return file;
	}

	@Test
	void addFilesAsksPasswordsAndFlagsDamagedFiles() throws Exception {
		open(true);
		File dir = dir("in");
		File plain = pdf(new File(dir, "plain.pdf"), 1);
		File locked = locked(new File(dir, "locked.pdf"));
		File broken = new File(dir, "broken.pdf");
		// A text file under a .pdf name serves as the damaged input.
		Files.writeString(broken.toPath(), "not a pdf");
		click(frame, ADD_FILE);
		choose(plain, locked, broken);
		// The wrong password brings a retry message; pw is then accepted.
		for (String password : new String[] { "wrong", "pw" }) {
			java.awt.Window ask = window("Enter a password of locked.pdf");
			edt(() -> {
				find(ask, JPasswordField.class, f -> true).setText(password);
				return null;
			});
			answer("Enter a password of locked.pdf", "OK");
			if (password.equals("wrong")) {
				answer("Password is incorrect Try again", "OK");
			}
		}
		close(window("broken.pdf is Corrupted File"));
		waitFor(frame::isEnabled);
		JTable table = files();
		// Only the plain and locked files are listed, in that order, and the locked row keeps the
		// password that opened it.
		assertEquals(2, table.getRowCount());
		assertEquals(locked.getPath(), table.getValueAt(1, 0));
		assertEquals("pw", table.getValueAt(1, 1));
	}

	@Test
	void addFolderTakesEveryPdfAndWarnsWithoutOne() throws Exception {
		open(true);
		File dir = dir("in");
		// b.pdf sits in a subfolder, so a count of 2 shows the folder is searched in depth while
		// note.txt is ignored.
		new File(dir, "sub").mkdirs();
		pdf(new File(dir, "a.pdf"), 1);
		pdf(new File(dir, "sub/b.pdf"), 1);
		Files.writeString(new File(dir, "note.txt").toPath(), "text");
		click(frame, ADD_FOLDER);
		choose(dir);
		waitFor(() -> files().getRowCount() == 2);
		click(frame, ADD_FOLDER);
		// An empty folder only warns and leaves the two rows in place.
		choose(dir("empty"));
		answer("Please select a folder having PDF file.", "OK");
		assertEquals(2, files().getRowCount());
	}

	@Test
	void removeNeedsRowsAndASelectionAndNextNeedsFiles() throws Exception {
		open(true);
		// Each button is tried first on an empty table to check its message.
		click(frame, REMOVE);
		answer("No files added in the table.", "OK");
		click(frame, REMOVE_ALL);
		answer("No files added in the table!", "OK");
		click(frame, NEXT);
		answer("No files in the table.", "OK");
		File dir = dir("in");
		add(pdf(new File(dir, "a.pdf"), 1), pdf(new File(dir, "b.pdf"), 1), pdf(new File(dir, "c.pdf"), 1));
		click(frame, REMOVE);
		answer("First select a file From the table!", "OK");
		edt(() -> {
			// Removing row 0 drops a.pdf, so b.pdf becomes the first row.
			files().setRowSelectionInterval(0, 0);
			return null;
		});
		click(frame, REMOVE);
		waitFor(() -> files().getRowCount() == 2 && frame.isEnabled());
		assertEquals(new File(dir, "b.pdf").getPath(), files().getValueAt(0, 0));
		click(frame, NEXT);
		waitFor(() -> button(frame, CONVERT).isShowing());
		assertFalse(button(frame, "Extract Font").isEnabled(), "the demo has no font extraction");
		click(frame, BACK);
		waitFor(() -> button(frame, ADD_FILE).isShowing());
		click(frame, REMOVE_ALL);
		waitFor(() -> files().getRowCount() == 0);
	}

	@Test
	void demoImagesRenderEveryPageAndEmbeddedImageWatermarkedInEachFormat() throws Exception {
		open(true);
		File pdf = pdf(new File(dir("in"), "doc.pdf"), 2);
		// Each format gets its own run and folder, and the file's header is read back to show the
		// watermarked image kept that format.
		for (String format : new String[] { "PNG", "JPEG", "BMP", "GIF" }) {
			File out = extract(List.of(pdf), format);
			String ext = format.toLowerCase();
			assertPages(out, "doc", ext, 1, 2);
			File image = new File(out, "doc_pdf/Images/" + format + "_Image1." + ext);
			try (javax.imageio.stream.ImageInputStream in = ImageIO.createImageInputStream(image)) {
				assertEquals(format, ImageIO.getImageReaders(in).next().getFormatName().toUpperCase(), "the watermarked file keeps its format");
			}
			// The top-left pixel, masked to RGB, must not be pure white (0xFFFFFF) on a
			// watermarked page.
			int page = ImageIO.read(new File(out, "doc_pdf/Pages/PageNo_1." + ext)).getRGB(0, 0) & 0xFFFFFF;
			assertNotEquals(0xFFFFFF, page, "the page is watermarked");
		}
		File out = extract(List.of(pdf));
		// With no format option the run writes PNG; pixel (4,4) of the first embedded image must
		// not be pure red.
		assertNotEquals(0xFF0000, ImageIO.read(new File(out, "doc_pdf/Images/PNG_Image1.png")).getRGB(4, 4) & 0xFFFFFF);
	}

	@Test
	void demoTextTakesEveryOtherPage() throws Exception {
		open(true);
		File out = extract(List.of(pdf(new File(dir("in"), "doc.pdf"), 4)), "Extract Text");
		assertPages(out, "doc", "txt", 1, 3);
		assertFalse(button(frame, "Extract Font").isEnabled(), "a demo run leaves font extraction off");
	}

	@Test
	void pageSelectionsWriteTheChosenPagesForTextAndImages() throws Exception {
		open(false);
		File pdf = pdf(new File(dir("in"), "doc.pdf"), 5);
		// Each row pairs an option with the pages it must yield from a five-page PDF; every row
		// runs once for text and once for PNG, ten runs in all.
		Object[][] cases = { { "Even Pages", new Integer[] { 2, 4 } }, { "Odd Pages", new Integer[] { 1, 3, 5 } },
				{ "2-3", new Integer[] { 2, 3 } }, { "=1;4", new Integer[] { 1, 4 } }, { "All Pages", new Integer[] { 1, 2, 3, 4, 5 } } };
		for (Object[] c : cases) {
			assertPages(extract(List.of(pdf), "Extract Text", (String) c[0]), "doc", "txt", (Integer[]) c[1]);
			assertPages(extract(List.of(pdf), (String) c[0]), "doc", "png", (Integer[]) c[1]);
		}
	}

	@Test
	void specificPagesRefuseNonNumbersAndMissingPagesAndStopHaltsTheRun() throws Exception {
		open(true);
		File dir = dir("in");
		File first = pdf(new File(dir, "first.pdf"), 1);
		File second = pdf(new File(dir, "second.pdf"), 1);
		add(first, second);
		click(frame, NEXT);
		edt(() -> {
			button(frame, "Specific Page").doClick();
			// '1;x' is refused as not numeric before any run starts.
			find(frame, JTextField.class, f -> f.getClass() == JTextField.class && f.isEditable()).setText("1;x");
			return null;
		});
		click(frame, CONVERT);
		answer("Please enter value in Number Format.", "OK");
		edt(() -> {
			find(frame, JTextField.class, f -> f.getClass() == JTextField.class && f.isEditable()).setText("1;9");
			return null;
		});
		// The destination field is only read here, so this run writes into the frame's current
		// default destination.
		File dest = new File(find(frame, JTextField.class, f -> !f.isEditable()).getText());
		click(frame, CONVERT);
		// Page 9 is missing from a one-page file; its message appearing shows the run has reached
		// that check.
		window("Page Number 9 is not  available.");
		// Stop is clicked while the page message is still open; after Yes and OK the run ends with
		// first.pdf done.
		click(frame, STOP);
		answer("Do you want to stop the process?", "Yes");
		answer("Page Number 9 is not  available.", "OK");
		waitFor(() -> results().getRowCount() == 1);
		File out = new File((String) results().getValueAt(0, 2));
		assertEquals(dest, out.getParentFile());
		assertTrue(new File(out, "first_pdf/Pages/PageNo_1.png").isFile());
		assertFalse(new File(out, "second_pdf").exists(), "the stop halts the run");
		// Reverse sorting puts a folder's contents before the folder, so File.delete, which
		// removes only empty folders, can clear the whole tree.
		Files.walk(out.toPath()).sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
	}

	@Test
	void loadingDialogStopSkipsTheFilesLeft() throws Exception {
		open(true);
		File dir = dir("in");
		File locked = locked(new File(dir, "locked.pdf"));
		click(frame, ADD_FILE);
		choose(locked, pdf(new File(dir, "plain.pdf"), 1));
		window("Enter a password of locked.pdf");
		// Stop is pressed on the scanning dialog while the password prompt waits; after Cancel
		// neither file is added, plain.pdf included.
		click(window("Please Wait Scanning is in  Progress"), "Click here to Stop the Process");
		answer("Do you want to stop the Scanning?", "Yes");
		answer("Enter a password of locked.pdf", "Cancel");
		waitFor(frame::isEnabled);
		assertEquals(0, files().getRowCount());
	}

	@Test
	void resultsViewHomeReportAndLog() throws Exception {
		open(true);
		File dir = dir("in");
		File out = extract(List.of(pdf(new File(dir, "a.pdf"), 1), pdf(new File(dir, "b.pdf"), 1)), "Extract Text");
		assertTrue(new File(out, "a.txt").isFile() && new File(out, "b.txt").isFile());
		// Row 0 must read 1 and 2 in columns 0 and 1, the output path in column 2 and Success in
		// column 4.
		assertEquals(Arrays.asList("1", "2", out.getPath(), "Success"), Arrays.asList(String.valueOf(results().getValueAt(0, 0)),
				String.valueOf(results().getValueAt(0, 1)), results().getValueAt(0, 2), results().getValueAt(0, 4)));
		click(frame, VIEW);
		// View with no row selected asks for a selection.
		answer("please select a row", "OK");
		click(frame, REPORT);
		File report = new File(out, "Report/Report.csv");
		waitFor(report::isFile);
		List<String> lines = Files.readAllLines(report.toPath());
		// One header line and one data line for the single run.
		assertEquals(2, lines.size());
		assertTrue(lines.get(0).contains("\"Destination Path\"") && lines.get(1).contains(out.getPath()), lines.toString());
		click(frame, GO_HOME);
		waitFor(() -> button(frame, ADD_FILE).isShowing());
		// Home clears the file table.
		assertEquals(0, files().getRowCount());
		StringBuilder log = new StringBuilder();
		// Every file in HOME/My Documents is read because the log's name is not known; together
		// they must report two files.
		for (File f : new File(HOME, "My Documents").listFiles()) {
			log.append(Files.readString(f.toPath()));
		}
		assertTrue(log.toString().contains("No. of File(s) :    2"), log.toString());
	}

	@Test
	void fontsOfPagesAndFormsAreWritten() throws Exception {
		open(false);
		File pdf = new File(dir("in"), "fonts.pdf");
		try (PDDocument doc = new PDDocument()) {
			PDPage page = new PDPage(new PDRectangle(200, 72));
			doc.addPage(page);
			// A PDAppearanceStream is a form XObject that a content stream can be opened on.
			PDFormXObject form = new org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream(doc);
			form.setBBox(new PDRectangle(200, 72));
			form.setResources(new PDResources());
			try (PDPageContentStream cs = new PDPageContentStream(doc, (org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream) form)) {
				cs.beginText();
				// The form uses a simple TrueType font and the page a Type0 font of the same
				// program, so both descriptor paths in processResources are covered.
				cs.setFont(PDTrueTypeFont.load(doc, font(), WinAnsiEncoding.INSTANCE), 10);
				cs.showText("In the form");
				cs.endText();
			}
			try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
				cs.beginText();
				cs.setFont(PDType0Font.load(doc, font()), 10);
				cs.newLineAtOffset(5, 50);
				cs.showText("On the page");
				cs.endText();
				cs.drawForm(form);
			}
			doc.save(pdf);
		}
		// PDFBox scratch files in the temp folder are counted before and after the run; an equal
		// count shows the document was closed.
		long scratch = scratchFiles();
		File out = extract(List.of(pdf), "Extract Font");
		assertEquals(scratch, scratchFiles(), "the document is closed after the run");
		String[] fonts = new File(out, "fonts_pdf").list();
		Arrays.sort(fonts);
		assertEquals(2, fonts.length, Arrays.toString(fonts));
		// Sorted, the Type0 font comes first, its name a six-letter subset tag plus '+', and the
		// TrueType font keeps the plain name; both are FontFile2 streams, hence .ttf.
		assertTrue(fonts[0].matches("[A-Z]{6}\\+LiberationSans\\.ttf") && fonts[1].equals("LiberationSans.ttf"), Arrays.toString(fonts));
	}

	static long scratchFiles() {
		// Counts temp entries whose names start with PDFBox.
		return Arrays.stream(new File(System.getProperty("java.io.tmpdir")).list()).filter(n -> n.startsWith("PDFBox")).count();
	}

	static InputStream font() {
		// The font is loaded from resources packaged with PDFBox, so no font file is needed on
		// disk.
		return PDDocument.class.getResourceAsStream("/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf");
	}

	@Test
	void attachmentsOfTheNameTreeAndPageAnnotationsAreSaved() throws Exception {
		open(true);
		File pdf = pdf(new File(dir("in"), "att.pdf"), 1);
		try (PDDocument doc = PDDocument.load(pdf)) {
			PDEmbeddedFilesNameTreeNode tree = new PDEmbeddedFilesNameTreeNode();
			// One attachment goes into the document's name tree and the other onto a page
			// annotation, so both sources are checked.
			tree.setNames(Collections.singletonMap("tree.txt", spec(doc, "tree.txt")));
			PDDocumentNameDictionary names = new PDDocumentNameDictionary(doc.getDocumentCatalog());
			names.setEmbeddedFiles(tree);
			doc.getDocumentCatalog().setNames(names);
			PDAnnotationFileAttachment note = new PDAnnotationFileAttachment();
			note.setFile(spec(doc, "note.txt"));
			note.setRectangle(new PDRectangle(0, 0, 10, 10));
			doc.getPage(0).setAnnotations(Collections.singletonList(note));
			doc.save(pdf);
		}
		File out = extract(List.of(pdf), "Save Attachments in subFolder");
		for (String name : new String[] { "tree.txt", "note.txt" }) {
			// Each saved file must hold exactly the bytes its spec embedded.
			assertEquals("bytes of " + name, Files.readString(new File(out, "att_pdf/Attachments/" + name).toPath()));
		}
	}

	static PDComplexFileSpecification spec(PDDocument doc, String name) throws Exception {
		PDComplexFileSpecification spec = new PDComplexFileSpecification();
		spec.setFile(name);
		// The content 'bytes of <name>' lets each extracted file be matched to its spec.
		spec.setEmbeddedFile(new PDEmbeddedFile(doc, new ByteArrayInputStream(("bytes of " + name).getBytes(StandardCharsets.UTF_8))));
		return spec;
	}

	@Test
	void testMainMakesItsFolders() {
		// The folder that code.Test.main must create; it is removed before and after the call.
		File made = new File("C:\\Users\\admin\\Desktop\\Help\\Non\\Power\\Point\\Place");
		made.delete();
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is captured so the printed line can be checked, and restored in finally even
		// if main throws.
		System.setOut(new PrintStream(printed));
		try {
			code.Test.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		assertTrue(made.isDirectory());
		made.delete();
		// After trimming, main must have printed only this line.
		assertEquals("Folder created Successfully.", printed.toString().trim());
	}
}
