/*
 * Builds a borderless progress dialog shown over the owner frame while scanning runs: a status
 * label, an animated image, an empty label and an icon-only stop button. Pressing the button asks
 * for confirmation, and a Yes sets the static Main_Frame.tableStop flag and hides the button. The
 * dialog halts nothing itself; it only sets that flag.
 */
package code;

import Activation.AboutDialog;
import Activation.All_Data;
import Activation.Starting_Frame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.LineBorder;

public class LoadingDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	JFrame mf;
	/**
	 * Starts with no text; like the other label and button fields it is package-private, so
	 * classes in the code package can reach it.
	 */
	JLabel label_1;
	JLabel lblNewLabel;
	JButton btnNewButton;
	
	/**
	 * Create the dialog.
	 */
	public LoadingDialog(JFrame frame) {
		super(frame);
		this.mf = frame;
		setIconImage(Toolkit.getDefaultToolkit().getImage(AboutDialog.class.getResource("/128x128.png")));
		setBounds(100, 100, 473, 134);
		// With no decorations there is no title bar or close box, so the stop button is the only
		// control the user gets.
		setUndecorated(true);
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setForeground(Color.BLACK);
		contentPanel.setBackground(SystemColor.text);
		contentPanel.setBorder(new LineBorder(new Color(51, 153, 255)));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// A null layout places each child only by its setBounds call; a child added without bounds
		// stays zero-sized and does not show.
		contentPanel.setLayout(null);
		{
			lblNewLabel = new JLabel("Please Wait Scanning is in  Progress .....");
			lblNewLabel.setFont(new Font("Trebuchet MS", Font.BOLD, 11));
			lblNewLabel.setBounds(10, 11, 295, 14);
			contentPanel.add(lblNewLabel);
		}
		{
			JLabel label = new JLabel("");
			label.setBackground(new Color(135, 206, 235));
			label.setBounds(345, 22, 118, 88);
			// The ImageIcon plays the GIF's animation by itself while the dialog is visible.
			label.setIcon(new ImageIcon(Main_Frame.class.getResource("/act.gif")));
			label.setVisible(true);
			contentPanel.add(label);
		}
		{
			label_1 = new JLabel("");
			label_1.setBounds(10, 38, 295, 26);
			
			contentPanel.add(label_1);
		}
		
		 btnNewButton = new JButton("");
		 btnNewButton.setToolTipText("Click here to Stop the Process");
		 // Hover swapping is done here by hand, which is why built-in rollover is turned off
		 // below; each icon must be on the classpath, since a null resource makes the ImageIcon
		 // constructor fail.
		 btnNewButton.addMouseListener(new MouseAdapter() {
			 @Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton.setIcon(new ImageIcon(Main_Frame.class.getResource("/stop-hvr-btn.png")));
				
			}
			 @Override
			public void mouseExited(MouseEvent e) {
				 btnNewButton.setIcon(new ImageIcon(Main_Frame.class.getResource("/stop-btn.png")));
				
			}
		 });
				btnNewButton.setIcon(new ImageIcon(Main_Frame.class.getResource("/stop-btn.png")));
				btnNewButton.setRolloverEnabled(false);
				btnNewButton.setRequestFocusEnabled(false);
				btnNewButton.setOpaque(false);
				btnNewButton.setFocusable(false);
				btnNewButton.setFocusTraversalKeysEnabled(false);
				btnNewButton.setFocusPainted(false);
				btnNewButton.setDefaultCapable(false);
				// With no fill, focus ring or default-button styling, only the icon is drawn, so
				// the button reads as an image.
				btnNewButton.setContentAreaFilled(false);
				btnNewButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) 
					{
						// A null parent centres the confirmation on the screen rather than on this
						// dialog.
						int result = JOptionPane.showConfirmDialog(null,
								"Do you want to stop the Scanning?", All_Data.messageboxtitle,
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE,new ImageIcon(Starting_Frame.class.getResource("/32x32.png")));
						switch (result) { 
						// Only Yes acts; No, or closing the box, which returns CLOSED_OPTION,
						// falls to default and leaves scanning running.
						case JOptionPane.YES_OPTION:
							Main_Frame.tableStop = true;
							// Hiding the button keeps the user from asking to stop again once the
							// flag is set.
							btnNewButton.setVisible(false);
							break;
						default:
							break;
						}
					}
					
				});
				// The bottom edge, 83 plus 43 = 126, stays inside the 134-pixel dialog height set
				// above.
				btnNewButton.setBounds(32, 83, 121, 43);
				contentPanel.add(btnNewButton);
	}
}
