/*
 * A modal login dialog: the user picks a database section from dmconfig.ini, enters a user name
 * and password, and OK opens a DatabaseConnection and hands it to the shared QueryFrame.frame.
 * Choosing a database fills the user name and, from the config section, the password; OK stays
 * disabled until a real database is chosen. On success the dialog stores the chosen database and
 * user in CorePreferences, reads DBA/RESOURCE rights from SYSAUTHUSER and enables the frame's
 * query menus, toolbar buttons and SQL text area. Cancel and a failed login set those same
 * controls from the frame's connection state instead.
 */
package queryAnalyzer;

import zenvedex.DbaObject;
import zenvedex.GuiUt;
import zenvedex.JdmConfig;
import zenvedex.VersionManager;
import zenvedex.ZenveDexDef;
import zenvedex.comp.DbaButton;
import zenvedex.comp.ReflectionAction;
import zenvedex.comp.SteppedComboBox;
import zenvedex.locale.LocaleManager;
import zenvedex.preference.CorePreferences;
import zenvedex.resource.DBAImageResource;
import zenvedex.resource.DBAResourceBundle;
import zenvedex.textField.CharField;
import zenvedex.textField.CharPasswordField;
import zenvedex.util.PlatformUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class LoginDlg extends JDialog {
	private DBAResourceBundle		res = new DBAResourceBundle("resource.jsqltool", LocaleManager.getLocale());
	/**
	 * Static, so the host name and IP list are shared by every dialog instance and are overwritten
	 * each time one is constructed.
	 */
	private static String		localHostName							= "";
	private static List<String>	localIpAddress							= new ArrayList<String>();
	private DbaButton			okButton								= new DbaButton(new Dimension( 130, 20 ), res.getString("OK"), 'O', DBAImageResource.getResource(this.getClass(), "/zenvedex/dbautimages/ok.gif"), new ReflectionAction(this,"okButton_actionPerformed"));
	private SteppedComboBox		dbNameComboBox							= null;
	private CharField			userNameTextField						= new CharField(128);
	private CharPasswordField	passwordCharPasswordField				= new CharPasswordField(16, true);
	/**
	 * Set by okButton_actionPerformed; checkLoginUserPrivilege reads login_user from here, so it
	 * must be assigned before that query runs.
	 */
	public static String		login_db, login_user, login_pw;

	private CorePreferences cp;

	public LoginDlg(JFrame frame, boolean modal) {
		super(frame, modal);
		cp = CorePreferences.getCorePreferences();
		HelpButton helpButton = new HelpButton(new Dimension(130,20));
		initialLocalHostInfo();

		this.setTitle("JSQL " + res.getString("Login"));
		this.getContentPane().setLayout(new BorderLayout());

		DbaButton cancelButton = new DbaButton(new Dimension(130,20),res.getString("Cancel"), 'C', DBAImageResource.getResource(this.getClass(), "/zenvedex/dbautimages/cancel.gif"), new ReflectionAction(this,"cancelButton_actionPerformed"));

		JdmConfig config = new JdmConfig();
		Vector dbnameVector = JdmConfig.getDatabaseNames("dmconfig.ini", false);
		// A blank entry at index 0 means no database is chosen; dbNameComboBox_actionPerformed
		// enables OK only for index 1 and above.
		dbnameVector.insertElementAt("", 0);
		DefaultComboBoxModel comboModel = new DefaultComboBoxModel(dbnameVector);
		config = null;
		dbNameComboBox = new SteppedComboBox(comboModel);
		dbNameComboBox.setPreferredSize(new Dimension( 200, 15 ));

		JLabel dbLabel = new JLabel(res.getString("Database"));
		dbLabel.setPreferredSize(new Dimension( 80, 15 ));
		dbLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		JLabel userLabel = new JLabel(res.getString("User_name"));
		userLabel.setPreferredSize(new Dimension( 80, 15 ));
		userLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		JLabel passwdLabel = new JLabel(res.getString("Password"));
		passwdLabel.setPreferredSize(new Dimension( 80, 15 ));
		passwdLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		userNameTextField.setBorder(BorderFactory.createLoweredBevelBorder());
		userNameTextField.setPreferredSize( new Dimension( 200, 15 ) );
		passwordCharPasswordField.setPreferredSize( new Dimension( 200, 15 ) );

		// At this point the listener is not yet attached and the blank entry is selected, so this
		// call clears both fields and disables OK.
		dbNameComboBox_actionPerformed(null);

		JPanel contentPane = new JPanel(new BorderLayout(5, 10));
		contentPane.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));

		JPanel mainPane = new JPanel(new BorderLayout(10, 10));
		JPanel secondPane = new JPanel(new BorderLayout(10, 10));
		secondPane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

		JPanel labelPane = new JPanel(new GridLayout(3, 1, 5, 5));

		JPanel inputPane = new JPanel(new GridLayout(3, 1, 5, 5));
		inputPane.setPreferredSize(new Dimension(200, 70));

		JPanel buttonPane = new JPanel(new GridLayout(3, 1, 1, 1));

		JPanel linePane = new JPanel();
		linePane.setBackground(Color.darkGray);
		linePane.setPreferredSize(new Dimension(2,2));
		linePane.setMinimumSize(new Dimension(2,2));
		secondPane.add(linePane, BorderLayout.NORTH);

		secondPane.add(new JLabel(DBAImageResource.getResource(this.getClass(), "/images/jsql32.gif")), BorderLayout.WEST);
		DBAResourceBundle copyrightRes = new DBAResourceBundle("zenvedex.dbautproperties.zenvedex.Res", LocaleManager.getLocale());
		secondPane.add(new JLabel(
			copyrightRes.getString("Copyright_c_1995_2001") +
			VersionManager.getBuildYear()  + " " +
			VersionManager.getCompanyName() +
			copyrightRes.getString("Copyright_c_1995_2001_2") +
			copyrightRes.getString("All_Rights_Reserved"), JLabel.CENTER), BorderLayout.CENTER);

		contentPane.add(mainPane, BorderLayout.CENTER);
		contentPane.add(secondPane, BorderLayout.SOUTH);

		mainPane.add(labelPane, BorderLayout.WEST);
		mainPane.add(inputPane, BorderLayout.CENTER);
		mainPane.add(buttonPane, BorderLayout.EAST);
		// A Swing component has a single parent, so adding secondPane here removes it from
		// contentPane and it is shown at the bottom of mainPane.
		mainPane.add(secondPane, BorderLayout.SOUTH);

		labelPane.add(dbLabel);
		labelPane.add(userLabel);
		labelPane.add(passwdLabel);

		inputPane.add(dbNameComboBox);
		inputPane.add(userNameTextField);
		inputPane.add(passwordCharPasswordField);

		buttonPane.add(okButton);
		buttonPane.add(cancelButton);
		buttonPane.add(helpButton);

		this.setContentPane(contentPane);

		dbNameComboBox.addActionListener(new ReflectionAction(this,"dbNameComboBox_actionPerformed"));

		userNameTextField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				// Whether the Return/Enter key is handled on key-typed events depends on the platform
				if( PlatformUtil.isKeyTypedEnabled() ) {
					userNameTextField_keyPressed(e);
				}
			}
			public void keyPressed(KeyEvent e) {
				userNameTextField_keyPressed(e);
			}
		});

		passwordCharPasswordField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				// Whether the Return/Enter key is handled on key-typed events depends on the platform
				if( PlatformUtil.isKeyTypedEnabled() ) {
					passwordCharPasswordField_keyPressed(e);
				}
			}
			public void keyPressed(KeyEvent e) {
				passwordCharPasswordField_keyPressed(e);
			}
		});

		// Reselects the database from the last successful login so the user name can be prefilled
		// from preferences.
		String previousLoginDb = cp.getLoginDbName();

		if( previousLoginDb == null || previousLoginDb.length() <= 0 ) {
			dbNameComboBox.setSelectedIndex(0);
		} else {
			dbNameComboBox.setSelectedItem(previousLoginDb);
			// Refreshes the user name, password and OK button for the restored database.
			dbNameComboBox_actionPerformed(null);
		}

		QueryFrame.frame.enableDialogHelp(this.getRootPane(), helpButton,"LoginDlg",null);
	}

	/**
	 * Leaves any existing connection in place: if the frame is connected its query controls are
	 * re-enabled; otherwise they are disabled and the frame's disconnect handler runs.
	 */
	public void cancelButton_actionPerformed(ActionEvent e) {
		if( QueryFrame.frame.isConnect == true ) {
			QueryFrame.frame.menubar.disconnectItem.setEnabled(true);
			QueryFrame.frame.menubar.executeBatchItem.setEnabled(true);
			QueryFrame.frame.menubar.executeItem.setEnabled(true);
			QueryFrame.frame.menubar.saveItem.setEnabled(true);
			QueryFrame.frame.menubar.loadItem.setEnabled(true);
			QueryFrame.frame.queryToolbar.runCommandButton.setEnabled(true);
			QueryFrame.frame.queryToolbar.loadCommandButton.setEnabled(true);
			QueryFrame.frame.queryToolbar.saveCommandButton.setEnabled(true);
			QueryFrame.frame.queryToolbar.clearCommandButton.setEnabled(true);
			QueryFrame.frame.sqlTextArea.setEnabled(true);
		} else {
			QueryFrame.frame.menubar.disconnectItem.setEnabled(false);
			QueryFrame.frame.menubar.executeBatchItem.setEnabled(false);
			QueryFrame.frame.menubar.executeItem.setEnabled(false);
			QueryFrame.frame.menubar.saveItem.setEnabled(false);
			QueryFrame.frame.menubar.loadItem.setEnabled(false);
			QueryFrame.frame.queryToolbar.runCommandButton.setEnabled(false);
			QueryFrame.frame.queryToolbar.loadCommandButton.setEnabled(false);
			QueryFrame.frame.queryToolbar.saveCommandButton.setEnabled(false);
			QueryFrame.frame.queryToolbar.clearCommandButton.setEnabled(false);
			QueryFrame.frame.menubar.disconnectItem_actionPerformed(null);
			QueryFrame.frame.sqlTextArea.setEnabled(false);
		}
		this.setVisible(false);
		QueryFrame.frame.askFocus();
	}

	/**
	 * Also reached by pressing Enter in either text field, which calls it directly whether or not
	 * the OK button is enabled.
	 */
	public void okButton_actionPerformed(ActionEvent e) {
		if (QueryFrame.frame != null) {
			// Only this check depends on a frame being present; an empty user name shows a message
			// and leaves the dialog open.
			if( userNameTextField.getText().equalsIgnoreCase("")){
				GuiUt.showInformationDlg(this, res.getString("Please_input_user_name"));
				return;
			}
			// The frame's current session is disconnected before the new connection is attempted.
			QueryFrame.frame.menubar.disconnectItem_actionPerformed(null);
		}

		login_db = dbNameComboBox.getSelectedItem().toString();
		login_user = userNameTextField.getText();
		login_pw = new String( passwordCharPasswordField.getPassword() );

		// Only the database and user name go to preferences; the password stays in the static
		// login_pw. They are written to disk by cp.save() below.
		cp.setLoginDbName(login_db);
		cp.setLoginIdName(login_user);

		// The wait cursor is shown while the DatabaseConnection constructor runs and is reset
		// afterwards, whatever the result.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		DatabaseConnection connection = new DatabaseConnection(login_db, login_user, login_pw, this);
		this.setCursor(Cursor.getDefaultCursor());

		// When the new connection reports it is not connected, the query controls are disabled and
		// the dialog stays open for another try.
		if (connection == null || !connection.isConnected) {
			QueryFrame.frame.menubar.disconnectItem.setEnabled(false);
			QueryFrame.frame.menubar.executeBatchItem.setEnabled(false);
			QueryFrame.frame.menubar.executeItem.setEnabled(false);
			QueryFrame.frame.menubar.saveItem.setEnabled(false);
			QueryFrame.frame.menubar.loadItem.setEnabled(false);
			QueryFrame.frame.queryToolbar.runCommandButton.setEnabled(false);
			QueryFrame.frame.queryToolbar.loadCommandButton.setEnabled(false);
			QueryFrame.frame.queryToolbar.saveCommandButton.setEnabled(false);
			QueryFrame.frame.queryToolbar.clearCommandButton.setEnabled(false);
			QueryFrame.frame.sqlTextArea.setEnabled(false);
			return;
		}

		// When the frame reports a connection, any previous conn is disconnected and replaced by
		// the new one before the controls are enabled.
		if (QueryFrame.frame.isConnect) {
			if (QueryFrame.frame.conn != null)
				QueryFrame.frame.conn.disconnect();
			QueryFrame.frame.conn = connection;
	
			QueryFrame.frame.menubar.disconnectItem.setEnabled(true);
			QueryFrame.frame.menubar.executeBatchItem.setEnabled(true);
			QueryFrame.frame.menubar.executeItem.setEnabled(true);
			QueryFrame.frame.menubar.saveItem.setEnabled(true);
			QueryFrame.frame.menubar.loadItem.setEnabled(true);
			QueryFrame.frame.queryToolbar.runCommandButton.setEnabled(true);
			QueryFrame.frame.queryToolbar.loadCommandButton.setEnabled(true);
			QueryFrame.frame.queryToolbar.saveCommandButton.setEnabled(true);
			QueryFrame.frame.queryToolbar.clearCommandButton.setEnabled(true);
			QueryFrame.frame.sqlTextArea.setEnabled(true);
			// With isIDCAP set the user name is upper-cased, so the SYSAUTHUSER lookup below uses
			// the upper-case form; the status field still shows the text as typed.
			if (login_user.length() > 0 && QueryFrame.frame.conn.isIDCAP) {
				login_user = login_user.toUpperCase();
			}
		}

		// Element 0 is the DBA right and element 1 the RESOURCE right.
		boolean[] privileges = checkLoginUserPrivilege(connection);
		QueryFrame.frame.isDBA = privileges[0];
		QueryFrame.frame.isResource = privileges[1];

		QueryFrame.frame.setMessageField(res.getString("Database_connected"));
		QueryFrame.frame.setDBField(userNameTextField.getText());
		QueryFrame.frame.clearQueryPane();
		QueryFrame.frame.clearNonQueryPane();

		// A failure to save preferences is only printed; the login still completes and the dialog
		// closes.
		try {
			cp.save();
		} catch ( Exception ex) { ex.printStackTrace(); }

		this.setVisible(false);
		QueryFrame.frame.setTitle("JSQL - "+ login_db);
	}

	/**
	 * Reads the DBA and RESOURCE columns for the static login_user. Both flags start true and keep
	 * that value when no row matches; with several rows the last one wins. Any SQLException closes
	 * the result set and statement, shows the error and returns false for both.
	 */
	public static boolean[] checkLoginUserPrivilege(DatabaseConnection conn) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		boolean isDBA = true;
		boolean isResource = true;
		boolean[] result = {isDBA, isResource};
		try {
			stmt = conn.getDbConnection().prepareStatement("SELECT DBA, RESOURCE FROM SYSAUTHUSER WHERE USER_NAME = ?");
			stmt.setString(1, login_user);
			rs = stmt.executeQuery();
			while (rs.next()) {
				isDBA = rs.getBoolean(1);
				isResource = rs.getBoolean(2);
			}
			DbaObject.close(rs);
			DbaObject.close(stmt);
		} catch (SQLException sqlException) {
			DbaObject.close(rs);
			DbaObject.close(stmt);
			GuiUt.showSQLException(QueryFrame.frame, null, sqlException);
			isDBA = false;
			isResource = false;
			sqlException.printStackTrace();
		}
		result[0] = isDBA;
		result[1] = isResource;
		return result;
	}

	/**
	 * Fills the credential fields for the selected config section. If it is the database of the
	 * last login and a saved user name exists, that name is used and the password is left as it
	 * was; otherwise DB_USRID and DB_PASSWD come from the section. A field is only overwritten
	 * when the new value is non-empty, and a failed fileOpen returns before the OK button state is
	 * updated.
	 */
	public void dbNameComboBox_actionPerformed(ActionEvent e) {
		JdmConfig config = new JdmConfig();

		String dbname = dbNameComboBox.getSelectedItem().toString();
		if( dbname != "" ) {
			String username;
			String passwd;
			String cfg_file = "dmconfig.ini";
			int rc;
			rc = config.fileOpen(cfg_file, dbname, "r");
			if( rc != 0 ) {
				System.out.println("Error open " + cfg_file + " via JdmConfig");
				return;
			}

			username = "";
			passwd = "";
			if( dbname.equalsIgnoreCase(cp.getLoginDbName()) ) {
				if( cp.getLoginIdName() != null && cp.getLoginIdName().length() > 0 )
					username = cp.getLoginIdName();
				else {
					username = (String)config.getPara("DB_USRID", ZenveDexDef.CHAR_TYP);
					passwd = (String)config.getPara("DB_PASSWD", ZenveDexDef.CHAR_TYP);
				}
			} else {
				username = (String)config.getPara("DB_USRID", ZenveDexDef.CHAR_TYP);
				passwd = (String)config.getPara("DB_PASSWD", ZenveDexDef.CHAR_TYP);
			}
			config.fileClose();

			if( username!= null && username.length() > 0)
				userNameTextField.setText(username);

			if( passwd != null && passwd.length() > 0 )
				passwordCharPasswordField.setText(passwd);

			config = null;
		} else {
			// The blank entry clears both fields.
			userNameTextField.setText("");
			passwordCharPasswordField.setText("");
		}
		if ( dbNameComboBox.getSelectedIndex() > 0 )
			okButton.setEnabled(true);
		else
			okButton.setEnabled(false);
	}

	/**
	 * Uses true as the flag passed on to JdmConfig.getLocalIP.
	 */
	public void initialLocalHostInfo() {
		initialLocalHostInfo(true);
	}

	/**
	 * The IP list is assigned before the host lookup, so an UnknownHostException from getLocalHost
	 * keeps the new list but leaves the previous host name, which is an empty string the first
	 * time.
	 */
	public void initialLocalHostInfo(boolean isup) {
		try {
			this.localIpAddress = JdmConfig.getLocalIP(isup);
			InetAddress ia = InetAddress.getLocalHost();
			this.localHostName = ia.getHostName();
		} catch( UnknownHostException e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives false when the section for dbname cannot be opened from dmconfig.ini; otherwise the
	 * answer comes from JdmConfig.isLocal.
	 */
	public static boolean isLocalHost(String dbname) {
		String cfg_file = "dmconfig.ini";
		JdmConfig config = new JdmConfig();
		int rc;

		rc = config.fileOpen(cfg_file, dbname, "r");
		if( rc != 0 )
			return( false );
		return(config.isLocal(dbname));
	}

	/**
	 * Enter submits only when a user name has been typed, matching the check in
	 * okButton_actionPerformed.
	 */
	void userNameTextField_keyPressed(KeyEvent e) {
		if ( e.getKeyCode()== KeyEvent.VK_ENTER ) {
			if ( userNameTextField.getText().length() > 0)
				okButton_actionPerformed(null);
		}
	}

	/**
	 * Like the user name handler, this tests the user name field, not the password, so Enter with
	 * an empty password still submits.
	 */
	void passwordCharPasswordField_keyPressed(KeyEvent e) {
		if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
			if ( userNameTextField.getText().length() > 0)
				okButton_actionPerformed(null);
		}
	}
}
