/*
 * A Swing window for a PDF extraction tool that leads the user through three CardLayout cards. The
 * first is a file table, filled from file or folder choosers, that asks for and checks the
 * password of each encrypted PDF. The second is an options card for images, text or fonts, with
 * page selection and output format. The third is a results table that can be saved as CSV. The
 * Proceed handler runs on a worker thread, creates a timestamped folder under the destination, and
 * calls extractImage, TextExtractor or extractFont once per table row. Each of these loads the PDF
 * through PDFBox, reads the radio buttons, spinners and checkbox directly, and can also save
 * attachments and embedded files. They share the static demo flag, the stopConvert flag, the
 * foldList used to rebuild source folder trees, and a logger that logFile points at a new file for
 * each run.
 */
package code;

import Activation.AboutDialog;
import Activation.All_Data;
import Activation.OnlineActivation;
import Activation.Starting_Frame;
import Activation.Uninstall;

import com.opencsv.CSVWriter;

import java.awt.AlphaComposite;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import org.apache.pdfbox.io.IOUtils;
import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDNameTreeNode;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationFileAttachment;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;

public class Main_Frame extends JFrame {
	private static final long serialVersionUID = 1L;
	private JButton btn_Activate;
	private JButton btn_help;
	private JButton btn_info;
	private JButton btn_buy;
	private JPanel contentPane;
	JPanel panel;
	Logger logger;
	/**
	 * Folder for the log files, user.home followed by "My Documents". logFile joins it with the
	 * title and a timestamp. If the folder is absent the FileHandler cannot be created, and
	 * logFile returns the logger without a new file handler.
	 */
	private String LogFilePath = new StringBuilder(String.valueOf(System.getProperty("user.home"))).append(File.separator)
			.append("My Documents").toString();
	/**
	 * Start folder for every file chooser and the default destination shown in desfield. Home puts
	 * desfield back to this path.
	 */
	private String FilePath = new StringBuilder(String.valueOf(System.getProperty("user.home"))).append(File.separator)
			.append("Desktop").toString();
	/**
	 * Shared title for the frame, dialogs and log file names. It starts as
	 * All_Data.messageboxtitle and the constructor appends a license suffix, so log files made
	 * later by logFile carry that suffix too.
	 */
	public static String messageboxtitle = All_Data.messageboxtitle;
	/**
	 * Static flag set from the constructor argument. extractImage and TextExtractor read it to
	 * watermark pages or limit text output, and the convert thread uses it to keep Extract Font
	 * disabled.
	 */
	public static  boolean demo = false;
	/**
	 * Assigned only through setObjToDispose below.
	 */
	static Main_Frame objToDispose;
	/**
	 * License file locations filled in by the activate handler in demo mode; licFileon is handed
	 * to OnlineActivation.
	 */
	static File licFileon;
	static File licFileonoff;
	private JPanel panel_4;
	private JTable table;
	private JTable table_1;
	private DefaultTableModel model;
	private JTextField specificFieldPage;
	/**
	 * Set to true by the Stop button after confirmation and reset to false at the start of each
	 * run. The per-file loops of the convert thread test it, and so do several page loops in the
	 * extractors, so a stop takes effect at the next file or page boundary.
	 */
	private Boolean stopConvert=false;
	private JLabel processlbl;
	private JSpinner spinFromPage;
	private JSpinner spinToPage;
	private JRadioButton rdbtnAllPage;
	private JRadioButton rdbtnPageRange;
	private JRadioButton rdbtnSpecificPage;
	private JRadioButton rdbtnEvenPage;
	private JRadioButton rdbtnOddPage;
	static  JRadioButton rdbtnPNG;
	static JRadioButton rdbtnJPEG;
	static JRadioButton rdbtnBMP;
	static JRadioButton rdbtnGIF;
	/**
	 * Checked by addfile and directory before they do any work; the add handlers reset it to false
	 * before adding.
	 */
	static Boolean tableStop=false;
	/**
	 * Cleared before a folder scan and set by directory when it meets at least one .pdf file,
	 * whether or not addfile then accepted that file. The folder handler uses it to choose between
	 * a warning and recording the folder in foldList.
	 */
	static Boolean chk=false;
	JCheckBox chkBxSaveAttach;
	/**
	 * Absolute path of the timestamped output folder of the latest run. The CSV report is written
	 * under it, so a report always lands in the most recent run's folder.
	 */
	String pathR;
	LoadingDialog ll;
	JFrame frame;
	/**
	 * Absolute paths of folders added through Add Folder. The convert loops use them to recreate
	 * each file's folder structure below the output folder. The set is emptied by Remove All, by
	 * Home, and when Remove leaves the table empty.
	 */
	Set<String> foldList = new HashSet<String>();

	/**
	 * @return the objToDispose
	 */
	public static Main_Frame getObjToDispose() {
		return objToDispose;
	}

	/**
	 * @param objToDispose
	 *            the objToDispose to set
	 */
	public static void setObjToDispose(Main_Frame objToDispose) {
		Main_Frame.objToDispose = objToDispose;
	}

