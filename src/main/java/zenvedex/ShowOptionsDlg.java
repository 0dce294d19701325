package zenvedex;

import com.borland.jbcl.layout.VerticalFlowLayout;

import zenvedex.comp.DbaButton;
import zenvedex.comp.ReflectionAction;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAImageResource;
import zenvedex.resource.DBAResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;

/**
 * <p>Description: Class to display Error / Warning / Info / Progress Messages</p>
 */
public class ShowOptionsDlg extends JDialog {
  // localisation
  private DBAResourceBundle res = new DBAResourceBundle("zenvedex.dbautproperties.zenvedex.Res",
                                                        LocaleManager.getLocale());
	private String msg=null;
	private int options=0;
  /**
   * Only the button handlers assign this, so closing the window without a button leaves NO_OPTION.
   * It can be read after a modal setVisible(true) returns, because the handlers only hide the
   * dialog.
   */
  int result=JOptionPane.NO_OPTION;
  /**
   * Declared after res because field initializers run in order; if moved above it, res.getString
   * would run on a null res. The handler is found by its name string, so renaming
   * yesButtonActionPerformed means changing the string too.
   */
  private DbaButton OK_Button = new DbaButton(new Dimension(80, 20),
    		                                res.getString("Yes"),
                       'Y', DBAImageResource.getResource(getClass(),
                                   "/zenvedex/dbautimages/ok.gif"),
                                   new ReflectionAction(this, "yesButtonActionPerformed"));
  // constructors
  /**
   * Set up the dialog. The dialog's title, msg and option number can be
   * specified.
   *
   * @param frame - parent frame
   * @param title - dialog title
   * @param modal - modal true, non-modal false
   * @param msg - message
   * @param options - option type, 1 adds a No button
   */

  public ShowOptionsDlg(Frame frame, String title, boolean modal,
                        String msg, int options) {
		super(frame, title, modal);
		this.msg = msg;
		this.options = options;
		// Exceptions while building the UI are printed and swallowed, so the constructor always
		// returns, possibly with a partly built dialog.
		try {
			jbInit();
			pack();
			setResizable(false);
		}catch(Exception ex) {
				ex.printStackTrace();
		}
	}

  public ShowOptionsDlg(JDialog comp, String title, boolean modal,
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
   * Set up a modal dialog. The dialog's option number can be specified.
   * The title of the dialog is default 'Options'.
   *
   * @param frame - parent frame
   * @param msg - message
   * @param options - option type, 1 adds a No button
   */

  public ShowOptionsDlg(Frame frame, String msg, int options) {
		super(frame);
		this.setModal(true);
		this.msg = msg;
		this.options = options;
		// Fixed English title, not taken from res.
		this.setTitle("Options");
		try {
			jbInit();
			pack();
			setResizable(false);
		}catch(Exception ex) {
				ex.printStackTrace();
		}
	}

  public ShowOptionsDlg(JDialog comp, String msg, int options) {
		super(comp);
		this.setModal(true);
		this.msg = msg;
		this.options = options;
		this.setTitle("Options");
		try {
			jbInit();
			pack();
			setResizable(false);
		}catch(Exception ex) {
				ex.printStackTrace();
		}
	}
	// window listener
	/**
	 * Process window events: focus the default button when the window opens.
	 * @param e - window event to process.
	 */
	public void processWindowEvent(WindowEvent e) {
	    super.processWindowEvent(e);
	    // Focus is requested on WINDOW_OPENED, once the button is showing; before the window is
	    // displayable the request has no effect.
	    if (e.getID() == WindowEvent.WINDOW_OPENED) {
	       // set the default button to OK_Button
	       OK_Button.requestFocus();
	    }
    }
  // UI initialization
  void jbInit() throws Exception{
    JPanel mainPanel = new JPanel(new BorderLayout(5, 5));
    // buttons
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    JPanel messagePanel = new JPanel(new VerticalFlowLayout(VerticalFlowLayout.MIDDLE));
    JLabel iconLabel = new JLabel(DBAImageResource.getResource(getClass(),
                                  "/zenvedex/dbautimages/information.gif"));
 		JScrollPane scrollPane = new JScrollPane();
	  JTextPane MessageArea = new JTextPane();
    DbaButton NO_Button = new DbaButton(new Dimension(80, 20),
                                        res.getString("No"),
                                        'N'  ,
                                        DBAImageResource.getResource(getClass(),
                        	   	                              "/zenvedex/dbautimages/none.gif"),
                                        new ReflectionAction(this, "NO_Button_actionPerformed"));
	  DbaButton Cancel_Button = new DbaButton(new Dimension(80, 20),
                                          res.getString("Cancel"), 'C',
                               DBAImageResource.getResource(getClass(),
                                            "/zenvedex/dbautimages/cancel.gif"),
                              new ReflectionAction(this, "Cancel_Button_actionPerformed"));
    MessageArea.setBackground(UIManager.getColor(new UIManager()));
    MessageArea.setBorder(null);
    MessageArea.setEditable(false);
		buttonPanel.add(OK_Button, null);
    // YES_NO_CANCEL_OPTION is 1; any other options value shows only Yes and Cancel, though
    // NO_Button is always built.
    if (options==JOptionPane.YES_NO_CANCEL_OPTION)
		   buttonPanel.add(NO_Button, null);
		buttonPanel.add(Cancel_Button, null);
		scrollPane.setBorder(null);
		scrollPane.getViewport().add(MessageArea, null);
		MessageArea.setText(msg);
	  MessageArea.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
	  messagePanel.add(MessageArea, null);
    // finally display iconlabel
    iconLabel.setHorizontalAlignment(JLabel.CENTER);
    mainPanel.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
    // pack() sizes the dialog from this fixed 400x120, and setResizable(false) keeps it there, so
    // longer messages get no extra room.
    mainPanel.setPreferredSize(new Dimension(400, 120));
    mainPanel.add(iconLabel, BorderLayout.WEST);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);
    mainPanel.add(messagePanel, BorderLayout.CENTER);
    getContentPane().add(mainPanel);
   }
  /**
   * The handlers hide without disposing, so result stays readable afterwards; each is reached by
   * the name given to its ReflectionAction.
   */
  public void yesButtonActionPerformed(ActionEvent e) {
		result = JOptionPane.YES_OPTION;
		setVisible(false);
	}
  public void NO_Button_actionPerformed(ActionEvent e) {
		result = JOptionPane.NO_OPTION;
		setVisible(false);
	}
  public void Cancel_Button_actionPerformed(ActionEvent e) {
		result = JOptionPane.CANCEL_OPTION;
		setVisible(false);
	}
}
