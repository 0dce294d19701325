package zenvedex;

import com.borland.jbcl.layout.VerticalFlowLayout;

import zenvedex.comp.DbaButton;
import zenvedex.comp.ReflectionAction;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAImageResource;
import zenvedex.resource.DBAResourceBundle;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class AboutBox extends JDialog {

	/**
	 * Declared before OK_Button because field initializers run top to bottom and the button's
	 * label is read from this bundle; moved below it, res would still be null when the button is
	 * built.
	 */
	private DBAResourceBundle res = 
        new DBAResourceBundle(
        "zenvedex.dbautproperties.zenvedex.Res",
        LocaleManager.getLocale());		

	private int tool = 0;
	/**
	 * The handler is named by a string literal, so renaming OK_Button_actionPerformed means
	 * changing this literal too; the 180 by 24 size matches the home button so the two fill the
	 * button column alike.
	 */
	private DbaButton OK_Button = 
        new DbaButton(new Dimension(180, 24),
        res.getString("OK"), 'O', 
        DBAImageResource.getResource(this.getClass(), 
        "/zenvedex/dbautimages/ok.gif"), 
        new ReflectionAction(this, 
            "OK_Button_actionPerformed"));  

        /**
         * Unboxes and delegates, so a null tool throws NullPointerException before any component
         * is built.
         */
        public AboutBox(
            java.awt.Frame parent, 
			Integer tool) {
            this(parent, tool.intValue());
        }
        
        public AboutBox(
            java.awt.Frame parent, 
			int tool) {
			super(parent);
			this.tool = tool;
			// Enabling window events lets processWindowEvent receive open and close events even
			// though no window listener is registered.
			this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			this.setModal(true);
			// A failure while building the layout is only printed, so the dialog still packs and
			// can be shown, possibly with components missing.
			try {
				jbInit();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Packing after jbInit sizes the dialog to its finished content, and resizing is then
			// locked.
			this.pack();
			this.setResizable(false);
		}

        /**
         * Unlike the other two constructors, this one takes modality from the argument instead of
         * forcing it on.
         */
        public AboutBox(
            java.awt.Frame parent, 
            String title, 
            boolean modal,
            int tool) {
            super(parent, title, modal);
            this.tool = tool;
            this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            try {
                jbInit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.pack();
            this.setResizable(false);
        }

	private void jbInit() throws Exception {
		String title = null;
		ImageIcon image = null;
		JLabel label4 = new JLabel();
		label4.setText("JSQLTool " + 
            VersionManager.getVersion());
		title = "About JSQLTool";
		image = 
            DBAImageResource.getResource(this.getClass(), 
            "/images/JSQLTool-about.gif");
		DbaButton Home_Button = new DbaButton(new Dimension(180, 24), true);
		Home_Button.setMnemonic('D');
		// Three-way choice: CHINESE gets the first host, ENGLISH and CHINA share the last one, and
		// every other language gets the middle one; Home_Button_actionPerformed repeats the same
		// test, so any change must be made in both places.
		if (LocaleManager.getLanguageChoice() == LocaleManager.CHINESE) {
			Home_Button.setText("www.vendor-tw.example");		
		} else if (LocaleManager.getLanguageChoice() != LocaleManager.ENGLISH 
			&& LocaleManager.getLanguageChoice() != LocaleManager.CHINA) {
			Home_Button.setText("www.vendor-jp.example");		
		} else {
			Home_Button.setText("www.vendor.example");		
		}
		Home_Button.addActionListener(new ReflectionAction(this, "Home_Button_actionPerformed"));           				
		Home_Button.setIcon(DBAImageResource.getResource(this.getClass(), "/zenvedex/dbautimages/home.gif"));
		JPanel panel1 = new JPanel(new BorderLayout());
		// panel2 holds the buttons and differs from the two label panels only in the fourth layout
		// argument.
		JPanel panel2 = new JPanel(new VerticalFlowLayout(VerticalFlowLayout.BOTTOM, 7, 5, false, false));
		JPanel panel3 = new JPanel(new VerticalFlowLayout(VerticalFlowLayout.BOTTOM, 7, 5, true, false));
		JPanel panel4 = new JPanel(new VerticalFlowLayout(VerticalFlowLayout.BOTTOM, 7, 5, true, false));
		JPanel panel5 = new JPanel(new BorderLayout());
		JPanel panel6 = new JPanel(new BorderLayout());
		panel2.add(OK_Button);
		panel2.add(Home_Button);
		panel2.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
		JLabel label1 = new JLabel(
            res.getString("Copyright_c_1995_2001") + 
            VersionManager.getBuildYear() + " " + VersionManager.getCompanyName() + 
            res.getString("Copyright_c_1995_2001_2"));
		JLabel label2 = new JLabel(res.getString("All_Rights_Reserved"));
		// Name and version come from standard system properties, so they describe the JVM
		// currently running the program.
		JLabel label6 = new JLabel(
            System.getProperty("java.vm.name") + " (" + 
            System.getProperty("java.vm.version") + ")");
		JLabel label5 = new JLabel(
            res.getString("Technical_Support") + 
            VersionManager.getEmailAddress());
            label1.setHorizontalAlignment(SwingConstants.LEFT);
            label2.setHorizontalAlignment(SwingConstants.LEFT);
            label5.setHorizontalAlignment(SwingConstants.LEFT);
            panel4.add(label4);
            panel4.add(label1);
            panel3.add(label2);
            panel3.add(new JLabel(res.getString("Build_NO") + 
            VersionManager.getBuildNO()));
		panel3.add(label6);
		panel3.add(label5);
		panel5.add(panel4, BorderLayout.NORTH);
		panel5.add(panel6, BorderLayout.CENTER);
		panel6.add(panel2, BorderLayout.EAST);
		panel6.add(panel3, BorderLayout.CENTER);
		panel1.add(new JLabel(image), BorderLayout.NORTH);
		panel1.add(panel5, BorderLayout.CENTER);
		this.setTitle(title);
		this.getContentPane().add(panel1);
	}

	/**
	 * Calls super first so normal window handling still runs; opening moves focus to the OK
	 * button, and closing disposes the dialog instead of only hiding it.
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_OPENED)
			OK_Button.requestFocus();
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			this.dispose();
	}

	/**
	 * Reached through the ReflectionAction built in the OK_Button initializer; disposing ends the
	 * modal wait of whoever showed the dialog.
	 */
	public void OK_Button_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * Opens the address that matches the label jbInit chose, using the same language test.
	 */
	public void Home_Button_actionPerformed(ActionEvent e) {
		if (LocaleManager.getLanguageChoice() == LocaleManager.CHINESE) {
			WebBrowser.displayURL(this,"http://www.vendor-tw.example");		
		} else if (LocaleManager.getLanguageChoice() != LocaleManager.ENGLISH 
			&& LocaleManager.getLanguageChoice() != LocaleManager.CHINA) {
			WebBrowser.displayURL(this,"http://www.vendor-jp.example");		
		} else {
			WebBrowser.displayURL(this,"http://www.vendor.example");		
		}		
	}

}
