/*
 * Shows a message in a non-resizable dialog with an information icon and an OK button. The owner
 * can be a Frame or a JDialog, given either with a title and modality or, in the shorter
 * constructors, as a modal dialog by default. Each constructor stores the message before calling
 * jbInit, which builds the layout and loads the text; pack then sizes the dialog. OK hides and
 * disposes it, and opening the window moves focus to OK.
 */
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class ShowInformationDlg extends JDialog
{
	/**
	 * Field initializers run in textual order, so res exists before OK_Button reads its "OK"
	 * label.
	 */
	private DBAResourceBundle res = new DBAResourceBundle(
		"zenvedex.dbautproperties.zenvedex.Res", LocaleManager.getLocale());
	private String msg = null;
	private DbaButton OK_Button = new DbaButton(
		new Dimension(80, 20), res.getString("OK"), 'O', 
		DBAImageResource.getResource(getClass(), "/zenvedex/dbautimages/ok.gif"),
		new ReflectionAction(this, "OK_Button_actionPerformed"));


	public ShowInformationDlg(
		Frame frame, String title, boolean modal, String msg)
	{
		super(frame, title, modal);
		// Must be set before jbInit, which copies msg into the text pane.
		this.msg = msg;
		try
		{
			jbInit();
			pack();
			setResizable(false);
		}
		catch(Exception ex)
		{
			// A failure in jbInit is only printed, and the dialog is still constructed.
			ex.printStackTrace();
		}
	}

	public ShowInformationDlg(
		JDialog comp, String title, boolean modal, String msg)
	{
		super(comp, title, modal);
		this.msg = msg;
		try
		{
			jbInit();
			pack();
			setResizable(false);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public ShowInformationDlg(Frame frame, String msg)
	{
		super(frame);
		setModal(true);
		this.msg = msg;
		try
		{
			jbInit();
			pack();
			setResizable(false);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public ShowInformationDlg(JDialog comp, String msg)
	{
		super(comp);
		setModal(true);
		this.msg = msg;
		try
		{
			jbInit();
			pack();
			setResizable(false);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void processWindowEvent(WindowEvent e)
	{
		super.processWindowEvent(e);
		if(e.getID() == WindowEvent.WINDOW_OPENED)
		{	
			// Runs only after the window is open, when the button can take focus.
			OK_Button.requestFocus();
		}
	}

	void jbInit() throws Exception
	{
		JPanel panel1 = new JPanel(new BorderLayout(5, 5));
		JPanel jPanel2 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JPanel jPanel3 = new JPanel(new VerticalFlowLayout(VerticalFlowLayout.MIDDLE));
		JLabel jLabel1 = new JLabel(DBAImageResource.getResource(getClass(), "/zenvedex/dbautimages/information.gif"));
		JScrollPane jScrollPane1 = new JScrollPane();
		JTextPane MessageArea = new JTextPane();

		setTitle(res.getString("Information"));
		MessageArea.setBackground(UIManager.getColor(new UIManager()));
		MessageArea.setBorder(null);
		MessageArea.setEditable(false);

		jPanel2.add(OK_Button, null);
		jScrollPane1.setBorder(null);
		// The message pane sits inside a borderless scroll pane, so long text scrolls instead of
		// growing the dialog.
		jScrollPane1.getViewport().add(MessageArea, null);
		MessageArea.setText(msg);
		MessageArea.setBorder(BorderFactory.createEmptyBorder(15,1,1,1));
		jPanel3.add(jScrollPane1, null);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);

		panel1.setBorder(BorderFactory.createEmptyBorder(2,5,2,5));
		// pack uses this 400 by 120 preferred size, which fixes the dialog's size no matter how
		// long the message is.
		panel1.setPreferredSize(new Dimension(400, 120));
		panel1.add(jLabel1,BorderLayout.WEST);
		panel1.add(jPanel2,BorderLayout.SOUTH);
		panel1.add(jScrollPane1,BorderLayout.CENTER);
		getContentPane().add(panel1);

   }

	public void OK_Button_actionPerformed(ActionEvent e)
	{
		setVisible(false);
		// Hiding alone would keep the native window resources; dispose releases them.
		dispose();
	}
}
