/*
 * Error dialog showing a read-only message beside an error icon, with an OK button and a More Info
 * button that appears only when extra detail is given and opens a second error dialog with that
 * detail. Each constructor stores the two texts before calling jbInit, so the layout can read
 * them, then packs the window and fixes its size. The dialog's height follows the message length.
 */
package zenvedex;

import zenvedex.comp.DbaButton;
import zenvedex.comp.ReflectionAction;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAImageResource;
import zenvedex.resource.DBAResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dialog;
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
import javax.swing.UIManager;

public class ShowErrorDlg extends JDialog
{
	private DBAResourceBundle res = new DBAResourceBundle(
		"zenvedex.dbautproperties.zenvedex.Res", LocaleManager.getLocale());
	private String msg = null;
	private String moreinfo = null;
	/**
	 * Created with the other fields, ahead of any constructor body, so jbInit and
	 * processWindowEvent can use it; the string names the handler method below.
	 */
	private DbaButton OK_Button = new DbaButton(
		new Dimension(80, 20), res.getString("OK"), 'O', 
		DBAImageResource.getResource(getClass(), "/zenvedex/dbautimages/ok.gif"),
		new ReflectionAction(this, "OK_Button_actionPerformed"));
	
	public ShowErrorDlg(
		Dialog comp, String title, boolean modal, String msg, String moreinfo)
	{
	    super(comp, title, modal);
		this.msg = msg;
		this.moreinfo = moreinfo;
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
	
	public ShowErrorDlg(
		Frame frame, String title, boolean modal, String msg, String moreinfo)
	{
		super(frame, title, modal);
		this.msg = msg;
		this.moreinfo = moreinfo;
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

	public ShowErrorDlg(Dialog comp, String msg, String moreinfo)
	{
		super(comp);
		// These two constructors take no modal flag and always make the dialog modal.
		setModal(true);
		this.msg = msg;
		this.moreinfo = moreinfo;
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
	
	public ShowErrorDlg(Frame frame, String msg, String moreinfo)
	{
		super(frame);
		setModal(true);
		this.msg = msg;
		this.moreinfo = moreinfo;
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

	/**
	 * Runs the default handling first, then moves keyboard focus to OK once the window opens.
	 */
	public void processWindowEvent(WindowEvent e)
	{
		super.processWindowEvent(e);
		if(e.getID() == WindowEvent.WINDOW_OPENED)
		{	
			OK_Button.requestFocus();
		}
	}
	
	void jbInit() throws Exception
	{
		JPanel jPanel2 	= new JPanel(new FlowLayout(FlowLayout.CENTER));
		JLabel jLabel1 	= new JLabel(DBAImageResource.getResource(getClass(), "/zenvedex/dbautimages/error.gif"));
		JTextPane MessageArea = new JTextPane();
		JScrollPane jScrollPane2 = new JScrollPane();
		JPanel jPanel4 = new JPanel(new BorderLayout());
		
		// Replaces any title passed to the constructor with the localised Error text.
		setTitle(res.getString("Error"));
		MessageArea.setBackground(UIManager.getColor(new UIManager()));
		MessageArea.setBorder(null);
		MessageArea.setEditable(false);
		jScrollPane2.setHorizontalScrollBarPolicy(
				 javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane2.setBorder(null);


		jPanel4.add(jScrollPane2, BorderLayout.CENTER);
		jScrollPane2.getViewport().add(MessageArea, null);
		jPanel2.add(OK_Button, null);
		
		// A null or empty moreinfo leaves OK as the only button.
		if(moreinfo != null && moreinfo.length() != 0)
		{
			DbaButton More_Button = new DbaButton(
				new Dimension(80, 20), res.getString("More_Info"), 'M', 
				DBAImageResource.getResource(getClass(), "/zenvedex/dbautimages/combodown.gif"),
				new ReflectionAction(this, "More_Button_actionPerformed"));
			jPanel2.add(More_Button, null);
		}

		MessageArea.setText(msg);

		// grow the dialog with the message length, within 120..400 pixels
		int preferred_h = 30*(msg.getBytes().length / 50 + 1) + 50;
		// The height above is 30 per started 50 bytes plus 50. A 120-byte message gives 30*3+50 =
		// 140, an empty one gives 80, which is raised to 120, and a 700-byte one gives 500, which
		// is cut to 400. msg must not be null, as getBytes is called on it.
		preferred_h = preferred_h < 120 ? 120 : preferred_h;
		preferred_h = preferred_h > 400 ? 400 : preferred_h;
		JPanel panel1 = new JPanel(new BorderLayout(10, 10));
		// Width stays fixed at 400; only the height varies.
		panel1.setPreferredSize(new Dimension(400, preferred_h));
		panel1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panel1.add(jLabel1, BorderLayout.WEST);
		panel1.add(jPanel4, BorderLayout.CENTER);
		panel1.add(jPanel2, BorderLayout.SOUTH);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel1, BorderLayout.CENTER);
	}

	public void OK_Button_actionPerformed(ActionEvent e)
	{
		// Hides the dialog, then disposes it, releasing the window's native resources.
		setVisible(false);
		dispose();
	}

	public void More_Button_actionPerformed(ActionEvent e)
	{
		// Passes moreinfo as the message and null as the further detail.
		GuiUt.showErrorDlg(this, moreinfo, null);
	}
	
}
