/*
 * Deactivation: tells the activation server to release the key and order id, removes the licence
 * file from this computer and says how it went.
 */
package Activation;

import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class Uninstall {

	public Uninstall(String toolUri, String title, String activationKey, String orderId) {
		String message;
		try {
			if (OnlineActivation.askServer(toolUri, "deactivate", activationKey, orderId) == 1) {
				message = "The application has been deactivated.";
			} else {
				message = "The activation server refused the deactivation.";
			}
		} catch (IOException e) {
			message = "The activation server could not be reached.";
		}
		if (Starting_Frame.licenceFile().delete()) {
			message += " The licence was removed from this computer.";
		}
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(Uninstall.class.getResource("/information.png")));
	}
}
