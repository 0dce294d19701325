/*
 * Shows a warning dialog with a warning icon beside a read-only message and a single OK button.
 * Each constructor stores the message, builds the layout in jbInit, then packs the window and
 * fixes its size. When the window opens, focus moves to OK. The result field starts as NO_OPTION
 * and becomes YES_OPTION only when OK is pressed, so callers can tell OK from a plain window
 * close.
 */
package zenvedex;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import zenvedex.comp.DbaButton;
import zenvedex.comp.ReflectionAction;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAImageResource;
import zenvedex.resource.DBAResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;

/**
 * <p>Description: Class to display Warning Messages</p>
 */
public class ShowWarningDlg extends JDialog {
  // localisation
  private DBAResourceBundle res = new DBAResourceBundle("zenvedex.dbautproperties.zenvedex.Res",
                                                        LocaleManager.getLocale());
	/**
	 * Must be set before jbInit runs, because jbInit copies it into the text pane. Every
	 * constructor assigns it first.
	 */
	private String msg=null;
	private int options=0;
  /**
   * Package-private so callers can read it after the dialog hides. It stays NO_OPTION if the
   * dialog is closed any way other than OK.
   */
  int result=JOptionPane.NO_OPTION;
  /**
   * Built during field initialisation, so it relies on res being declared above it. The action is
   * bound by the method-name string, so renaming OK_Button_actionPerformed breaks the button.
   */
  private DbaButton OK_Button = new DbaButton(new Dimension(80, 20),
    		                                res.getString("OK"),
                       'O', DBAImageResource.getResource(getClass(),
                                   "/zenvedex/dbautimages/ok.gif"),
                                   new ReflectionAction(this, "OK_Button_actionPerformed"));

  public ShowWarningDlg(Frame frame, String title, boolean modal,
                        String msg, int options) {
		super(frame, title, modal);
		this.msg = msg;
		this.options = options;
		// If jbInit fails, the stack trace is printed and the dialog is still constructed,
		// possibly with missing components.
		try {
			jbInit();
			// pack sizes the window from the fixed preferred sizes set in jbInit.
			pack();
			setResizable(false);
		}catch(Exception ex) {
				ex.printStackTrace();
		}
	}

  public ShowWarningDlg(JDialog comp, String title, boolean modal,
                   String msg, int options) {
		super(comp, title, modal);
		this.msg = msg;
		this.options = options;
		try {
			jbInit();
			pack();
			setResizable(false);
		}catch(Exception ex) {
				ex.printStackTrace();
		}
	}


  /**
   * Forces modality, so when the dialog is shown the caller blocks until OK is pressed or the
   * window is closed.
   */
  public ShowWarningDlg(Frame frame, String msg, int options) {
		super(frame);
		this.setModal(true);
		this.msg = msg;
		this.options = options;
		try {
			jbInit();
			pack();
			setResizable(false);
		}catch(Exception ex) {
				ex.printStackTrace();
		}
	}

  public ShowWarningDlg(JDialog comp, String msg, int options) {
		super(comp);
		this.setModal(true);
		this.msg = msg;
		this.options = options;
		try {
			jbInit();
			pack();
			setResizable(false);
		}catch(Exception ex) {
				ex.printStackTrace();
		}
	}
	/**
	 * Process window events: focus the default button when the window opens.
	 * @param e - window event to process.
	 */
	public void processWindowEvent(WindowEvent e) {
	    // The superclass call comes first so normal window handling still runs. Focus is requested
	    // only once the window is actually open.
	    super.processWindowEvent(e);
	    if (e.getID() == WindowEvent.WINDOW_OPENED) {
	       // set the default button to OK_Button
	       OK_Button.requestFocus();
	    }
    }
  // initialize UI
  void jbInit() throws Exception{
    JPanel mainPanel = new JPanel();
    JPanel messagePanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JLabel iconLabel = new JLabel();
    JTextPane MessageArea = new JTextPane();
    JPanel wrapPanel = new JPanel();
 		JScrollPane scrollPane = new JScrollPane();
    JPanel textPanel = new JPanel();
    JPanel spacer = new JPanel();
    mainPanel.setLayout(new XYLayout());
    messagePanel.setLayout(new BorderLayout(5,5));
    iconLabel.setPreferredSize(new Dimension(45, 35));
    iconLabel.setHorizontalAlignment(JLabel.CENTER);
    iconLabel.setIcon(DBAImageResource.getResource(getClass(),
                                                "/zenvedex/dbautimages/warning.gif"));
    MessageArea.setBackground(UIManager.getColor(new UIManager()));
    MessageArea.setBorder(null);
    MessageArea.setEditable(false);
    wrapPanel.setLayout(new BorderLayout());
    messagePanel.setPreferredSize(new Dimension(320, 95));
    wrapPanel.setPreferredSize(new Dimension(390, 100));
    scrollPane.setBorder(null);
    textPanel.setLayout(new BorderLayout());
    spacer.setPreferredSize(new Dimension(10, 20));
    mainPanel.setPreferredSize(new Dimension(395, 133));
    getContentPane().add(mainPanel);
    messagePanel.add(iconLabel, BorderLayout.WEST);
    messagePanel.add(textPanel, BorderLayout.CENTER);
    textPanel.add(scrollPane, BorderLayout.CENTER);
    textPanel.add(spacer, BorderLayout.NORTH);
    // The message sits in a scroll pane, so long text scrolls inside the fixed 320x95 message
    // panel instead of growing the dialog.
    scrollPane.getViewport().add(MessageArea, null);
    buttonPanel.add(OK_Button, null);
    MessageArea.setText(msg);
    mainPanel.add(messagePanel,   new XYConstraints(5, 5, 383, -1));
    // Placed at y=100, just below the message panel, which starts at y=5 and is 95 pixels high.
    mainPanel.add(buttonPanel,   new XYConstraints(5, 100, 390, -1));
    MessageArea.setFont(MessageArea.getFont());
   }
  /**
   * Must stay public because ReflectionAction invokes it by name. Hiding the dialog returns
   * control to a caller blocked on a modal show.
   */
  public void OK_Button_actionPerformed(ActionEvent e) {
		result = JOptionPane.YES_OPTION;
		setVisible(false);
	}
}