	/**
	 * Create the frame.
	 */
	public Main_Frame(boolean demo, int urlresponse) {
		// Builds the whole window: the top-bar buttons, then three cards named panel_1 (input
		// table), panel_2 (options) and panel_3 (results), and finally opens the first log file.
		// urlresponse values 1 to 4 pick a license suffix; any other value leaves messageboxtitle
		// as it was.
		frame = this;
		this.demo = demo;
		// The suffix is appended to the base title from All_Data, so for urlresponse 2 the title
		// becomes the base text followed by "(Admin License)".
		if (urlresponse == 1) {
			messageboxtitle=All_Data.messageboxtitle +"(Single License)";
		} else if (urlresponse == 2) {
			messageboxtitle=All_Data.messageboxtitle +"(Admin License)";
		} else if (urlresponse == 3) {
			messageboxtitle=All_Data.messageboxtitle +"(Technical License)";
		} else if (urlresponse == 4) {
			messageboxtitle=All_Data.messageboxtitle +"(Enterprise License)";
		}
		// In demo the Technical suffix is replaced by a space before "(Demo)" is added. With
		// urlresponse 3 the title ends in " (Demo)"; with urlresponse 1 it ends in "(Single
		// License)(Demo)".
		if (demo) {
			String title = messageboxtitle.replace("(Technical License)", " ");
			messageboxtitle = title + "(Demo)";
			setTitle(messageboxtitle);
		} else {
			setTitle(messageboxtitle);
		}
		setResizable(false);
		setIconImage(Toolkit.getDefaultToolkit().getImage(Main_Frame.class.getResource("/128x128.png")));
		// Closing asks for confirmation. On Yes the demo build first opens All_Data.infourl in the
		// browser, then the whole JVM exits, so windowClosed listeners do not run on this path.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent arg0) {
				String warn = "Do you want to close?";
				int ans = JOptionPane.showConfirmDialog(panel, warn, messageboxtitle, JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, new ImageIcon(Starting_Frame.class.getResource("/about-icon.png")));/* yes no dialog box */
				if (ans == JOptionPane.YES_OPTION) {
					if (demo) {
						try {
							Desktop.getDesktop().browse(new URL(All_Data.infourl).toURI());
						} catch (IOException | URISyntaxException e) {
							e.printStackTrace();
						}
					}
					System.exit(0);
				}
			}
		});
		// With the default HIDE_ON_CLOSE the window would vanish even when the user answers No
		// above; here the listener alone decides whether the program ends.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);/* Default close */
		setBounds(100, 100, 700, 480);
		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);

		// ***************** Info button showing the software details
		btn_info = new JButton("");
		// The license text for the About dialog repeats the suffix choice made in the constructor.
		// Demo takes precedence, and "Full" is the fallback for unknown urlresponse values.
		btn_info.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String licence;
				if (demo) {
					licence = "Demo";
				} else {
					licence = "Full";
					if (urlresponse == 1) {
						licence = "Single License";
					} else if (urlresponse == 2) {
						licence = "Admin License";
					} else if (urlresponse == 3) {
						licence = "Technical License";
					} else if (urlresponse == 4) {
						licence = "Enterprise License";
					}
				}
				AboutDialog a = new AboutDialog(null, licence);/* about dialog */
				a.setLocationRelativeTo(null);/* center the dialog */
				a.setVisible(true);
			}
		});
		btn_info.setBounds(625, 12, 35, 35);
		btn_info.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				if (btn_info.isEnabled()) {
					btn_info.setIcon(new ImageIcon(Main_Frame.class.getResource("/about-hvr-btn.png")));
					btn_info.setToolTipText("Click here for software details.");
				} else {
					btn_info.setToolTipText(null);
				}
			}

			public void mouseExited(MouseEvent e) {
				btn_info.setIcon(new ImageIcon(Main_Frame.class.getResource("/about-btn.png")));
			}
		});
		btn_info.setIcon(new ImageIcon(Main_Frame.class.getResource("/about-btn.png")));
		btn_info.setRolloverEnabled(false);
		btn_info.setRequestFocusEnabled(false);
		btn_info.setOpaque(false);
		btn_info.setFocusable(false);
		btn_info.setFocusTraversalKeysEnabled(false);
		btn_info.setFocusPainted(false);
		btn_info.setDefaultCapable(false);
		btn_info.setContentAreaFilled(false);
		btn_info.setBorderPainted(false);
	
		contentPane.add(btn_info);

		// *********************** Add a activate Button
		// ********************************//
		btn_Activate = new JButton("");
		btn_Activate.setBorderPainted(false);
		btn_Activate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// In demo this button opens online activation. The license file paths sit under
				// APPDATA on Windows and under user.home/Library/Application Support elsewhere, in
				// a folder named after the base title rather than the suffixed one.
				if (demo) {
					if (System.getProperty("os.name").toLowerCase().contains("windows")) {
						licFileon = new File(new StringBuilder(String.valueOf(System.getenv("APPDATA"))).append(File.separator)
								.append(All_Data.messageboxtitle).append(File.separator)
								.append("licenseOnline.lic").toString());/* online license file */
						licFileonoff = new File(new StringBuilder(String.valueOf(System.getenv("APPDATA"))).append(File.separator)
								.append(All_Data.messageboxtitle).append(File.separator)
								.append("license.lic").toString());/* license file */
					} else {
						licFileon = new File(new StringBuilder(String.valueOf(System.getProperty("user.home"))).append(File.separator)
								.append("Library").append(File.separator).append("Application Support").append(File.separator)
								.append(All_Data.messageboxtitle).append(File.separator)
								.append("licenseOnline.lic").toString());/* online license file */
						licFileonoff = new File(new StringBuilder(String.valueOf(System.getProperty("user.home"))).append(File.separator)
								.append("Library").append(File.separator).append("Application Support").append(File.separator)
								.append(All_Data.messageboxtitle).append(File.separator)
								.append("license.lic").toString());/* license file */
					}
					// A Starting_Frame is constructed before the OnlineActivation window is built,
					// and its static mf is what that window receives; the new instance itself is
					// not kept.
					boolean activatefromdemo = true;
					new Starting_Frame();
					OnlineActivation of = new OnlineActivation(Starting_Frame.mf, licFileon,/* To call onlineactivation */
							activatefromdemo);
					of.setLocationRelativeTo(null);/* To set in Center */
					of.setVisible(true);/* To view Panel */
					// The main frame stays disabled while the activation window is open; only a
					// confirmed close of that window enables it again.
					setEnabled(false);/* Disable Panel */
					of.btnBack.setVisible(false);/* Hide back button */
					of.addWindowListener(new WindowAdapter() {
						// The close operation set inside windowClosing decides what the pending
						// close does. Yes re-enables this frame and disposes the activation
						// window; No leaves it open.
						public void windowClosing(WindowEvent arg0) {
							String warn = "Do you want to close?";
							int ans = JOptionPane.showConfirmDialog(of, warn,messageboxtitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, new ImageIcon(Main_Frame.class.getResource("/about-icon.png")));/* yes or no confirm  */
							if (ans == JOptionPane.YES_OPTION) {
								setEnabled(true);
								of.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
							} else {
								of.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
							}
						}
					});
				} else {
					// Outside the demo the same button deactivates. After Yes it calls Uninstall
					// with the tool URI, activation key and order id held statically by
					// Starting_Frame, disposes this frame, and shows a new Starting_Frame, centred
					// and fixed in size.
					String warn = "Do you want to Deactivate the application?";
					int ans = JOptionPane.showConfirmDialog(Main_Frame.this, warn, messageboxtitle, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(Main_Frame.class.getResource("/about-icon.png")));/*yes or no Dialog message */
					if (ans == JOptionPane.YES_OPTION) {/* to open StartingFrame if we click on yes */
						Starting_Frame sf = new Starting_Frame();
						new Uninstall(Starting_Frame.ToolUri, messageboxtitle, Starting_Frame.activationKey,Starting_Frame.orderId);/* deactivation */
						dispose();
						sf.setLocationRelativeTo(null);
						sf.setResizable(false);
						sf.setVisible(true);
					}
				}
			}
		});

		btn_Activate.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				if (btn_Activate.isEnabled()) {
					if (demo) {
						btn_Activate.setToolTipText("Click here to open the activation panel.");
						btn_Activate.setIcon(new ImageIcon(Main_Frame.class.getResource("/act-hvr-btn.png")));
					} else {
						btn_Activate.setToolTipText("Click here to deactivate the Full version and run the Demo.");
						btn_Activate.setIcon(new ImageIcon(Main_Frame.class.getResource("/dact-hvr-btn.png")));
					}
				} else {
					btn_Activate.setToolTipText(null);
				}
			}

			public void mouseExited(MouseEvent e) {
				if (demo) {
					btn_Activate.setIcon(new ImageIcon(Main_Frame.class.getResource("/act-btn.png")));
				} else {
					btn_Activate.setIcon(new ImageIcon(Main_Frame.class.getResource("/dact-btn.png")));
				}
			}
		});
		if (demo) {
			btn_Activate.setIcon(new ImageIcon(Main_Frame.class.getResource("/act-btn.png")));
		} else {
			btn_Activate.setIcon(new ImageIcon(Main_Frame.class.getResource("/dact-btn.png")));
		}
		btn_Activate.setRolloverEnabled(false);
		btn_Activate.setRequestFocusEnabled(false);
		btn_Activate.setOpaque(false);
		btn_Activate.setFocusable(false);
		btn_Activate.setFocusTraversalKeysEnabled(false);
		btn_Activate.setFocusPainted(false);
		btn_Activate.setDefaultCapable(false);
		btn_Activate.setContentAreaFilled(false);
		btn_Activate.setBounds(535, 12, 35, 35);
		contentPane.add(btn_Activate);

		// **********************************//Add buy button
		/*
		 * btn_buy opens the buy url; it is only visible in the demo.
		 */
		btn_buy = new JButton("");
		if (demo) {
			btn_buy.setVisible(true);
		} else {
			btn_buy.setVisible(false);
		}
		// Opens All_Data.buyurl in the browser; a failure is printed and written to the log.
		btn_buy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					Desktop.getDesktop().browse(new URL(All_Data.buyurl).toURI());
				} catch (Exception e1) {
					e1.printStackTrace();
					// The logger is assigned at the end of the constructor, so it exists by the
					// time this handler can run.
					logger.severe(e1.getMessage());
					logger.warning(new StringBuilder("Exception : ").append(e1.getMessage()).append(System.lineSeparator()).toString());
				}
			}
		});

		btn_buy.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				if (btn_buy.isEnabled()) {
					btn_buy.setIcon(new ImageIcon(Main_Frame.class.getResource("/buy-hvr-btn.png")));
					btn_buy.setToolTipText("Click here to Buy.");
				} else {
					btn_buy.setToolTipText(null);
				}
			}

			public void mouseExited(MouseEvent e) {
				btn_buy.setIcon(new ImageIcon(Main_Frame.class.getResource("/buy-btn.png")));
			}
		});
		btn_buy.setIcon(new ImageIcon(Main_Frame.class.getResource("/buy-btn.png")));
		btn_buy.setRolloverEnabled(false);
		btn_buy.setRequestFocusEnabled(false);
		btn_buy.setOpaque(false);
		btn_buy.setFocusable(false);
		btn_buy.setFocusTraversalKeysEnabled(false);
		btn_buy.setFocusPainted(false);
		btn_buy.setDefaultCapable(false);
		btn_buy.setContentAreaFilled(false);
		btn_buy.setBorderPainted(false);
		btn_buy.setBounds(490, 12, 35, 35);
		contentPane.add(btn_buy);

		// *********Add help button and help url *********************//
		btn_help = new JButton("");
		btn_help.setBorderPainted(false);
		btn_help.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				if (btn_help.isEnabled()) {
					btn_help.setIcon(new ImageIcon(Main_Frame.class.getResource("/help-hvr-btn.png")));
					btn_help.setToolTipText("Click here to open the Software Guide Page.");
				} else {
					btn_help.setToolTipText(null);
				}
			}

			public void mouseExited(MouseEvent e) {
				btn_help.setIcon(new ImageIcon(Main_Frame.class.getResource("/help-btn.png")));
			}
		});
		btn_help.setIcon(new ImageIcon(Main_Frame.class.getResource("/help-btn.png")));
		btn_help.setRolloverEnabled(false);
		btn_help.setRequestFocusEnabled(false);
		btn_help.setOpaque(false);
		btn_help.setFocusable(false);
		btn_help.setFocusTraversalKeysEnabled(false);
		btn_help.setFocusPainted(false);
		btn_help.setDefaultCapable(false);
		btn_help.setContentAreaFilled(false);
		btn_help.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				try {
					Desktop.getDesktop().browse(new URL(All_Data.helpurl).toURI());
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		btn_help.setBounds(580, 12, 35, 35);
		contentPane.add(btn_help);

		// ******************************** Card layout holding the three panels *******************************//
		panel = new JPanel();
		panel.setBorder(null);
		panel.setBounds(0, 65, 694, 386);
		contentPane.add(panel);
		panel.setLayout(new CardLayout(0, 0));

		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.WHITE);
		panel.add(panel_1, "panel_1");
		panel_1.setLayout(null);

		// *******************AddFile button *****************//
		JButton btnAddfile = new JButton("");
		btnAddfile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The chooser and the adding loop run on their own thread. The event thread stays
				// free to paint the loading dialog while each file is opened to test for
				// encryption.
				Thread th = new Thread(new Runnable() {
					public void run() {
						tableStop = false;
						JFileChooser fc = new JFileChooser(FilePath);
						fc.setFileSelectionMode(JFileChooser.FILES_ONLY);/* Conform file selection */
						FileNameExtensionFilter filter = new FileNameExtensionFilter("PDF FILES", "pdf","PDF");
						fc.setFileFilter(filter);
						fc.setAcceptAllFileFilterUsed(false);
						fc.setMultiSelectionEnabled(true);
						int returnVal = fc.showOpenDialog(Main_Frame.this);
						if (returnVal == JFileChooser.APPROVE_OPTION) {
							/* add file starting point */
							ll = new LoadingDialog(frame);
							ll.setVisible(true);
							ll.setLocationRelativeTo(null);
							frame.setEnabled(false);
							// Each chosen file goes through addfile, which may open a password
							// prompt for each encrypted file. The frame stays disabled until every
							// file has been handled.
							for (File file : fc.getSelectedFiles()) {
								addfile(file);
							}

							frame.setEnabled(true);
							ll.dispose();
						}
					}
				});
				th.start();
			}
		});
		btnAddfile.setToolTipText("Click here to add or select PDF file(s).");
		btnAddfile.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				btnAddfile.setIcon(new ImageIcon(Main_Frame.class.getResource("/add-file-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnAddfile.setIcon(new ImageIcon(Main_Frame.class.getResource("/add-file-btn.png")));
			}
		});
		btnAddfile.setIcon(new ImageIcon(Main_Frame.class.getResource("/add-file-btn.png")));
		btnAddfile.setRolloverEnabled(false);
		btnAddfile.setRequestFocusEnabled(false);
		btnAddfile.setOpaque(false);
		btnAddfile.setFocusable(false);
		btnAddfile.setFocusTraversalKeysEnabled(false);
		btnAddfile.setFocusPainted(false);
		btnAddfile.setDefaultCapable(false);
		btnAddfile.setContentAreaFilled(false);
		btnAddfile.setBorderPainted(false);
		btnAddfile.setBackground(Color.WHITE);
		btnAddfile.setBounds(28, 51, 110, 28);
		panel_1.add(btnAddfile);

		// *************************AddFolder button*******************//
		JButton btnAddfol = new JButton("");
		btnAddfol.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Add Folder also runs on a worker thread. chk is cleared first so the recursive
				// scan can report whether any PDF was found anywhere below the chosen folder.
				Thread th = new Thread(new Runnable() {
					public void run() {
						tableStop = false;
						chk = false;
						JFileChooser fc = new JFileChooser(FilePath);
						fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);/* directories only */
						int returnVal = fc.showOpenDialog(Main_Frame.this);
						if (returnVal == JFileChooser.APPROVE_OPTION) {
							ll = new LoadingDialog(frame);
							ll.setVisible(true);
							ll.setLocationRelativeTo(null);
							frame.setEnabled(false);/* disable */
							directory(fc.getSelectedFile());/* add all PDF files of the folder tree */
							frame.setEnabled(true);/* enable */
							ll.dispose();
							if (chk == false) {
								JOptionPane.showMessageDialog(frame, "Please select a folder having PDF file." ,All_Data.messageboxtitle, JOptionPane.WARNING_MESSAGE, new ImageIcon(Main_Frame.class.getResource("/information.png")));/* If file is not there it shows a message. */
							} else {
								// Recording the folder lets the convert loop rebuild each file's
								// subfolder path; see the hierPath step there.
								foldList.add(fc.getSelectedFile().getAbsolutePath());
							}
						}
					}
				});
				th.start();
			}
		});
		btnAddfol.setToolTipText("Click here to add a Folder of PDF files.");
		btnAddfol.setBackground(Color.WHITE);
		btnAddfol.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				btnAddfol.setIcon(new ImageIcon(Main_Frame.class.getResource("/add-folder-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnAddfol.setIcon(new ImageIcon(Main_Frame.class.getResource("/add-folder-btn.png")));
			}
		});
		btnAddfol.setIcon(new ImageIcon(Main_Frame.class.getResource("/add-folder-btn.png")));
		btnAddfol.setRolloverEnabled(false);
		btnAddfol.setRequestFocusEnabled(false);
		btnAddfol.setOpaque(false);
		btnAddfol.setFocusable(false);
		btnAddfol.setFocusTraversalKeysEnabled(false);
		btnAddfol.setFocusPainted(false);
		btnAddfol.setDefaultCapable(false);
		btnAddfol.setContentAreaFilled(false);
		btnAddfol.setBorderPainted(false);
		btnAddfol.setBounds(28, 95, 110, 28);
		panel_1.add(btnAddfol);

		// *******************Remove button ***************//
		JButton btnRemove = new JButton("");
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Remove needs a non-empty table and at least one selected row; otherwise it only
				// shows an error.
				Thread th = new Thread(new Runnable() {
					public void run() {
						if (table.getModel().getRowCount() == 0) {
							JOptionPane.showMessageDialog(frame, "No files added in the table.", messageboxtitle, JOptionPane.ERROR_MESSAGE,new ImageIcon(Main_Frame.class.getResource("/information.png")));
						} else {
							if (table.getSelectedRows() == null || table.getSelectedRows().length == 0) {
								JOptionPane.showMessageDialog(frame, "First select a file From the table!",messageboxtitle, JOptionPane.ERROR_MESSAGE,new ImageIcon(Main_Frame.class.getResource("/information.png")));
							} else {
								ll = new LoadingDialog(frame);
								ll.setVisible(true);
								frame.setEnabled(false);/* disable frame */
								int[] selectedRows = table.getSelectedRows();/* Fetch selected row */
								// Rows are removed from the highest selected index down, so the
								// lower indices stay valid. With rows 1 and 3 selected, row 3 goes
								// first; removing row 1 first would shift the old row 3 to index
								// 2.
								for (int i = selectedRows.length - 1; i >= 0; i--) {
									Object removedPath = model.getValueAt(selectedRows[i], 0);
									model.removeRow(selectedRows[i]);/*Remove selected row...*/
									ll.label_1.setText("Removing... " + removedPath);/*progress text...*/
								}
								// Once the table is empty no recorded folder can still be in use,
								// so the folder set starts over.
								if (table.getRowCount() == 0) {
									foldList = new HashSet<String>();
								}
								frame.setEnabled(true);/* enable frame */
								ll.dispose();
							}
						}
					}
				});
				th.start();
			}
		});
		btnRemove.setToolTipText("Click to Remove any specific PDF file selected in the table.");
		btnRemove.setBorderPainted(false);
		btnRemove.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				btnRemove.setIcon(new ImageIcon(Main_Frame.class.getResource("/remove-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnRemove.setIcon(new ImageIcon(Main_Frame.class.getResource("/remove-btn.png")));
			}
		});
		btnRemove.setIcon(new ImageIcon(Main_Frame.class.getResource("/remove-btn.png")));
		btnRemove.setRolloverEnabled(false);
		btnRemove.setRequestFocusEnabled(false);
		btnRemove.setOpaque(false);
		btnRemove.setFocusable(false);
		btnRemove.setFocusTraversalKeysEnabled(false);
		btnRemove.setFocusPainted(false);
		btnRemove.setDefaultCapable(false);
		btnRemove.setContentAreaFilled(false);
		btnRemove.setBounds(28, 140, 110, 28);
		panel_1.add(btnRemove);

		// *******************RemoveAll button ***************//
		JButton btnRemoveAll = new JButton("");
		btnRemoveAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Thread th = new Thread(new Runnable() {
					public void run() {
						if (table.getModel().getRowCount() == 0) {
							JOptionPane.showMessageDialog(frame, "No files added in the table!",messageboxtitle, JOptionPane.ERROR_MESSAGE, new ImageIcon(Main_Frame.class.getResource("/information.png")));
						} else {
							// Remove All drops both the rows and the recorded folders, so later
							// runs do not rebuild folder trees for folders no longer listed.
							foldList = new HashSet<String>();
							model.setRowCount(0);
						}
					}
				});
				th.start();
			}
		});
		btnRemoveAll.setToolTipText("Click to Remove All the the selected PDF files.");
		btnRemoveAll.setBorderPainted(false);
		btnRemoveAll.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				btnRemoveAll.setIcon(new ImageIcon(Main_Frame.class.getResource("/remove-all-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnRemoveAll.setIcon(new ImageIcon(Main_Frame.class.getResource("/remove-all-btn.png")));
			}
		});
		btnRemoveAll.setIcon(new ImageIcon(Main_Frame.class.getResource("/remove-all-btn.png")));
		btnRemoveAll.setRolloverEnabled(false);
		btnRemoveAll.setRequestFocusEnabled(false);
		btnRemoveAll.setOpaque(false);
		btnRemoveAll.setFocusable(false);
		btnRemoveAll.setFocusTraversalKeysEnabled(false);
		btnRemoveAll.setFocusPainted(false);
		btnRemoveAll.setDefaultCapable(false);
		btnRemoveAll.setContentAreaFilled(false);
		btnRemoveAll.setBounds(28, 185, 110, 28);
		panel_1.add(btnRemoveAll);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(172, 11, 512, 299);
		panel_1.add(scrollPane);
		table = new JTable();
		// Column 0 holds a file's absolute path and column 1 the password accepted for it, left
		// blank for unprotected files. Cells are read-only, so both values change only through the
		// add and remove handlers.
		table.setModel(new DefaultTableModel(new String[][] {},new String[] { "File Path", "Password" }) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		});
		table.getColumnModel().getColumn(0).setPreferredWidth(100);
		table.getColumnModel().getColumn(1).setPreferredWidth(70);
		scrollPane.setViewportView(table);
		// model is the table's own DefaultTableModel; every add, remove and read of input rows in
		// this class goes through it.
		model = (DefaultTableModel) table.getModel();

		JButton btnNextPanel = new JButton("");
		btnNextPanel.setToolTipText("Click here to go to Next Panel");
		btnNextPanel.setBorderPainted(false);
		btnNextPanel.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				btnNextPanel.setIcon(new ImageIcon(Main_Frame.class.getResource("/next-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnNextPanel.setIcon(new ImageIcon(Main_Frame.class.getResource("/next-btn.png")));
			}
		});
		btnNextPanel.setIcon(new ImageIcon(Main_Frame.class.getResource("/next-btn.png")));
		btnNextPanel.setRolloverEnabled(false);
		btnNextPanel.setRequestFocusEnabled(false);
		btnNextPanel.setOpaque(false);
		btnNextPanel.setFocusable(false);
		btnNextPanel.setFocusTraversalKeysEnabled(false);
		btnNextPanel.setFocusPainted(false);
		btnNextPanel.setDefaultCapable(false);
		btnNextPanel.setContentAreaFilled(false);
		btnNextPanel.setBounds(535, 333, 110, 30);
		panel_1.add(btnNextPanel);
		// ================================Add
		// chat============================================//
		final JButton blinkChatlbl = new JButton(new ImageIcon(Main_Frame.class.getResource("/live-help.png")));
		blinkChatlbl.setContentAreaFilled(false);
		blinkChatlbl.setRequestFocusEnabled(false);
		blinkChatlbl.setRolloverEnabled(false);
		blinkChatlbl.setFocusPainted(false);
		blinkChatlbl.setFocusable(false);
		blinkChatlbl.setFocusTraversalKeysEnabled(false);
		blinkChatlbl.setBorder(null);
		blinkChatlbl.setBorderPainted(false);
		blinkChatlbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
		blinkChatlbl.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				try {
					Desktop.getDesktop().browse(new URI(All_Data.helpuri));
				} catch (IOException | URISyntaxException e1) {
					e1.printStackTrace();
				}

			}
		});
		blinkChatlbl.setBounds(44, 330, 140, 40);
		panel_1.add(blinkChatlbl);
		// Blinks the chat button until interrupted: hidden for 200 ms, then shown for 600 ms, a
		// cycle of 800 ms. An interrupt during either sleep ends the loop once the current cycle
		// finishes.
		class Imageblink extends Thread {
			public void run() {
				boolean running = true;
				while (running) {
					blinkChatlbl.setVisible(false);
					try {
						Thread.sleep(200); /* millisecond */
					} catch (InterruptedException e) {
						running = false;
					}
					blinkChatlbl.setVisible(true);
					try {
						Thread.sleep(600);
					} catch (InterruptedException e) {
						running = false;
					}
				}
			}
		}
		Imageblink imthread = new Imageblink();
		imthread.start();
		// windowClosed fires when the frame is disposed, as in the deactivate path, and the
		// interrupt then stops the blinking thread.
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				imthread.interrupt();/* the blinking ends with the frame */
			}
		});
		JLabel lblBottom = new JLabel("");
		lblBottom.setIcon(new ImageIcon(Main_Frame.class.getResource("/bottombar.png")));
		lblBottom.setBounds(0, 321, 694, 65);
		panel_1.add(lblBottom);

		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		panel.add(panel_2, "panel_2");
		panel_2.setLayout(null);

		panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		panel_4.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, new Color(255, 255, 255), new Color(160, 160, 160)), "Custom Extraction",TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel_4.setBounds(50, 105, 593, 115);
		panel_2.add(panel_4);
		panel_4.setLayout(null);

		rdbtnAllPage = new JRadioButton("All Pages", true);
		rdbtnAllPage.setFocusPainted(false);
		rdbtnAllPage.setBackground(Color.WHITE);
		rdbtnAllPage.setBounds(26, 25, 109, 23);
		panel_4.add(rdbtnAllPage);

		rdbtnPageRange = new JRadioButton("Page Range");
		rdbtnPageRange.setFocusPainted(false);
		// Leaving Page Range disables both spinners and puts them back to 1, so picking the option
		// again starts from 1 to 1.
		rdbtnPageRange.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (rdbtnPageRange.isSelected()) {
					spinFromPage.setEnabled(true);
					spinToPage.setEnabled(true);
				} else {
					spinFromPage.setEnabled(false);
					spinToPage.setEnabled(false);
					spinFromPage.setValue(1);
					spinToPage.setValue(1);
				}
			}
		});
		rdbtnPageRange.setBackground(Color.WHITE);
		rdbtnPageRange.setBounds(229, 25, 109, 23);
		panel_4.add(rdbtnPageRange);

		rdbtnSpecificPage = new JRadioButton("Specific Page");
		rdbtnSpecificPage.setFocusPainted(false);
		// Leaving Specific Page disables the page list and clears it.
		rdbtnSpecificPage.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (rdbtnSpecificPage.isSelected()) {
					specificFieldPage.setEnabled(true);
				} else {
					specificFieldPage.setEnabled(false);
					specificFieldPage.setText("");
				}
			}
		});
		rdbtnSpecificPage.setBackground(Color.WHITE);
		rdbtnSpecificPage.setBounds(229, 61, 109, 23);
		panel_4.add(rdbtnSpecificPage);

		rdbtnEvenPage = new JRadioButton("Even Pages");
		rdbtnEvenPage.setFocusPainted(false);
		rdbtnEvenPage.setBackground(Color.WHITE);
		rdbtnEvenPage.setBounds(26, 51, 109, 23);
		panel_4.add(rdbtnEvenPage);

		rdbtnOddPage = new JRadioButton("Odd Pages");
		rdbtnOddPage.setFocusPainted(false);
		rdbtnOddPage.setBackground(Color.WHITE);

		rdbtnOddPage.setBounds(26, 77, 109, 23);
		panel_4.add(rdbtnOddPage);
		// One group makes the five page choices mutually exclusive. The extractors test them in
		// the order all, even, odd, range, specific.
		ButtonGroup pageGroup = new ButtonGroup();
		pageGroup.add(rdbtnAllPage);
		pageGroup.add(rdbtnPageRange);
		pageGroup.add(rdbtnEvenPage);
		pageGroup.add(rdbtnOddPage);
		pageGroup.add(rdbtnSpecificPage);

		specificFieldPage = new JTextField();
		specificFieldPage.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				// The character class [0-9[;]] is the union of digits and the semicolon. When the
				// text holds anything else, every occurrence of the typed key's character is
				// replaced by a space and the ends are trimmed. For the text "3;5a" and the key
				// 'a', the field becomes "3;5".
				if (!specificFieldPage.getText().matches("[0-9[;]]+")) {
					String str = specificFieldPage.getText().replace(e.getKeyChar(), ' ');
					specificFieldPage.setText(str.trim());
				}
			}
		});
		specificFieldPage.setEnabled(false);
		specificFieldPage.setBounds(354, 61, 200, 23);
		panel_4.add(specificFieldPage);
		specificFieldPage.setColumns(10);

		spinFromPage = new JSpinner();
		// Both spinners start at 1, with a minimum of 1, a step of 1 and no maximum; the
		// extractors cut the end to the page count instead.
		spinFromPage.setModel(new SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), null, Integer.valueOf(1)));
		spinFromPage.setEnabled(false);
		spinFromPage.setBounds(355, 26, 69, 23);
		panel_4.add(spinFromPage);

		JLabel lblNewLabel = new JLabel("to");
		lblNewLabel.setBounds(434, 26, 28, 20);
		panel_4.add(lblNewLabel);

		spinToPage = new JSpinner();
		spinToPage.setModel(new SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), null, Integer.valueOf(1)));
		spinToPage.setEnabled(false);
		spinToPage.setBounds(472, 25, 70, 23);
		panel_4.add(spinToPage);

		JLabel infoLbl_1 = new JLabel("");
		infoLbl_1.setToolTipText("Extractor will be done within given page range.");
		infoLbl_1.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				infoLbl_1.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				infoLbl_1.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-btn.png")));
			}
		});
		infoLbl_1.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-btn.png")));
		infoLbl_1.setBounds(563, 25, 20, 18);
		panel_4.add(infoLbl_1);

		JLabel infoLbl_2 = new JLabel("");
		infoLbl_2.setToolTipText("It will work on specific page seperated by semicolon");
		infoLbl_2.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				infoLbl_2.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				infoLbl_2.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-btn.png")));
			}
		});
		infoLbl_2.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-btn.png")));
		infoLbl_2.setBounds(564, 61, 20, 18);
		panel_4.add(infoLbl_2);

		JLabel infoLbl_3 = new JLabel("");
		infoLbl_3.setToolTipText("Extractor will be done from all pages.");
		infoLbl_3.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				infoLbl_3.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				infoLbl_3.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-btn.png")));
			}
		});
		infoLbl_3.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-btn.png")));
		infoLbl_3.setBounds(158, 29, 20, 18);
		panel_4.add(infoLbl_3);

		JLabel infoLbl_4 = new JLabel("");
		infoLbl_4.setToolTipText("Extractor will be done from even pages.");
		infoLbl_4.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				infoLbl_4.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				infoLbl_4.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-btn.png")));
			}
		});
		infoLbl_4.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-btn.png")));
		infoLbl_4.setBounds(158, 55, 20, 18);
		panel_4.add(infoLbl_4);

		JLabel infoLbl_5 = new JLabel("");
		infoLbl_5.setToolTipText("Extractor will be done from odd pages.");
		infoLbl_5.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				infoLbl_5.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				infoLbl_5.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-btn.png")));
			}
		});
		infoLbl_5.setIcon(new ImageIcon(Main_Frame.class.getResource("/info-btn.png")));
		infoLbl_5.setBounds(158, 81, 20, 18);
		panel_4.add(infoLbl_5);

		final JRadioButton rdbtnImage = new JRadioButton("Extract Images", true);
		rdbtnImage.setFocusPainted(false);
		// The format choice matters only for image extraction, so leaving Extract Images resets
		// the format to PNG and locks the four format buttons.
		rdbtnImage.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (rdbtnImage.isSelected()) {
					rdbtnPNG.setEnabled(true);
					rdbtnJPEG.setEnabled(true);
					rdbtnBMP.setEnabled(true);
					rdbtnGIF.setEnabled(true);
				} else {
					rdbtnPNG.setSelected(true);
					rdbtnPNG.setEnabled(false);
					rdbtnJPEG.setEnabled(false);
					rdbtnBMP.setEnabled(false);
					rdbtnGIF.setEnabled(false);
				}
			}
		});
		rdbtnImage.setBackground(Color.WHITE);
		rdbtnImage.setFont(new Font("Tahoma", Font.BOLD, 11));
		rdbtnImage.setBounds(50, 20, 138, 23);
		panel_2.add(rdbtnImage);

		final JRadioButton rdbtnText = new JRadioButton("Extract Text");
		rdbtnText.setFocusPainted(false);
		rdbtnText.setBackground(Color.WHITE);
		rdbtnText.setFont(new Font("Tahoma", Font.BOLD, 11));
		rdbtnText.setBounds(50, 50, 138, 23);
		panel_2.add(rdbtnText);

		final JRadioButton rdbtnFont = new JRadioButton("Extract Font");
		rdbtnFont.setFocusPainted(false);
		// Choosing font extraction forces All Pages and locks the other page options until another
		// type is chosen.
		rdbtnFont.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (rdbtnFont.isSelected()) {
					rdbtnAllPage.setSelected(true);
					rdbtnOddPage.setEnabled(false);
					rdbtnEvenPage.setEnabled(false);
					rdbtnPageRange.setEnabled(false);
					rdbtnSpecificPage.setEnabled(false);
				} else {
					rdbtnOddPage.setEnabled(true);
					rdbtnEvenPage.setEnabled(true);
					rdbtnPageRange.setEnabled(true);
					rdbtnSpecificPage.setEnabled(true);
				}

			}
		});
		rdbtnFont.setFont(new Font("Tahoma", Font.BOLD, 11));
		rdbtnFont.setBackground(Color.WHITE);
		rdbtnFont.setBounds(50, 80, 138, 23);
		panel_2.add(rdbtnFont);

		ButtonGroup typeGroup = new ButtonGroup();
		typeGroup.add(rdbtnImage);
		typeGroup.add(rdbtnText);
		typeGroup.add(rdbtnFont);

		btnNextPanel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Next will not leave an empty table. In demo it disables Extract Font each time,
				// matching the red notice beside that option.
				if (table.getModel().getRowCount() == 0) {
					JOptionPane.showMessageDialog(frame, "No files in the table.",messageboxtitle, JOptionPane.ERROR_MESSAGE,new ImageIcon(Main_Frame.class.getResource("/information.png")));
				} else {
					if (demo) {
						rdbtnFont.setEnabled(false);
					}
					CardLayout card = (CardLayout) panel.getLayout();
					card.show(panel, "panel_2");
				}
			}
		});

		rdbtnPNG = new JRadioButton("PNG", true);
		rdbtnPNG.setFocusPainted(false);
		rdbtnPNG.setBackground(Color.WHITE);
		rdbtnPNG.setBounds(199, 20, 74, 23);
		panel_2.add(rdbtnPNG);

		rdbtnJPEG = new JRadioButton("JPEG");
		rdbtnJPEG.setFocusPainted(false);
		rdbtnJPEG.setBackground(Color.WHITE);
		rdbtnJPEG.setBounds(275, 20, 74, 23);
		panel_2.add(rdbtnJPEG);

		rdbtnBMP = new JRadioButton("BMP");
		rdbtnBMP.setFocusPainted(false);
		rdbtnBMP.setBackground(Color.WHITE);
		rdbtnBMP.setBounds(351, 20, 74, 23);
		panel_2.add(rdbtnBMP);

		rdbtnGIF = new JRadioButton("GIF");
		rdbtnGIF.setFocusPainted(false);
		rdbtnGIF.setBackground(Color.WHITE);
		rdbtnGIF.setBounds(427, 20, 74, 23);
		panel_2.add(rdbtnGIF);

		// One of the four formats is always selected. extractImage maps it to an ImageIO format
		// name and file extension, with JPEG as the fallback branch.
		ButtonGroup formatGroup = new ButtonGroup();
		formatGroup.add(rdbtnJPEG);
		formatGroup.add(rdbtnPNG);
		formatGroup.add(rdbtnBMP);
		formatGroup.add(rdbtnGIF);

		// Read-only destination folder. Only the chooser below or Home changes it, and the convert
		// thread reads it once per run.
		final JTextField desfield = new JTextField();
		desfield.setText(FilePath);
		desfield.setEditable(false);
		desfield.setBounds(50, 225, 465, 25);
		panel_2.add(desfield);
		desfield.setColumns(10);

		JButton desPathBtn = new JButton("");
		desPathBtn.setToolTipText("Click here to choose Destination path for Extracted files.");
		desPathBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser jf = new JFileChooser(FilePath);
				jf.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);/* Conform folder selection */
				// Choosing a folder replaces the destination; cancelling keeps the previous one.
				if (jf.showDialog(panel_2, "Select") == JFileChooser.APPROVE_OPTION)
					desfield.setText(jf.getSelectedFile().getAbsolutePath());
			}
		});
		desPathBtn.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				desPathBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/destination-path-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				desPathBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/destination-path-btn.png")));
			}
		});
		desPathBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/destination-path-btn.png")));
		desPathBtn.setContentAreaFilled(false);
		desPathBtn.setBorderPainted(false);
		desPathBtn.setFocusPainted(false);
		desPathBtn.setOpaque(false);
		desPathBtn.setBounds(525, 221, 110, 30);
		panel_2.add(desPathBtn);

		final JLabel progressBarLbl = new JLabel("");
		progressBarLbl.setIcon(new ImageIcon(Main_Frame.class.getResource("/progress bar.gif")));
		progressBarLbl.setVisible(false);
		progressBarLbl.setBounds(50, 290, 465, 20);
		panel_2.add(progressBarLbl);

		final JButton stopBtn = new JButton();
		stopBtn.setVisible(false);
		stopBtn.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				if (stopBtn.isEnabled()) {
					stopBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/stop-hvr-btn.png")));
					if (stopBtn.isEnabled()) {
						stopBtn.setToolTipText("Click the Stop button to stop the running process.");
					} else {
						stopBtn.setToolTipText(null);
					}
				}
			}

			public void mouseExited(MouseEvent e) {
				stopBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/stop-btn.png")));
			}
		});
		stopBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/stop-btn.png")));
		stopBtn.setRolloverEnabled(false);
		stopBtn.setRequestFocusEnabled(false);
		stopBtn.setOpaque(false);
		stopBtn.setFocusable(false);
		stopBtn.setFocusTraversalKeysEnabled(false);
		stopBtn.setFocusPainted(false);
		stopBtn.setDefaultCapable(false);
		stopBtn.setContentAreaFilled(false);
		// Stop only raises stopConvert. The running thread notices it at its next check, so the
		// current file or page finishes first.
		stopBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int result = JOptionPane.showConfirmDialog(null, "Do you want to stop the process?",messageboxtitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,new ImageIcon(Starting_Frame.class.getResource("/about-icon.png")));
				if (result == JOptionPane.YES_OPTION) {
					stopConvert = true;
				}
			}
		});
		stopBtn.setBounds(525, 283, 110, 30);
		panel_2.add(stopBtn);

		JLabel lblNewLabel_1 = new JLabel("* Buy License Version to use Extract Font.");
		lblNewLabel_1.setForeground(Color.RED);
		lblNewLabel_1.setBounds(199, 80, 226, 22);
		panel_2.add(lblNewLabel_1);

		JButton backBtn = new JButton();
		backBtn.addActionListener(new ActionListener() {
			// Back restores the default type and page choice before returning to the file table.
			public void actionPerformed(ActionEvent e) {
				rdbtnImage.setSelected(true);
				rdbtnAllPage.setSelected(true);
				CardLayout card = (CardLayout) panel.getLayout();
				card.show(panel, "panel_1");
			}
		});
		backBtn.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				if (backBtn.isEnabled()) {
					backBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/back-hvr-btn.png")));
					if (backBtn.isEnabled()) {
						backBtn.setToolTipText("Click here to go to Previous Panel.");
					} else {
						backBtn.setToolTipText(null);
					}
				}
			}

			public void mouseExited(MouseEvent e) {
				backBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/back-btn.png")));
			}
		});
		backBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/back-btn.png")));
		backBtn.setRolloverEnabled(false);
		backBtn.setRequestFocusEnabled(false);
		backBtn.setOpaque(false);
		backBtn.setFocusable(false);
		backBtn.setFocusTraversalKeysEnabled(false);
		backBtn.setFocusPainted(false);
		backBtn.setDefaultCapable(false);
		backBtn.setContentAreaFilled(false);
		backBtn.setBounds(50, 333, 110, 30);
		panel_2.add(backBtn);

		// When ticked, each extractor also saves the file-attachment annotations of the processed
		// pages and the document's embedded files into an attachments folder.
		chkBxSaveAttach = new JCheckBox("Save Attachments in subFolder");
		chkBxSaveAttach.setFocusPainted(false);
		chkBxSaveAttach.setBackground(Color.WHITE);
		chkBxSaveAttach.setBounds(49, 255, 189, 20);
		panel_2.add(chkBxSaveAttach);

		JButton convertBtn = new JButton("");
		convertBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Specific page numbers are parsed once, before anything runs. A segment that is
				// not an int, such as the empty middle of "2;;5", shows an error and leaves valid
				// false, so the worker thread is built but never started.
				boolean valid = true;
				try{
					if (rdbtnSpecificPage.isSelected()) {
						String numbers = specificFieldPage.getText();
						String str[] = numbers.split(";");
						for (String s : str) {
							Integer.valueOf(s);
						}
					}
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(frame, "Please enter value in Number Format.",messageboxtitle, JOptionPane.ERROR_MESSAGE,new ImageIcon(Main_Frame.class.getResource("/information.png")));
					valid = false;
				}
				// The run happens on a worker thread so the Stop button stays clickable. Every
				// option is locked for the duration and unlocked at the end.
				Thread th = new Thread(new Runnable() {
					public void run() {
						boolean statusValue = true;
						// logFile opens a new log file for each run, and its header records the
						// number of input rows.
						logger = logFile();
						logger.info(new StringBuilder("Start Time : ").append(Calendar.getInstance().getTime().toString()).append(System.lineSeparator()).append("Convertion ").append(System.lineSeparator()).append("No. of File(s) :").append("    ").append(table.getRowCount()).append(System.lineSeparator()).append("======================================================================").append(System.lineSeparator()).toString());
						stopConvert = false;
						long startTime = System.currentTimeMillis();
						progressBarLbl.setVisible(true);
						stopBtn.setVisible(true);
						rdbtnAllPage.setEnabled(false);
						rdbtnEvenPage.setEnabled(false);
						rdbtnOddPage.setEnabled(false);
						rdbtnPageRange.setEnabled(false);
						rdbtnSpecificPage.setEnabled(false);
						rdbtnImage.setEnabled(false);
						rdbtnText.setEnabled(false);
						rdbtnFont.setEnabled(false);
						rdbtnPNG.setEnabled(false);
						rdbtnJPEG.setEnabled(false);
						rdbtnBMP.setEnabled(false);
						rdbtnGIF.setEnabled(false);
						spinFromPage.setEnabled(false);
						spinToPage.setEnabled(false);
						specificFieldPage.setEnabled(false);
						chkBxSaveAttach.setEnabled(false);
						desPathBtn.setEnabled(false);
						backBtn.setEnabled(false);
						convertBtn.setEnabled(false);
						File fol;
						// Each run writes into a new folder named after the current time from
						// Date.toString. getRidOfIllegalFileNameCharacters turns its colons into
						// spaces so the name is a legal file name.
						String timeStamp = getRidOfIllegalFileNameCharacters(Calendar.getInstance().getTime().toString());
						fol = new File(new StringBuilder(String.valueOf(desfield.getText())).append(File.separator).append(timeStamp).toString());
						if (!fol.exists()) {
							fol.mkdirs();
						}
						pathR = fol.getAbsolutePath();
						// count is fixed when the run starts. It is the figure reported in the
						// results table even if Stop ends the loop early.
						int count = model.getRowCount();
						if (rdbtnText.isSelected()) {
							for (int i = 0; i < count && stopConvert == false; i++) {
								String srcfile = (String) model.getValueAt(i, 0);
								String pass = (String) model.getValueAt(i, 1);
								String hierPath = "";
								// hierPath keeps the part of the file's folder that starts at the
								// added folder's own name. For added folder C:\Docs\In and file
								// C:\Docs\In\Sub\a.pdf, the parent C:\Docs\In\Sub loses its
								// C:\Docs prefix, giving \In\Sub, so output goes to pathR\In\Sub.
								// Files added one by one keep an empty hierPath; if several
								// folders match, the last one met in the set's iteration wins.
								for (String fold : foldList) {
									if (srcfile.contains(fold)) {
										hierPath = srcfile.substring(0, srcfile.lastIndexOf(File.separator)).replace(fold.substring(0, fold.lastIndexOf(File.separator)), "");
										System.out.println(hierPath);
									}
								}
								// Text output goes to pathR plus the file's hierPath;
								// TextExtractor creates that folder itself, and the other
								// extractors create it through mkdirs on their per-file folder.
								TextExtractor(srcfile, pass, new StringBuilder(String.valueOf(pathR)).append(hierPath).toString());
							}
						} else if (rdbtnImage.isSelected()) {
							for (int i = 0; i < count && stopConvert == false; i++) {
								String srcfile = (String) model.getValueAt(i, 0);
								String pass = (String) model.getValueAt(i, 1);
								String hierPath = "";
								for (String fold : foldList) {
									if (srcfile.contains(fold)) {
										hierPath = srcfile.substring(0, srcfile.lastIndexOf(File.separator)).replace(fold.substring(0, fold.lastIndexOf(File.separator)), "");
										System.out.println(hierPath);
									}
								}
								// Only image extraction reports a result. statusValue holds the
								// outcome of the last file processed, while text and font runs
								// leave it true.
								statusValue = extractImage(srcfile, pass, new StringBuilder(String.valueOf(pathR)).append(hierPath).toString());
							}
						} else if (rdbtnFont.isSelected()) {
							for (int i = 0; i < count && stopConvert == false; i++) {
								String srcfile = (String) model.getValueAt(i, 0);
								String pass = (String) model.getValueAt(i, 1);
								String hierPath = "";
								for (String fold : foldList) {
									if (srcfile.contains(fold)) {
										hierPath = srcfile.substring(0, srcfile.lastIndexOf(File.separator)).replace(fold.substring(0, fold.lastIndexOf(File.separator)), "");
										System.out.println(hierPath);
									}
								}
								extractFont(srcfile, pass, new StringBuilder(String.valueOf(pathR)).append(hierPath).toString());
							}
						}
						// Controls are unlocked in the same order they were locked, except that
						// Extract Font stays off in demo.
						processlbl.setText("");
						progressBarLbl.setVisible(false);
						stopBtn.setVisible(false);
						rdbtnAllPage.setEnabled(true);
						rdbtnEvenPage.setEnabled(true);
						rdbtnOddPage.setEnabled(true);
						rdbtnPageRange.setEnabled(true);
						rdbtnSpecificPage.setEnabled(true);
						rdbtnImage.setEnabled(true);
						rdbtnText.setEnabled(true);
						rdbtnFont.setEnabled(!demo);
						rdbtnPNG.setEnabled(true);
						rdbtnJPEG.setEnabled(true);
						rdbtnBMP.setEnabled(true);
						rdbtnGIF.setEnabled(true);
						spinFromPage.setEnabled(true);
						spinToPage.setEnabled(true);
						specificFieldPage.setEnabled(true);
						chkBxSaveAttach.setEnabled(true);
						desPathBtn.setEnabled(true);
						backBtn.setEnabled(true);
						convertBtn.setEnabled(true);
						// A successful run adds a results row with serial number, input count,
						// output folder and duration in seconds (12,345 ms becomes 12.345), then
						// shows the results card. A failed image run leaves the options card on
						// screen and adds no row.
						if (statusValue == true) {
							long endTime = System.currentTimeMillis();
							((DefaultTableModel) table_1.getModel()).addRow(new Object[] { table_1.getRowCount() + 1, count, pathR, (float) (endTime - startTime) / 1000, "Success" });
							CardLayout card = (CardLayout) panel.getLayout();
							card.show(panel, "panel_3");
						}
					}
				});
				// The thread starts only when the page list parsed; after a parse error the
				// options stay as they were.
				if (valid) {
					th.start();
				}
			}
		});
		convertBtn.setToolTipText("Click here to start the process.");
		convertBtn.setBorderPainted(false);
		convertBtn.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				convertBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/proceed-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				convertBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/proceed-btn.png")));
			}
		});
		convertBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/proceed-btn.png")));
		convertBtn.setRolloverEnabled(false);
		convertBtn.setRequestFocusEnabled(false);
		convertBtn.setOpaque(false);
		convertBtn.setFocusable(false);
		convertBtn.setFocusTraversalKeysEnabled(false);
		convertBtn.setFocusPainted(false);
		convertBtn.setDefaultCapable(false);
		convertBtn.setContentAreaFilled(false);
		convertBtn.setBounds(535, 333, 110, 30);
		panel_2.add(convertBtn);
		lblBottom = new JLabel("");
		lblBottom.setIcon(new ImageIcon(Main_Frame.class.getResource("/bottombar.png")));
		lblBottom.setBounds(0, 321, 694, 65);
		panel_2.add(lblBottom);

		processlbl = new JLabel("");
		processlbl.setBounds(50, 277, 465, 14);
		panel_2.add(processlbl);

		JPanel panel_3 = new JPanel();
		panel_3.setBackground(Color.WHITE);
		panel.add(panel_3, "panel_3");
		panel_3.setLayout(null);

		JScrollPane scrollPane_2 = new JScrollPane();
		scrollPane_2.setBounds(0, 0, 694, 321);
		panel_3.add(scrollPane_2);
		table_1 = new JTable();
		// One row per completed run in this session. Rows accumulate across runs, and Home does
		// not clear them.
		table_1.setModel(new DefaultTableModel(new Object[][] {},new String[] { "S.no.", "No of Input(s)", "Destination Path", "Duration","Status" }));
		table_1.getColumnModel().getColumn(0).setPreferredWidth(25);
		table_1.getColumnModel().getColumn(0).setPreferredWidth(40);

		table_1.getColumnModel().getColumn(2).setPreferredWidth(140);
		table_1.getColumnModel().getColumn(3).setPreferredWidth(50);
		table_1.getColumnModel().getColumn(4).setPreferredWidth(50);

		scrollPane_2.setViewportView(table_1);
		// To view the file
		JButton btnView = new JButton("");
		btnView.setToolTipText("Click here to view the resultant file and path.");
		btnView.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				btnView.setIcon(new ImageIcon(Main_Frame.class.getResource("/view-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnView.setIcon(new ImageIcon(Main_Frame.class.getResource("/view-btn.png")));
			}
		});
		btnView.setIcon(new ImageIcon(Main_Frame.class.getResource("/view-btn.png")));
		btnView.setRolloverEnabled(false);
		btnView.setRequestFocusEnabled(false);
		btnView.setOpaque(false);
		btnView.setFocusable(false);
		btnView.setFocusTraversalKeysEnabled(false);
		btnView.setFocusPainted(false);
		btnView.setDefaultCapable(false);
		btnView.setContentAreaFilled(false);
		btnView.setBorderPainted(false);
		btnView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// View opens the selected run's output folder, taken from the Destination Path
				// column, with the desktop's default handler.
				int row = table_1.getSelectedRow();
				if (row == -1) {
					JOptionPane.showMessageDialog(panel_4, "please select a row", messageboxtitle, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(Main_Frame.class.getResource("/about-icon.png")));
				} else {
					String fileView = table_1.getValueAt(row, 2).toString();
					Desktop desktop = Desktop.getDesktop();
					File f = new File(fileView);
					try {
						desktop.open(f);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		});
		btnView.setBackground(Color.WHITE);
		btnView.setBounds(49, 332, 110, 30);
		panel_3.add(btnView);

		JButton homeBtn = new JButton("");
		homeBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Home clears the input table and the folder set, then restores the default
				// destination, type, format, page option and checkbox before showing the first
				// card.
				foldList = new HashSet<String>();
				desfield.setText(FilePath);
				model.setRowCount(0);
				rdbtnImage.setSelected(true);
				rdbtnPNG.setSelected(true);
				rdbtnAllPage.setSelected(true);
				chkBxSaveAttach.setSelected(false);
				CardLayout card = (CardLayout) panel.getLayout();
				card.show(panel, "panel_1");
			}
		});
		homeBtn.setToolTipText("Click on the Home button to visit Welcome Screen.");
		homeBtn.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				homeBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/home-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				homeBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/home-btn.png")));
			}
		});
		homeBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/home-btn.png")));
		homeBtn.setRolloverEnabled(false);
		homeBtn.setRequestFocusEnabled(false);
		homeBtn.setOpaque(false);
		homeBtn.setFocusable(false);
		homeBtn.setFocusTraversalKeysEnabled(false);
		homeBtn.setFocusPainted(false);
		homeBtn.setDefaultCapable(false);
		homeBtn.setContentAreaFilled(false);
		homeBtn.setBorderPainted(false);
		homeBtn.setBackground(Color.WHITE);
		homeBtn.setBounds(296, 332, 110, 30);
		panel_3.add(homeBtn);
		// Add report button
		JButton downloadCSVBtn = new JButton("");
		downloadCSVBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String path = "";
				// The report goes to a Report folder under pathR, the folder of the most recent
				// run, and lists every row of the results table.
				File DirR = new File(new StringBuilder(String.valueOf(pathR)).append(File.separator).append("Report").toString());
				if (!DirR.isDirectory()) {
					DirR.mkdirs();
				}
				try {
					path = new StringBuilder(String.valueOf(pathR)).append(File.separator).append("Report").append(File.separator).append("Report.csv").toString();
					// FileWriter replaces any existing Report.csv, so a second download from the
					// same run overwrites the first.
					FileWriter outputfile = new FileWriter(path);
					CSVWriter writer = new CSVWriter(outputfile);
					String[] header = { "S.no.", "No of Input(s)", "Destination Path", "Duration", "Status" };
					writer.writeNext(header);
					for (int i = 0; i < table_1.getRowCount(); i++) {
						// Each cell is read in its own try, so a missing value becomes an empty
						// field instead of ending the row.
						String g1 = "";
						try {
							g1 = table_1.getValueAt(i, 0).toString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						String g2 = "";
						try {
							g2 = table_1.getValueAt(i, 1).toString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						String g3 = "";
						try {
							g3 = table_1.getValueAt(i, 2).toString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						String g4 = "";
						try {
							g4 = table_1.getValueAt(i, 3).toString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						String g5 = "";
						try {
							g5 = table_1.getValueAt(i, 4).toString();

						} catch (Exception e) {
							e.printStackTrace();
						}
						String[] data1 = { g1, g2, g3, g4, g5 };
						writer.writeNext(data1);
					}
					writer.close();
					System.out.println("CSV file has been generated successfully.");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// The CSV is opened with the desktop's default application after the writer is
					// closed; an IOException there is written to the log.
					Desktop.getDesktop().open(new File(path));
				} catch (IOException e) {
					logger.severe(e.getMessage());
					logger.warning(new StringBuilder("Exception : ").append(e.getMessage()).append(System.lineSeparator()).toString());
					e.printStackTrace();
				} catch (Error e) {
				}
			}
		});
		downloadCSVBtn.setToolTipText("Click here to save the conversion details in CSV format.");
		downloadCSVBtn.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				downloadCSVBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/download-report-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				downloadCSVBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/download-report-btn.png")));
			}
		});
		downloadCSVBtn.setIcon(new ImageIcon(Main_Frame.class.getResource("/download-report-btn.png")));
		downloadCSVBtn.setRolloverEnabled(false);
		downloadCSVBtn.setRequestFocusEnabled(false);
		downloadCSVBtn.setOpaque(false);
		downloadCSVBtn.setFocusable(false);
		downloadCSVBtn.setFocusTraversalKeysEnabled(false);
		downloadCSVBtn.setFocusPainted(false);
		downloadCSVBtn.setDefaultCapable(false);
		downloadCSVBtn.setContentAreaFilled(false);
		downloadCSVBtn.setBorderPainted(false);
		downloadCSVBtn.setBackground(Color.WHITE);
		downloadCSVBtn.setBounds(530, 332, 120, 30);
		panel_3.add(downloadCSVBtn);
		lblBottom = new JLabel("");
		lblBottom.setIcon(new ImageIcon(Main_Frame.class.getResource("/bottombar.png")));
		lblBottom.setBounds(0, 321, 694, 65);
		panel_3.add(lblBottom);
		// Top bar image
		JLabel label = new JLabel("");
		label.setRequestFocusEnabled(false);
		label.setFocusTraversalKeysEnabled(false);
		label.setFocusable(false);
		label.setIcon(new ImageIcon(Main_Frame.class.getResource("/topbar.png")));
		label.setBounds(0, 0, 812, 65);
		contentPane.add(label);

		// The logger is created last, after all controls exist, and its first file marks the start
		// of the session.
		logger = logFile();
		logger.info(new StringBuilder("PDF Extractor \nStart Time : ").append(Calendar.getInstance().getTime().toString()).append(System.lineSeparator()).append("======================================================================").toString());
	}

	/**
	 * Adds one row for a file unless tableStop is true. Encrypted files need a password accepted
	 * by passwordDialog, and cancelling that prompt leaves the file out. Any other failure while
	 * opening the file is treated as corruption and answered with a dialog instead of a row.
	 */
	void addfile(File file) {
		if(tableStop!=true){
			try {
				if (isProtected(file)) {
					String pswd = passwordDialog(file);
					// A null or empty result means the prompt was cancelled, so no row is added.
					if (pswd != null && pswd.length() > 0) {
						model.addRow(new String[] { file.getAbsolutePath(), pswd });
					}
				} else {
					model.addRow(new String[] { file.getAbsolutePath(), "" });
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("Corrupted File..");
				JLabel lb=new JLabel(new StringBuilder("<html><b>").append(file.getName()).append(" is Corrupted File !<br/><h4> You need to use : <u><html><b style=\"color:red;\">").append("Northwind Document Repair Kit" + "</u></h4><html><b> Either Contact Support !</html><b>").toString());
				lb.setToolTipText( "click here to go Northwind Document Repair Kit");
				lb.addMouseListener(new MouseAdapter() {
					public void mouseClicked(MouseEvent e)
			        {   
			            openBrowser(All_Data.pdfrecovery);
		      	    }});
				// showOptionDialog returns the chosen index. 0 (Support) equals YES_OPTION and
				// opens All_Data.helpuri; 1 (Home) equals NO_OPTION and opens
				// All_Data.pdfrecovery. Closing the dialog returns -1 and opens nothing; clicking
				// the label itself also opens pdfrecovery.
				Object[] options = { "Support", "Home"};
				int response = JOptionPane.showOptionDialog(this, lb,messageboxtitle, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE,new ImageIcon(Main_Frame.class.getResource("/48x48.png")), options, options[0]);
				if (response == JOptionPane.YES_OPTION) {
					System.out.println("No button clicked");
					openBrowser(All_Data.helpuri); 
				} else if (response == JOptionPane.NO_OPTION) {
					openBrowser(All_Data.pdfrecovery); 
				}
			}
		}
	}

	/*
	 * Opens the file without a password; an InvalidPasswordException means the
	 * file is encrypted.
	 */
	boolean isProtected(File file) throws Exception {
		try {
			// MemoryUsageSetting.setupTempFileOnly keeps PDFBox's buffers in temporary files
			// instead of the heap. Exceptions other than InvalidPasswordException, such as those
			// from a damaged file, pass up to the catch in addfile.
			PDDocument.load(file, MemoryUsageSetting.setupTempFileOnly()).close();
		} catch (InvalidPasswordException e) {
			return true;
		}
		return false;
	}

	/**
	 * Asks for a file's password and returns it once PDFBox opens the file with it, or returns
	 * null when the user picks Cancel or closes the dialog. A wrong password shows an error and
	 * recurses into a new prompt, so each failed attempt adds one call frame. The Show Password
	 * checkbox switches the echo character between none and '*'.
	 */
	String passwordDialog(File file) throws IOException {
		String psw = null;
		JPanel panel = new JPanel();
		String Filename=file.getName();
		JLabel label = new JLabel("Enter a password of "+Filename);
		ImageIcon icon = new ImageIcon(Main_Frame.class.getResource("/key.png"));
		JPasswordField passwordField = new JPasswordField(10);
		final JCheckBox chckbx = new JCheckBox("Show Password");
		panel.add(label);
		panel.add(passwordField);
		panel.add(chckbx);
		chckbx.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (chckbx.isSelected()) {
					passwordField.setEchoChar((char) 0);
				} else {
					passwordField.setEchoChar('*');
				}
			}
		});
		String[] options = new String[] { "OK", "Cancel" };
		// Index 0 is the OK button. Cancel gives 1 and closing the dialog gives -1, and both end
		// with null.
		int option = JOptionPane.showOptionDialog(this, panel, messageboxtitle, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, icon, options, options[0]);
		if (option == 0) {
			if(passwordField.getPassword()!=null){
			char[] password = passwordField.getPassword();
			psw = new String(password);
			try {
				// Loading with the password is the check itself; the document is closed at once
				// and only the password text is kept.
				PDDocument.load(file, psw).close();
			} catch (InvalidPasswordException e) {
				JOptionPane.showMessageDialog(this, "Password is incorrect Try again", messageboxtitle, JOptionPane.ERROR_MESSAGE, icon);
					return passwordDialog(file);
				}
			}else{
					JOptionPane.showMessageDialog(this, "Password is incorrect Try again", messageboxtitle, JOptionPane.ERROR_MESSAGE, icon);
					return passwordDialog(file);
			}
		}
		return psw;
	}

	/**
	 * Walks the folder tree depth-first, adding every file whose path ends in .pdf in any letter
	 * case and setting chk when one is found.
	 */
	void directory(File root) {
		if(tableStop!=true){
			File[] list = root.listFiles();
			// listFiles returns null for a folder that cannot be read, which quietly ends this
			// branch.
			if (list == null)
				return;
			for (File file : list) {
				if (file.isDirectory()) {
					directory(file);/* recursive function */
				} else {
					if (file.getAbsolutePath().toLowerCase().endsWith(".pdf")) {
						addfile(file);/* add file function */
						chk = true;
					}
				}
			}
		}
	}

	/**
	 * Renders the chosen pages of one PDF to image files at 300 DPI, passes each such page to
	 * SaveImagesInPdf, and can also save attachments and embedded files. Output goes to a new
	 * folder per file, with a Pages subfolder. Returns false when loading or rendering throws or
	 * when none of the specific page numbers exists; otherwise true.
	 */
	boolean extractImage(String fpath, String pswd, String desPath) {/* Extract Image Function */
		boolean status = true;
		File file = new File(fpath);
		processlbl.setText("Extracting Image from " + file.getName());
		String fname;
		BufferedImage image;
		PDDocument doc = null;
		try {
			if (pswd.equals("")) {
				doc = PDDocument.load(file, MemoryUsageSetting.setupTempFileOnly());
			} else {
				doc = PDDocument.load(file, pswd, MemoryUsageSetting.setupTempFileOnly());
			}
			// Dots become underscores, so report.v2.pdf gives the folder report_v2_pdf.
			fname = file.getName().replace('.', '_');/* folder name from the file name */
			File fileDir = new File(new StringBuilder(String.valueOf(desPath)).append(File.separator).append(fname).toString());
			int c = 1;
			// An existing folder is never reused: the loop tries " (1)", " (2)" and so on until it
			// finds a free name.
			while (fileDir.exists()) {
				fileDir = new File(new StringBuilder(String.valueOf(desPath)).append(File.separator).append(fname).append(" (").append(c++).append(")").toString());
				System.out.println("-");
			}
			fileDir.mkdirs();
			SaveImagesInPdf printer = new SaveImagesInPdf(frame, fileDir.getAbsolutePath());/* saves the images embedded in the pages */
			File pageDir = new File(new StringBuilder(String.valueOf(fileDir.getAbsolutePath())).append(File.separator).append("Pages").toString());/* folder for the rendered pages */
			if (!pageDir.exists()) {
				pageDir.mkdirs();
			}
			// The Attachments folder is created only when attachments are wanted, but every branch
			// below needs its File object.
			File attachmentDir = new File(new StringBuilder(String.valueOf(fileDir.getAbsolutePath())).append(File.separator).append("Attachments").toString());
			if (chkBxSaveAttach.isSelected()) {
				if (!attachmentDir.exists()) {
					attachmentDir.mkdirs();/* Multilevels directory */
				}
			}
			PDFRenderer renderer = new PDFRenderer(doc);
			// The format string serves both as the ImageIO writer name, upper-cased, and as the
			// file extension.
			String format = "";
			if (rdbtnPNG.isSelected()) {
				format = "png";/* output format as per selection */
			} else if (rdbtnGIF.isSelected()) {
				format = "gif";
			} else if (rdbtnBMP.isSelected()) {
				format = "bmp";
			} else {
				format = "jpeg";
			}
			/* render the selected pages, watermarked in the demo */
			if (rdbtnAllPage.isSelected()) {
				for (int k = 0; k < doc.getNumberOfPages() && stopConvert == false; k++) {
					printer.processPage(doc.getPage(k));
					// 300 DPI gives 300 pixels per inch of page, so an 8.5 by 11 inch page becomes
					// 2550 by 3300 pixels.
					image = renderer.renderImageWithDPI(k, 300);
					if (demo) {
						// In demo the watermark image is stretched over the whole rendered page
						// and drawn at 70 percent opacity with SRC_OVER, so the page stays visible
						// beneath it.
						BufferedImage watermark = ImageIO.read(Main_Frame.class.getResource("/watermark.png"));
						Graphics2D g2d = (Graphics2D) image.getGraphics();
						AlphaComposite alphaChannel = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.7f);
						g2d.setComposite(alphaChannel);
						int width = image.getWidth();
						int height = image.getHeight();
						g2d.drawImage(watermark, 0, 0, width, height, null);
					}
					// Files are named from the 1-based page number, so page index 0 is written as
					// PageNo_1.
					ImageIO.write(image, format.toUpperCase(), new File(pageDir + File.separator + "PageNo_" + (k + 1) + "." + format));
				}
				if (chkBxSaveAttach.isSelected()) {
					for (int k = 0; k < doc.getNumberOfPages() && stopConvert == false; k++) {
						for (PDAnnotation annotation : doc.getPage(k).getAnnotations()) {
							if (annotation instanceof PDAnnotationFileAttachment) {
								PDAnnotationFileAttachment annotationFileAttachment = (PDAnnotationFileAttachment) annotation;
								PDComplexFileSpecification fileSpec = (PDComplexFileSpecification) annotationFileAttachment.getFile();
								ExtractAttachment.extractFile(attachmentDir.getAbsolutePath(), fileSpec.getFilename(), fileSpec);
							}
						}
					}
				}
			} else if (rdbtnEvenPage.isSelected()) {
				for (int k = 0; k < doc.getNumberOfPages() && stopConvert == false; k++) {
					// Index k is 0-based, so odd k selects pages 2, 4 and 6 in everyday numbering.
					if (k % 2 != 0) {
						printer.processPage(doc.getPage(k));
						image = renderer.renderImageWithDPI(k, 300);
						if (demo) {
							BufferedImage watermark = ImageIO.read(Main_Frame.class.getResource("/watermark.png"));
							Graphics2D g2d = (Graphics2D) image.getGraphics();
							AlphaComposite alphaChannel = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.7f);
							g2d.setComposite(alphaChannel);
							int width = image.getWidth();
							int height = image.getHeight();
							g2d.drawImage(watermark, 0, 0, width, height, null);
						}
						ImageIO.write(image, format.toUpperCase(), new File(pageDir + File.separator + "PageNo_" + (k + 1) + "." + format));
					}
				}
				if (chkBxSaveAttach.isSelected()) {
					// Attachment extraction walks the same pages again, starting at index 1 and
					// stepping by 2.
					for (int k = 1; k < doc.getNumberOfPages() && stopConvert == false; k += 2) {
						for (PDAnnotation annotation : doc.getPage(k).getAnnotations()) {
							if (annotation instanceof PDAnnotationFileAttachment) {
								PDAnnotationFileAttachment annotationFileAttachment = (PDAnnotationFileAttachment) annotation;
								PDComplexFileSpecification fileSpec = (PDComplexFileSpecification) annotationFileAttachment.getFile();
								ExtractAttachment.extractFile(attachmentDir.getAbsolutePath(), fileSpec.getFilename(), fileSpec);
							}
						}
					}
				}
			} else if (rdbtnOddPage.isSelected()) {
				for (int k = 0; k < doc.getNumberOfPages() && stopConvert == false; k++) {
					// Even k selects pages 1, 3 and 5 in everyday numbering.
					if (k % 2 == 0) {
						printer.processPage(doc.getPage(k));
						image = renderer.renderImageWithDPI(k, 300);
						if (demo) {
							BufferedImage watermark = ImageIO.read(Main_Frame.class.getResource("/watermark.png"));
							Graphics2D g2d = (Graphics2D) image.getGraphics();
							AlphaComposite alphaChannel = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.7f);
							g2d.setComposite(alphaChannel);
							int width = image.getWidth();
							int height = image.getHeight();
							g2d.drawImage(watermark, 0, 0, width, height, null);
						}
						ImageIO.write(image, format.toUpperCase(), new File(pageDir + File.separator + "PageNo_" + (k + 1) + "." + format));
					}
				}
				if (chkBxSaveAttach.isSelected()) {
					for (int k = 0; k < doc.getNumberOfPages() && stopConvert == false; k += 2) {
						for (PDAnnotation annotation : doc.getPage(k).getAnnotations()) {
							if (annotation instanceof PDAnnotationFileAttachment) {
								PDAnnotationFileAttachment annotationFileAttachment = (PDAnnotationFileAttachment) annotation;
								PDComplexFileSpecification fileSpec = (PDComplexFileSpecification) annotationFileAttachment.getFile();
								ExtractAttachment.extractFile(attachmentDir.getAbsolutePath(), fileSpec.getFilename(), fileSpec);
							}
						}
					}
				}
			} else if (rdbtnPageRange.isSelected()) {
				// The spinners hold 1-based numbers, and an end beyond the document is cut to the
				// page count. So 3 to 10 on a six-page file renders indices 2 to 5, written as
				// pages 3 to 6. A reversed range renders nothing. A start beyond the last page
				// makes getPage throw, and the outer catch turns that into false.
				int fromrange = (int) spinFromPage.getValue();
				int torange = (int) spinToPage.getValue();
				if (torange >= fromrange) {/* only a valid range is rendered */
					if (torange >= doc.getNumberOfPages()) {
						torange = doc.getNumberOfPages();
					}
					for (int k = fromrange - 1; k < torange; k++) {/* loop over the range */
						printer.processPage(doc.getPage(k));
						image = renderer.renderImageWithDPI(k, 300);
						if (demo) {
							BufferedImage watermark = ImageIO.read(Main_Frame.class.getResource("/watermark.png"));
							Graphics2D g2d = (Graphics2D) image.getGraphics();
							AlphaComposite alphaChannel = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.7f);
							g2d.setComposite(alphaChannel);
							int width = image.getWidth();
							int height = image.getHeight();
							g2d.drawImage(watermark, 0, 0, width, height, null);
						}
						ImageIO.write(image, format.toUpperCase(), new File(pageDir + File.separator + "PageNo_" + (k + 1) + "." + format));
					}
				}
				// The attachment loop uses the same bounds. With a reversed range its first index
				// is already past the end, so it does nothing.
				if (chkBxSaveAttach.isSelected()) {
					for (int k = fromrange - 1; k < torange; k++) {
						for (PDAnnotation annotation : doc.getPage(k).getAnnotations()) {
							if (annotation instanceof PDAnnotationFileAttachment) {
								PDAnnotationFileAttachment annotationFileAttachment = (PDAnnotationFileAttachment) annotation;
								PDComplexFileSpecification fileSpec = (PDComplexFileSpecification) annotationFileAttachment.getFile();
								ExtractAttachment.extractFile(attachmentDir.getAbsolutePath(), fileSpec.getFilename(), fileSpec);
							}
						}
					}
				}
			} else if (rdbtnSpecificPage.isSelected()) {
				String numbers = specificFieldPage.getText();
				String str[] = numbers.split(";");
				Integer valueFromText;
				int check = 0;
				// Each semicolon-separated number is handled in the order typed, so "5;2" writes
				// page 5 before page 2. A repeated number is rendered again into the same file
				// name.
				for (String s : str) {/* page numbers separated by semicolon */
					valueFromText = Integer.valueOf(s);
					int num = valueFromText - 1;
					// A number past the page count gets its own error dialog and is skipped; check
					// records whether at least one page was found.
					if (num < doc.getNumberOfPages()) {
						check = 1;
						printer.processPage(doc.getPage(num));
						image = renderer.renderImageWithDPI(num, 300);
						if (demo) {
							status = true;
							BufferedImage watermark = ImageIO.read(Main_Frame.class.getResource("/watermark.png"));
							Graphics2D g2d = (Graphics2D) image.getGraphics();
							AlphaComposite alphaChannel = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.7f);
							g2d.setComposite(alphaChannel);
							int width = image.getWidth();
							int height = image.getHeight();
							g2d.drawImage(watermark, 0, 0, width, height, null);
						}
						ImageIO.write(image, format.toUpperCase(),new File(pageDir + File.separator + "PageNo_" + (num + 1) + "." + format));
						if (chkBxSaveAttach.isSelected()) {
							for (PDAnnotation annotation : doc.getPage(num).getAnnotations()) {
								if (annotation instanceof PDAnnotationFileAttachment) {
									PDAnnotationFileAttachment annotationFileAttachment = (PDAnnotationFileAttachment) annotation;
									PDComplexFileSpecification fileSpec = (PDComplexFileSpecification) annotationFileAttachment.getFile();
									ExtractAttachment.extractFile(attachmentDir.getAbsolutePath(), fileSpec.getFilename(), fileSpec);
								}
							}
						}
					} else {
						JOptionPane.showMessageDialog(frame, "Page Number " + valueFromText+ " is not  available.", messageboxtitle, JOptionPane.ERROR_MESSAGE,new ImageIcon(Main_Frame.class.getResource("/information.png")));
					}
				}
				// If no number matched a page, the file counts as failed, so the run is not shown
				// as a success.
				if (check == 0) {
					status = false;
				}
			}
			// Embedded files live in the catalog's name tree. When the root holds names they are
			// extracted directly; otherwise the names of each direct kid are extracted in turn.
			if (chkBxSaveAttach.isSelected()) {
				try {
					PDDocumentNameDictionary namesDictionary = new PDDocumentNameDictionary(doc.getDocumentCatalog());
					PDEmbeddedFilesNameTreeNode efTree = namesDictionary.getEmbeddedFiles();
					if (efTree != null) {
						Map<String, PDComplexFileSpecification> names = efTree.getNames();
						if (names != null) {
							ExtractAttachment.extractFiles(names, attachmentDir.getAbsolutePath());
						} else {
							List<PDNameTreeNode<PDComplexFileSpecification>> kids = efTree.getKids();
							for (PDNameTreeNode<PDComplexFileSpecification> node : kids) {
								names = node.getNames();
								ExtractAttachment.extractFiles(names, attachmentDir.getAbsolutePath());
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			doc.close();
			return status;
		} catch (Exception e) {
			// Any failure closes the document quietly, writes the full stack trace to the log and
			// returns false.
			status = false;
			IOUtils.closeQuietly(doc);
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			logger.warning(sw.toString());
		}
		return status;
	}

	/**
	 * Writes the text of one PDF to a .txt file in desPath, creating that folder if needed, with
	 * an optional <name>_Attachments folder beside it. Demo mode ignores the page options;
	 * otherwise the selected option picks the pages PDFTextStripper reads. Errors are logged, not
	 * returned.
	 */
	public void TextExtractor(String fPath, String pswd, String desPath) {/* Text extractor function from pdf to text file */
		File desFol = new File(desPath);
		if (!desFol.exists()) {
			desFol.mkdirs();
		}
		File srcFile = new File(fPath);
		String fname = srcFile.getName();
		processlbl.setText("Extracting Text from " + fname);
		// The extension is cut at the last dot, so a.b.pdf gives a.b and then a.b.txt.
		fname = fname.substring(0, fname.lastIndexOf('.'));/* file name without extension */
		String text = null;
		File txtFile = new File(new StringBuilder(String.valueOf(desPath)).append(File.separator).append(fname)
				.append(".txt").toString());
		int c = 1;
		// As with images, an existing text file is never overwritten: "a.txt" is followed by "a
		// (1).txt", then "a (2).txt".
		while (txtFile.exists()) {
			txtFile = new File(new StringBuilder(String.valueOf(desPath)).append(File.separator).append(fname).append(" (")
					.append(c++).append(")").append(".txt").toString());
		}
		// The attachment folder is named after the text file chosen above, so "a (1).txt" pairs
		// with "a (1)_Attachments".
		File attachmentDir = new File(new StringBuilder(String.valueOf(desPath)).append(File.separator)
				.append(txtFile.getName().substring(0, txtFile.getName().lastIndexOf('.'))).append("_Attachments").toString());
		if (chkBxSaveAttach.isSelected()) {
			if (!attachmentDir.exists()) {
				attachmentDir.mkdirs();/* folder make multiple levels */
			}
		}
		/*Extract in text file from pdf file */
		FileOutputStream fos = null;
		PDDocument doc = null;
		try {
			fos = new FileOutputStream(txtFile);
			PDFTextStripper pdfStripper = new PDFTextStripper();
			if (pswd.equals("")) {
				doc = PDDocument.load(srcFile, MemoryUsageSetting.setupTempFileOnly());
			} else {
				doc = PDDocument.load(srcFile, pswd, MemoryUsageSetting.setupTempFileOnly());
			}
			if (demo) {/* the demo only extracts alternate pages, each followed by a notice */
				String Pageno, mycontent;
				// For k = 1, 3 and 5 the stripper's 1-based start and end page are set to k
				// itself, so pages 1, 3 and 5 are written. Each is followed by the marker [PAGE k]
				// and the notice text, and attachments are still taken from every page.
				for (int k = 0; k < doc.getNumberOfPages(); k++) {
					if (k % 2 != 0) {
						Pageno = new StringBuilder("[PAGE ").append(k).append("]").toString();
						mycontent = "!!!!These Are the Text Of Alternate Pages To Access All The Page  Download FUll VERSION OF PDF EXTRACTOR!!!";
						pdfStripper.setStartPage(k);
						pdfStripper.setEndPage(k);
						pdfStripper.setSortByPosition(true);
						text = pdfStripper.getText(doc) + Pageno + mycontent;
						fos.write(text.getBytes());
					}
				}
				if (chkBxSaveAttach.isSelected()) {
					for (int k = 0; k < doc.getNumberOfPages() && stopConvert == false; k++) {
						for (PDAnnotation annotation : doc.getPage(k).getAnnotations()) {
							if (annotation instanceof PDAnnotationFileAttachment) {
								PDAnnotationFileAttachment annotationFileAttachment = (PDAnnotationFileAttachment) annotation;
								PDComplexFileSpecification fileSpec = (PDComplexFileSpecification) annotationFileAttachment.getFile();
								ExtractAttachment.extractFile(attachmentDir.getAbsolutePath(), fileSpec.getFilename(), fileSpec);
							}
						}
					}
				}
			} else if (rdbtnAllPage.isSelected()) {/*rdbt all page selects all pages and do text extraction  */
				// With no start or end page set, one getText call covers the whole document.
				text = pdfStripper.getText(doc);
				fos.write(text.getBytes());
				if (chkBxSaveAttach.isSelected()) {
					for (int k = 0; k < doc.getNumberOfPages() && stopConvert == false; k++) {
						for (PDAnnotation annotation : doc.getPage(k).getAnnotations()) {
							if (annotation instanceof PDAnnotationFileAttachment) {
								PDAnnotationFileAttachment annotationFileAttachment = (PDAnnotationFileAttachment) annotation;
								PDComplexFileSpecification fileSpec = (PDComplexFileSpecification) annotationFileAttachment.getFile();
								ExtractAttachment.extractFile(attachmentDir.getAbsolutePath(), fileSpec.getFilename(), fileSpec);
							}
						}
					}
				}
			} else if (rdbtnEvenPage.isSelected()) {
				// The stripper gets k + 1, its 1-based numbering, so odd k selects pages 2, 4 and
				// 6.
				for (int k = 0; k < doc.getNumberOfPages(); k++) {
					if (k % 2 != 0) {
						pdfStripper.setStartPage(k + 1);
						pdfStripper.setEndPage(k + 1);
						text = pdfStripper.getText(doc);
						fos.write(text.getBytes());
					}
				}
				if (chkBxSaveAttach.isSelected()) {
					for (int k = 1; k < doc.getNumberOfPages() && stopConvert == false; k += 2) {
						for (PDAnnotation annotation : doc.getPage(k).getAnnotations()) {
							if (annotation instanceof PDAnnotationFileAttachment) {
								PDAnnotationFileAttachment annotationFileAttachment = (PDAnnotationFileAttachment) annotation;
								PDComplexFileSpecification fileSpec = (PDComplexFileSpecification) annotationFileAttachment.getFile();
								ExtractAttachment.extractFile(attachmentDir.getAbsolutePath(), fileSpec.getFilename(), fileSpec);
							}
						}
					}
				}
			} else if (rdbtnOddPage.isSelected()) {
				// Even k, passed as k + 1, selects pages 1, 3 and 5.
				for (int k = 0; k < doc.getNumberOfPages(); k++) {
					if (k % 2 == 0) {
						pdfStripper.setStartPage(k + 1);
						pdfStripper.setEndPage(k + 1);
						text = pdfStripper.getText(doc);
						fos.write(text.getBytes());
					}
				}
				if (chkBxSaveAttach.isSelected()) {
					for (int k = 0; k < doc.getNumberOfPages() && stopConvert == false; k += 2) {
						for (PDAnnotation annotation : doc.getPage(k).getAnnotations()) {
							if (annotation instanceof PDAnnotationFileAttachment) {
								PDAnnotationFileAttachment annotationFileAttachment = (PDAnnotationFileAttachment) annotation;
								PDComplexFileSpecification fileSpec = (PDComplexFileSpecification) annotationFileAttachment.getFile();
								ExtractAttachment.extractFile(attachmentDir.getAbsolutePath(), fileSpec.getFilename(), fileSpec);
							}
						}
					}
				}
			} else if (rdbtnPageRange.isSelected()) {
				int fromrange = (int) spinFromPage.getValue();
				int torange = (int) spinToPage.getValue();
				// PDFTextStripper takes the spinner values as 1-based pages directly. An end
				// beyond the document is cut to the page count, and a reversed range writes no
				// text.
				if (torange >= fromrange) {
					if (torange > doc.getNumberOfPages()) {
						torange = doc.getNumberOfPages();
					}
					pdfStripper.setStartPage(fromrange);
					pdfStripper.setEndPage(torange);
					text = pdfStripper.getText(doc);
					fos.write(text.getBytes());
				}
				if (chkBxSaveAttach.isSelected()) {/* extract page range attachment */
					for (int k = fromrange - 1; k < torange; k++) {
						for (PDAnnotation annotation : doc.getPage(k).getAnnotations()) {
							if (annotation instanceof PDAnnotationFileAttachment) {
								PDAnnotationFileAttachment annotationFileAttachment = (PDAnnotationFileAttachment) annotation;
								PDComplexFileSpecification fileSpec = (PDComplexFileSpecification) annotationFileAttachment.getFile();
								ExtractAttachment.extractFile(attachmentDir.getAbsolutePath(), fileSpec.getFilename(), fileSpec);
							}
						}
					}
				}
			} else if (rdbtnSpecificPage.isSelected()) {
				String numbers = specificFieldPage.getText();
				String str[] = numbers.split(";");/* page numbers separated by semicolon */
				// Each number is stripped separately and appended in the order typed. The index
				// goes back to 1-based for the stripper and stays 0-based for getPage.
				for (String s : str) {
					Integer pageIndex = Integer.valueOf(s) - 1;
					pdfStripper.setStartPage(pageIndex + 1);
					pdfStripper.setEndPage(pageIndex + 1);
					text = pdfStripper.getText(doc);
					fos.write(text.getBytes());
					if (chkBxSaveAttach.isSelected()) {
						for (PDAnnotation annotation : doc.getPage(pageIndex).getAnnotations()) {
							if (annotation instanceof PDAnnotationFileAttachment) {
								PDAnnotationFileAttachment annotationFileAttachment = (PDAnnotationFileAttachment) annotation;
								PDComplexFileSpecification fileSpec = (PDComplexFileSpecification) annotationFileAttachment.getFile();
								ExtractAttachment.extractFile(attachmentDir.getAbsolutePath(), fileSpec.getFilename(), fileSpec);
							}
						}
					}
				}
			}
			/* Extract the embedded files of the document */
			if (chkBxSaveAttach.isSelected()) {
				// Same name-tree walk as in extractImage: the names at the root, or else the names
				// of each direct kid.
				try {
					PDDocumentNameDictionary namesDictionary = new PDDocumentNameDictionary(
							doc.getDocumentCatalog());
					PDEmbeddedFilesNameTreeNode efTree = namesDictionary.getEmbeddedFiles();
					if (efTree != null) {
						Map<String, PDComplexFileSpecification> names = efTree.getNames();
						if (names != null) {
							ExtractAttachment.extractFiles(names,
									attachmentDir.getAbsolutePath());
						} else {
							List<PDNameTreeNode<PDComplexFileSpecification>> kids = efTree
									.getKids();
							for (PDNameTreeNode<PDComplexFileSpecification> node : kids) {
								names = node.getNames();
								ExtractAttachment.extractFiles(names,
										attachmentDir.getAbsolutePath());
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			fos.close();
			doc.close();
		} catch (Exception e) {
			// closeQuietly accepts null, so both closes work whether the failure came before or
			// after the stream and document were opened.
			IOUtils.closeQuietly(fos);
			IOUtils.closeQuietly(doc);
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			logger.warning(sw.toString());
		}
	}

	/**
	 * Saves the fonts found in every page's resources into a new folder per file through
	 * ExtractFontfromPDF, plus attachments if asked. Page options are not consulted, and a failure
	 * on one page is logged while the next page is still processed.
	 */
	public void extractFont(String fPath, String pswd, String desPath) {/* font Extraction  */
		File file = new File(fPath);
		// The progress label shows the underscored folder name, such as report_pdf, rather than
		// the original file name.
		String fname = file.getName().replace('.', '_');
		processlbl.setText("Extracting Font from " + fname);
		File folDir = new File(new StringBuilder(String.valueOf(desPath)).append(File.separator).append(fname).toString());
		int c = 1;
		// Same numbering as the other extractors: an existing folder leads to " (1)", " (2)" and
		// so on.
		while (folDir.exists()) {
			folDir = new File(new StringBuilder(String.valueOf(desPath)).append(File.separator).append(fname)
					.append(" (").append(c++).append(")").toString());
		}
		if (!folDir.exists()) {
			folDir.mkdirs();
		}
		File attachmentDir = new File(new StringBuilder(String.valueOf(folDir.getAbsolutePath())).append(File.separator).append("Attachments").toString());
		if (chkBxSaveAttach.isSelected()) {
			if (!attachmentDir.exists()) {
				attachmentDir.mkdirs();
			}
		}
		try {
			PDDocument doc = null;
			if (pswd.equals("")) {
				doc = PDDocument.load(file, MemoryUsageSetting.setupTempFileOnly());
			} else {
				doc = PDDocument.load(file, pswd, MemoryUsageSetting.setupTempFileOnly());
			}
			ExtractFontfromPDF efpdf = new ExtractFontfromPDF(folDir.getAbsolutePath());
			for (PDPage page : doc.getPages()) 			{/* extract the fonts of each page's resources */
				PDResources resources = page.getResources();
				try {
					efpdf.processResources(resources);
				} catch (Exception e) {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					e.printStackTrace(pw);
					logger.warning(sw.toString());
				}
			}
			if (chkBxSaveAttach.isSelected()) {
				try {
					PDDocumentNameDictionary namesDictionary = new PDDocumentNameDictionary(
							doc.getDocumentCatalog());
					PDEmbeddedFilesNameTreeNode efTree = namesDictionary.getEmbeddedFiles();
					if (efTree != null) {/* embedded files are either in the root or in the kids */
						Map<String, PDComplexFileSpecification> names = efTree.getNames();
						if (names != null) {
							ExtractAttachment.extractFiles(names,attachmentDir.getAbsolutePath());
						} else {
							List<PDNameTreeNode<PDComplexFileSpecification>> kids = efTree.getKids();
							for (PDNameTreeNode<PDComplexFileSpecification> node : kids) {
								names = node.getNames();
								ExtractAttachment.extractFiles(names, attachmentDir.getAbsolutePath());
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			doc.close();
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			logger.warning(sw.toString());
		}
	}

	/**
	 * Returns the named logger for the current title after pointing it at a new file in
	 * LogFilePath named title_time.log. Logger.getLogger returns the same instance for the same
	 * name, so without the handler swap each run would also write into every earlier file.
	 */
	public Logger logFile() {
		Logger logger = Logger.getLogger(new StringBuilder(String.valueOf(messageboxtitle)).append(".log").toString()); 
		FileHandler fh;
		try {
			Calendar cal = Calendar.getInstance();
			String d1 = getRidOfIllegalFileNameCharacters(cal.getTime().toString());
			// The FileHandler is built before the old handlers are removed. If it cannot be
			// created, the earlier handlers stay attached and logging continues into the previous
			// file.
			fh = new FileHandler(new StringBuilder(String.valueOf(LogFilePath)).append(File.separator).append(messageboxtitle).append("_").append(d1).append(".log").toString()); 
			for (Handler earlier : logger.getHandlers()) {/* each call starts a new log file; the earlier one is closed */
				logger.removeHandler(earlier);
				earlier.close();
			}
			logger.addHandler(fh);
			SimpleFormatter formatter = new SimpleFormatter();
			fh.setFormatter(formatter);
		} catch (SecurityException e) {
			// A SecurityException or IOException here is reported through the logger itself, which
			// still has the handlers it had before.
			logger.severe(e.getMessage());
			logger.severe(e.getMessage()); 
			logger.warning(new StringBuilder("Exception : ").append(e.getMessage()).append(System.lineSeparator()).toString());
		} catch (IOException e) {
			logger.severe(e.getMessage());
		}catch (Error e) {
		}
		return logger;
	}

	/**
	 * Makes a string usable as a file or folder name. Colons become spaces, and the characters \ ?
	 * / | * < > tab and double quote are removed. A string of 80 characters or more is cut to its
	 * first 80, so a 95-character name keeps characters 0 to 79.
	 */
	static String getRidOfIllegalFileNameCharacters(String strName) { /* Removes characters not allowed in file names and limits the length */
		String strLegalName = strName.replace(":", " ");
		strLegalName = strLegalName.replace("\\", "");
		strLegalName = strLegalName.replace("?", "");
		strLegalName = strLegalName.replace("/", "");
		strLegalName = strLegalName.replace("|", "");
		strLegalName = strLegalName.replace("*", "");
		strLegalName = strLegalName.replace("<", "");
		strLegalName = strLegalName.replace(">", "");
		strLegalName = strLegalName.replace("\t", "");
		strLegalName = strLegalName.replace("//s", "");
		strLegalName = strLegalName.replace("\"", "");
		if (strLegalName.length() >= 80) {
			strLegalName = strLegalName.substring(0, 80);
		}
		return strLegalName;
	}

	/**
	 * Opens a link in the default browser through Desktop when supported, otherwise runs xdg-open
	 * with the link appended. Failures are ignored in both branches.
	 */
	void openBrowser(String weblink) {
		if (Desktop.isDesktopSupported()) {
			try {
				Desktop.getDesktop().browse(new URL(weblink).toURI());
			} catch (IOException | URISyntaxException e) {
			}
		} else {
			// Runtime.exec with one string splits it on whitespace. The link becomes xdg-open's
			// single argument only when it contains no spaces.
			Runtime runtime = Runtime.getRuntime();
			try {
				runtime.exec("xdg-open " + weblink);
			} catch (IOException e) {
			}
		}
	}
}
