/*
 * Shows one error message as a label above a single OK button, stacked from the top. Each
 * constructor builds the button, stores the message, lays out the content through jbInit and packs
 * the window. OK hides and then disposes the dialog without recording any choice, so a caller of a
 * modal instance learns only that it was dismissed.
 */
package zenvedex;

import com.borland.jbcl.layout.VerticalFlowLayout;

import zenvedex.comp.DbaButton;
import zenvedex.comp.ReflectionAction;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAImageResource;
import zenvedex.resource.DBAResourceBundle;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * <p>Description: Class to display Error Messages</p>
 */
public class ShowSimpleErrorDlg extends JDialog {
  // localisation
  private DBAResourceBundle res = new DBAResourceBundle("zenvedex.dbautproperties.zenvedex.Res",
                                                        LocaleManager.getLocale());
	private String msg=null;
  private DbaButton OK_Button;

  public ShowSimpleErrorDlg(Frame comp, String title,
												boolean modal, String msg) {
		// Field initializers, res included, run right after this super call, so the button built
		// next can already read localized text.
		super(comp, title, modal);
     	// set values
  	  this.OK_Button = new DbaButton(new Dimension(80, 20),
       		    res.getString("OK"), 'O',
                                                 DBAImageResource.getResource(getClass(),
                                    "/zenvedex/dbautimages/ok.gif"),
                                    new ReflectionAction(this, "OK_Button_actionPerformed"));
    	// msg is stored before jbInit because jbInit copies it into the label; changing msg later
    	// does not update the dialog.
    	this.msg = msg;
		try {
			jbInit();
			pack();
			setResizable(false);
		}catch(Exception ex) {
				ex.printStackTrace();
		}
	}
  public ShowSimpleErrorDlg(Dialog comp, String title, boolean modal, String msg) {
		super(comp, title, modal);
     	// set values
  	  this.OK_Button = new DbaButton(new Dimension(80, 20),
       		    res.getString("OK"), 'O',
                                                 DBAImageResource.getResource(getClass(),
                                    "/zenvedex/dbautimages/ok.gif"),
                                    new ReflectionAction(this, "OK_Button_actionPerformed"));
    	this.msg = msg;
		try {
			jbInit();
			pack();
			setResizable(false);
		}catch(Exception ex) {
				ex.printStackTrace();
		}
	}


  public ShowSimpleErrorDlg(Frame comp, String msg) {
		super(comp);
		// The two-argument constructors pass no title, so jbInit fills in the localized Error
		// title, and modality is forced on.
		this.setModal(true);
 	  this.OK_Button = new DbaButton(new Dimension(80, 20),
	       		    res.getString("OK"), 'O',
  		                                         DBAImageResource.getResource(getClass(),
  		                            "/zenvedex/dbautimages/ok.gif"),
  		                            new ReflectionAction(this, "OK_Button_actionPerformed"));
    this.msg = msg;
		try {
			jbInit();
			pack();
			setResizable(false);
		}catch(Exception ex) {
				ex.printStackTrace();
		}
	}

  public ShowSimpleErrorDlg(Dialog comp, String msg) {
		super(comp);
		this.setModal(true);
 	  this.OK_Button = new DbaButton(new Dimension(80, 20),
	       		    res.getString("OK"), 'O',
  		                                         DBAImageResource.getResource(getClass(),
  		                            "/zenvedex/dbautimages/ok.gif"),
  		                            new ReflectionAction(this, "OK_Button_actionPerformed"));
		this.msg = msg;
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
	        // Superclass handling runs first; on opening, focus moves to OK so the keyboard acts
	        // on it without a click.
	        super.processWindowEvent(e);
	        if (e.getID() == WindowEvent.WINDOW_OPENED) {
	           // set the default button to OK_Button
	           OK_Button.requestFocus();
	        }
        }

  /**
   * Sets the Error title only when the caller gave none or an empty one, so a title passed to the
   * four-argument constructors wins.
   */
  void jbInit() throws Exception{
    // dialog settings
    if(getTitle() == null || getTitle().length() == 0)
      this.setTitle(res.getString("Error"));
    // Children stack from the top with 5-pixel gaps.
    getContentPane().setLayout(new VerticalFlowLayout(VerticalFlowLayout.TOP,5,5,true,true));
    // A JLabel shows plain text on one line, so pack widens the dialog to fit a long message.
    getContentPane().add(new JLabel(msg));
	  getContentPane().add(OK_Button);
    }

  public void OK_Button_actionPerformed(ActionEvent e) {
		// Hiding first lets a modal caller's setVisible(true) return, and dispose then releases
		// the window's native resources.
		setVisible(false);
		dispose();
  }
}
