/*
 * The program's start. Where an earlier activation wrote the licence file, main asks the activation
 * server about its key and order id again and opens the full version only on its yes; otherwise it
 * shows the start screen, which runs the demo or opens the online activation.
 */
package Activation;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import code.Main_Frame;

/**
 * Start screen; its static fields carry the server address and the active key and order id from
 * window to window.
 */
public class Starting_Frame extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Points at the most recently built start screen.
	 */
	public static Starting_Frame mf;
	/* the activation server; the system property activation.uri points it elsewhere */
	public static String ToolUri = System.getProperty("activation.uri", All_Data.ToolUri);
	/**
	 * Null until main reads the licence file or an activation succeeds.
	 */
	public static String activationKey;
	public static String orderId;

	public static void main(String[] args) {
		// All of the start work, the blocking server request included, runs later on the event
		// dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				File licFile = licenceFile();
				if (licFile.exists()) {
					try {
						// Line one is the key and line two the order id, as OnlineActivation
						// writes them; a file with fewer than two lines throws
						// IndexOutOfBoundsException, which the catch below turns into the start
						// screen.
						List<String> lines = Files.readAllLines(licFile.toPath());
						activationKey = lines.get(0);
						orderId = lines.get(1);
						// The stored pair is sent again with the activate action on every start,
						// so a pair the server no longer accepts falls back to the start screen.
						int type = OnlineActivation.askServer(ToolUri, "activate", activationKey, orderId);
						if (type >= 1 && type <= 4) {
							Main_Frame frame = new Main_Frame(false, type);
							frame.setLocationRelativeTo(null);
							frame.setVisible(true);
							// Returning here is the only way the start screen is skipped.
							return;
						}
					} catch (Exception e) {
						// An unreachable server or a missing or short file is printed and ends in
						// the start screen, just as a no does.
						e.printStackTrace();
					}
				}
				Starting_Frame frame = new Starting_Frame();
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
		});
	}

	/* the online licence file, in the folder that Main_Frame's Activate button uses */
	static File licenceFile() {
		// Windows uses APPDATA; every other system, Linux included, uses the home folder's
		// Library/Application Support, so a home of /home/u gives /home/u/Library/Application
		// Support/<title>/licenseOnline.lic.
		String folder = System.getProperty("os.name").toLowerCase().contains("windows") ? System.getenv("APPDATA")
				: new StringBuilder(System.getProperty("user.home")).append(File.separator).append("Library")
						.append(File.separator).append("Application Support").toString();
		return new File(new StringBuilder(String.valueOf(folder)).append(File.separator).append(All_Data.messageboxtitle)
				.append(File.separator).append("licenseOnline.lic").toString());
	}

	public Starting_Frame() {
		mf = this;
		setTitle(All_Data.messageboxtitle);
		setIconImage(Toolkit.getDefaultToolkit().getImage(Starting_Frame.class.getResource("/128x128.png")));
		// Closing the start screen ends the program.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setResizable(false);
		setBounds(100, 100, 450, 250);
		JPanel contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);

		JLabel lblTitle = new JLabel(All_Data.messageboxtitle, new ImageIcon(Starting_Frame.class.getResource("/48x48.png")), JLabel.LEFT);
		lblTitle.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblTitle.setBounds(20, 20, 400, 50);
		contentPane.add(lblTitle);

		JButton btnDemo = new JButton("Run Demo");
		btnDemo.setToolTipText("Click here to run the Demo version.");
		btnDemo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// true opens the demo with All_Data.Lictype; registering the frame lets an
				// activation started from it dispose it later.
				Main_Frame frame = new Main_Frame(true, All_Data.Lictype);
				Main_Frame.setObjToDispose(frame);
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
				dispose();
			}
		});
		btnDemo.setBounds(60, 120, 140, 35);
		contentPane.add(btnDemo);

		JButton btnActivate = new JButton("Activate");
		btnActivate.setToolTipText("Click here to activate the Full version.");
		btnActivate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// false tells the activation window that no demo frame needs closing.
				OnlineActivation of = new OnlineActivation(Starting_Frame.this, licenceFile(), false);
				// The start screen is hidden behind this window, so closing it must end the
				// program rather than leave an invisible frame running.
				of.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				of.setLocationRelativeTo(null);
				of.setVisible(true);
				// Hidden rather than disposed, so the activation window's Back can show it again.
				setVisible(false);
			}
		});
		btnActivate.setBounds(240, 120, 140, 35);
		contentPane.add(btnActivate);
	}
}
