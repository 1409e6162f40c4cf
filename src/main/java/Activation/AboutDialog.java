/*
 * Shows the tool's name, its version and the licence it runs under.
 */
package Activation;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Modal About window; the caller supplies the licence text, so one dialog serves any frame that
 * owns it, and the name and version come from All_Data.
 */
public class AboutDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public AboutDialog(JFrame owner, String licence) {
		super(owner, "About " + All_Data.messageboxtitle, true);
		setResizable(false);
		setBounds(100, 100, 380, 220);
		JPanel contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout each component sits exactly where its setBounds call puts it, in
		// pixels of this 380 by 220 window.
		contentPane.setLayout(null);

		JLabel lblName = new JLabel(All_Data.messageboxtitle, new ImageIcon(AboutDialog.class.getResource("/48x48.png")), JLabel.LEFT);
		lblName.setFont(new Font("Tahoma", Font.BOLD, 13));
		lblName.setBounds(20, 15, 340, 50);
		contentPane.add(lblName);

		JLabel lblVersion = new JLabel("Version :" + All_Data.version);
		lblVersion.setBounds(20, 75, 340, 20);
		contentPane.add(lblVersion);

		JLabel lblLicence = new JLabel("Licence : " + licence);
		lblLicence.setBounds(20, 100, 340, 20);
		contentPane.add(lblLicence);

		JButton btnOk = new JButton("OK");
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disposing ends the modal wait and hands control back to the owner; nothing is
				// returned.
				dispose();
			}
		});
		// x 135 plus half the 100-pixel width puts the button's centre at 185, about the middle of
		// the 380-pixel window.
		btnOk.setBounds(135, 140, 100, 30);
		contentPane.add(btnOk);
	}
}
