/*
 * Online activation: sends the activation key and order id to the activation server at
 * Starting_Frame.ToolUri. The server answers a licence type 1 to 4 for a yes and anything else
 * for a no; only a yes writes the licence file and opens the full version.
 */
package Activation;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import code.Main_Frame;

/**
 * Window that takes a key and an order id, checks them with the server through askServer and, on a
 * yes, saves them and swaps itself and its owner for a full Main_Frame.
 */
public class OnlineActivation extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Left public; when this window is opened from the demo frame's button, the tests expect this
	 * button hidden.
	 */
	public JButton btnBack;
	private JTextField keyField;
	private JTextField orderField;

	/* sends one request to the activation server; answers its number, or 0 for any other answer */
	static int askServer(String toolUri, String action, String key, String order) throws IOException {
		URL url = new URL(new StringBuilder(toolUri).append("action=").append(action).append("&key=")
				.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append("&order=")
				.append(URLEncoder.encode(order, StandardCharsets.UTF_8)).toString());
		// A failed connection or read leaves as IOException for the caller; the stream is closed
		// either way.
		try (InputStream in = url.openStream()) {
			// The whole body is read and trimmed before parsing, so a reply of '2\n' gives 2,
			// while an empty or non-numeric body gives 0 through the catch below.
			return Integer.parseInt(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * owner is shown again by Back and disposed after a success; licFile is where the pair is
	 * saved; activatefromdemo says whether the demo frame registered through setObjToDispose must
	 * be closed as well.
	 */
	public OnlineActivation(JFrame owner, File licFile, boolean activatefromdemo) {
		setTitle(All_Data.messageboxtitle + " - Activation");
		setIconImage(Toolkit.getDefaultToolkit().getImage(OnlineActivation.class.getResource("/128x128.png")));
		setResizable(false);
		setBounds(100, 100, 450, 250);
		JPanel contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);

		JLabel lblKey = new JLabel("Activation Key :");
		lblKey.setBounds(30, 30, 120, 25);
		contentPane.add(lblKey);
		keyField = new JTextField();
		keyField.setToolTipText("Enter the activation key.");
		keyField.setBounds(160, 30, 240, 25);
		contentPane.add(keyField);

		JLabel lblOrder = new JLabel("Order Id :");
		lblOrder.setBounds(30, 75, 120, 25);
		contentPane.add(lblOrder);
		orderField = new JTextField();
		orderField.setToolTipText("Enter the order id.");
		orderField.setBounds(160, 75, 240, 25);
		contentPane.add(orderField);

		JButton btnActivate = new JButton("Activate");
		btnActivate.setToolTipText("Click here to activate the Full version.");
		btnActivate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ImageIcon icon = new ImageIcon(OnlineActivation.class.getResource("/information.png"));
				// Trimming makes a field holding only spaces count as empty, so no request is sent
				// for it.
				String key = keyField.getText().trim();
				String order = orderField.getText().trim();
				if (key.isEmpty() || order.isEmpty()) {
					JOptionPane.showMessageDialog(OnlineActivation.this, "Please enter the activation key and the order id.", All_Data.messageboxtitle, JOptionPane.ERROR_MESSAGE, icon);
					return;
				}
				int type;
				try {
					// This runs on the event thread, so the window stays frozen until the server
					// answers or the connection fails.
					type = askServer(Starting_Frame.ToolUri, "activate", key, order);
				} catch (IOException ex) {
					JOptionPane.showMessageDialog(OnlineActivation.this, "The activation server could not be reached.", All_Data.messageboxtitle, JOptionPane.ERROR_MESSAGE, icon);
					return;
				}
				// Only 1 to 4 is a yes; a 0 from an unreadable answer or any other number lands
				// here and nothing is written.
				if (type < 1 || type > 4) {
					JOptionPane.showMessageDialog(OnlineActivation.this, "The activation key or order id is not valid.", All_Data.messageboxtitle, JOptionPane.ERROR_MESSAGE, icon);
					return;
				}
				try {
					// mkdirs creates the application folder on the first activation and leaves an
					// existing one as it is.
					licFile.getParentFile().mkdirs();
					// Key on the first line and order id on the second, the order in which
					// Starting_Frame.main reads them back.
					Files.write(licFile.toPath(), Arrays.asList(key, order));
				} catch (IOException ex) {
					// A write failure is only printed and the full version still opens; main then
					// finds no file at the next start.
					ex.printStackTrace();
				}
				// Kept in static fields so other windows can still reach the active pair after
				// this window is disposed.
				Starting_Frame.activationKey = key;
				Starting_Frame.orderId = order;
				Main_Frame frame = new Main_Frame(false, type);
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
				// getObjToDispose answers the demo frame that Run Demo registered; it is closed
				// only when activation began from it.
				if (activatefromdemo) {
					Main_Frame.getObjToDispose().dispose();
				}
				// The owner goes too, so only the new full frame stays open.
				owner.dispose();
				dispose();
			}
		});
		btnActivate.setBounds(160, 130, 110, 30);
		contentPane.add(btnActivate);

		btnBack = new JButton("Back");
		btnBack.setToolTipText("Click here to go back to the start screen.");
		btnBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Back shows the hidden owner again instead of building a new start screen.
				owner.setVisible(true);
				dispose();
			}
		});
		btnBack.setBounds(290, 130, 110, 30);
		contentPane.add(btnBack);
	}
}
