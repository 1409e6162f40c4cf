/*
 * Drives the start screen, activation, deactivation and About windows through the Gui helpers
 * against a separate server process started once for the class. The server's log is the means of
 * checking requests: lines are counted and searched for the exact query text sent.
 * Starting_Frame.ToolUri is pointed at that process before any test, and after each test every
 * window is disposed and the licence file deleted, so no window or licence carries over into the
 * next test.
 */
package Activation;

import static code.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import code.Main_Frame;

/* The start screen, activation, deactivation and About, against the stand-in activation server of stubs/, which refuses every request. */
class ActivationTest {
	/**
	 * Started once before all tests and destroyed after them.
	 */
	static Process server;
	static File serverLog;
	static File licFile;

	@BeforeAll
	static void startServer() throws Exception {
		int port;
		// Binding port 0 makes the system pick a free port, which is read and released for the
		// server to take.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// The server's output and errors go to this log, which the tests read back.
		serverLog = File.createTempFile("server", ".log");
		// Runs the server's source file with this JVM's own java launcher, passing the chosen
		// port.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ActivationServer.java", "" + port)
				.redirectErrorStream(true).redirectOutput(serverLog).start();
		// The first bytes in the log are taken as the sign that the server is up.
		waitFor(() -> serverLog.length() > 0);
		// The trailing ? lets askServer append 'action=' straight after it.
		Starting_Frame.ToolUri = "http://127.0.0.1:" + port + "/activation?";
		// The path licenceFile builds on a non-Windows system, rooted at HOME.
		licFile = new File(HOME, "Library/Application Support/" + All_Data.messageboxtitle + "/licenseOnline.lic");
	}

	@AfterAll
	static void stopServer() {
		server.destroy();
	}

	@AfterEach
	void closeWindows() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
			return null;
		});
		// Deleting after each test keeps a licence written by one test from reaching main in the
		// next.
		licFile.delete();
	}

	static long requests() throws Exception {
		// Counts the server's 'refused: ' lines, one for each request it answered.
		return Files.readAllLines(serverLog.toPath()).stream().filter(l -> l.startsWith("refused: ")).count();
	}

	static Frame showing(Class<?> type) throws Exception {
		Frame[] hit = new Frame[1];
		// hit[0] is set for every frame tried, so when anyMatch stops it holds the matching frame.
		waitFor(() -> Arrays.stream(Frame.getFrames()).anyMatch(f -> type.isInstance(hit[0] = f) && f.isShowing()));
		return hit[0];
	}

	static void writeLicence() throws Exception {
		licFile.getParentFile().mkdirs();
		Files.write(licFile.toPath(), Arrays.asList("KEY-1", "ORDER-1"));
	}

	@Test
	void startScreenRunsTheDemo() throws Exception {
		Starting_Frame.main(new String[0]);
		Frame start = showing(Starting_Frame.class);
		click(start, "Run Demo");
		Frame demo = showing(Main_Frame.class);
		assertTrue(demo.getTitle().contains("(Demo)"), demo.getTitle());
		assertSame(demo, Main_Frame.getObjToDispose());
		waitFor(() -> !start.isShowing());
	}

	@Test
	void activationRefusesEmptyFieldsAndTheServersNo() throws Exception {
		Starting_Frame.main(new String[0]);
		click(showing(Starting_Frame.class), "Activate");
		Frame activation = showing(OnlineActivation.class);
		long before = requests();
		click(activation, "Activate");
		answer("Please enter the activation key and the order id.", "OK");
		// An unchanged count shows the empty-field check runs before any request.
		assertEquals(before, requests(), "no request for an empty field");
		edt(() -> {
			for (JTextField field : all(activation, JTextField.class, f -> true)) {
				// A space and an & in both fields test the encoding: the log must show A+B%26C.
				field.setText("A B&C");
			}
			return null;
		});
		click(activation, "Activate");
		answer("The activation key or order id is not valid.", "OK");
		assertTrue(Files.readString(serverLog.toPath()).contains("action=activate&key=A+B%26C&order=A+B%26C"));
		// A refused pair leaves no licence file behind.
		assertFalse(licFile.exists());
		click(activation, "Back");
		showing(Starting_Frame.class);
		assertFalse(activation.isShowing());
	}

	@Test
	void demoActivateButtonOpensActivationWithoutBack() throws Exception {
		Main_Frame demo = edt(() -> new Main_Frame(true, All_Data.Lictype));
		click(demo, "535,12");
		OnlineActivation activation = (OnlineActivation) showing(OnlineActivation.class);
		assertFalse(activation.btnBack.isVisible());
	}

	@Test
	void refusedLicenceFileAtStartOpensTheStartScreen() throws Exception {
		writeLicence();
		long before = requests();
		Starting_Frame.main(new String[0]);
		showing(Starting_Frame.class);
		// main sends exactly one request for the stored pair.
		assertEquals(before + 1, requests());
		assertFalse(Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof Main_Frame && f.isShowing()));
	}

	@Test
	void deactivationRemovesTheLicenceAndOpensTheStartScreen() throws Exception {
		writeLicence();
		Starting_Frame.activationKey = "KEY-1";
		Starting_Frame.orderId = "ORDER-1";
		Main_Frame full = edt(() -> {
			Main_Frame f = new Main_Frame(false, 1);
			f.setVisible(true);
			return f;
		});
		click(full, "535,12");
		answer("Do you want to Deactivate the application?", "Yes");
		// Even a refused deactivation deletes the local licence, so both sentences appear in one
		// message.
		answer("The activation server refused the deactivation. The licence was removed from this computer.", "OK");
		showing(Starting_Frame.class);
		assertFalse(licFile.exists());
		assertFalse(full.isShowing());
		assertTrue(Files.readString(serverLog.toPath()).contains("action=deactivate&key=KEY-1&order=ORDER-1"));
	}

	@Test
	void aboutShowsNameVersionAndLicence() throws Exception {
		// Mode 0 checks the demo frame and mode 1 the full frame with licence type 1, whose labels
		// read Demo and Single License.
		for (int mode = 0; mode < 2; mode++) {
			boolean demo = mode == 0;
			Main_Frame frame = edt(() -> new Main_Frame(demo, 1));
			click(frame, "625,12");
			Window about = window("Version :" + All_Data.version);
			assertNotNull(find(about, JLabel.class, l -> l.getText().equals(All_Data.messageboxtitle)));
			assertNotNull(find(about, JLabel.class, l -> l.getText().equals("Licence : " + (demo ? "Demo" : "Single License"))));
			click(about, "OK");
			waitFor(() -> !about.isShowing());
		}
	}
}
