/*
 * Builds the main query window: an SQL editor with a history drop-down on top, and below it a
 * tabbed result area whose first tab shows text output and whose other tabs show table results,
 * plus a status bar and a table toolbar. Running a command hands the editor text to AsJsql, which
 * writes plain output into the text tab and reports SELECT statements and their table names. Each
 * SELECT is then run again here to count rows, read column metadata and open a table tab with
 * paging bounds. After every run, menu items and toolbar buttons are switched on or off depending
 * on whether the connection is open. An alarm is set in the constructor and set again at the end
 * of each wakeUp, so the clock label keeps updating.
 */
package queryAnalyzer;

import zenvedex.DbaObject;
import zenvedex.GuiUt;
import zenvedex.alarm.Alarm2;
import zenvedex.alarm.Sleeper;
import zenvedex.comp.ReflectionAction;
import zenvedex.comp.SteppedComboBox;
import zenvedex.editorPanel.SQLTextPane;
import zenvedex.locale.LocaleChangeEvent;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAImageResource;
import zenvedex.resource.DBAResourceBundle;
import zenvedex.resource.HelpResourceBundle;
import zenvedex.util.PlatformUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.help.CSH;
import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumn;

import preferences.PreferencesXml;

import sqlparser.SQLParser;

import tableCell.BlobEditor;
import tableCell.BlobEditorButton;
import tableCell.BlobEditorButtonInterface;
import tableCell.BlobEditorNoJAIButton;

public class QueryFrame extends JFrame implements Sleeper
{
	/**
	 * Static, so every instance shares it; localeChanged replaces it with a bundle for the new
	 * locale.
	 */
	static DBAResourceBundle res = new DBAResourceBundle("resource.jsqltool", LocaleManager.getLocale());
	
	/**
	 * Assigned in the constructor to the newest instance; listeners and several methods reach the
	 * window through it rather than through this.
	 */
	public static QueryFrame frame = null;

	/**
	 * The top half holds the toolbar, history box and editor; the bottom half holds the result
	 * tabs, status bar and table toolbar.
	 */
	private JSplitPane containPane = new JSplitPane( JSplitPane.VERTICAL_SPLIT);
	/**
	 * Created on a right click over the tabs and hidden and cleared on the next plain left click.
	 */
	private TabbedPanePopupMenu popupMenu = null;
	public PreferencesXml px = PreferencesXml.getPreferencesXml();
	public boolean isWindows = true;
	public JTabbedPane tabbedPane = null;
	public SQLTextPane sqlTextArea = null;
	/**
	 * Holds recent statements with the newest first, rebuilt by convertHistory; choosing an entry
	 * copies it back into the editor.
	 */
	public SteppedComboBox historyComboBox = new SteppedComboBox();
	public static HelpResourceBundle helpres = null;

	private JLabel messageLabel = new JLabel();
	private JLabel dbLabel = new JLabel();
	private JLabel queryTimeLabel = new JLabel();
	private JLabel rowPositionLabel = new JLabel();
	private JLabel systemTimeLabel = new JLabel();

	/**
	 * Read-only sink for AsJsql output, shown in tab 0.
	 */
	private JTextArea nonQueryTextArea = new JTextArea();

	private String helpsetName = "JSQL.hs";

	public QueryMenuBar menubar = new QueryMenuBar();
	public TableToolBar tableToolBar = null;
	public QueryToolBar queryToolbar = new QueryToolBar();

	/**
	 * Five flags, all false at first, passed to the pane of the text tab.
	 */
	private boolean[] buttonStatus =
	{ false, false, false, false, false };

	/**
	 * The interpreter from the latest run; its query lists and time are read right after it is
	 * created.
	 */
	static AsJsql asJSql = null;
	/**
	 * Taken from the first AsJsql created and then kept, since it is only assigned while still
	 * null.
	 */
	public SQLParser parser = null;

	private Cursor wait_cursor = new Cursor(Cursor.WAIT_CURSOR);
	private Cursor defCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	public HelpSet mainHS = null;
	public DefaultHelpBroker mainHB = null;

	public Point centerLocation = null;
	public DatabaseConnection conn = null;
	/**
	 * localeChanged reads it to choose between the no-connection title and the connected message.
	 */
	public boolean isConnect = false;
	public boolean isLocalHost = true;
	public boolean isDBA = true;
	public boolean isResource = true;

	public String file_separator = System.getProperty("file.separator");

	/**
	 * Set in the constructor and set again at the end of each wakeUp, which keeps the clock label
	 * updating.
	 */
	Alarm2 alarm = new Alarm2();

	public QueryFrame()
	{
		frame = this;
		frame.setTitle("JSQL");
		setSize(new Dimension(640, 480));
		tableToolBar = new TableToolBar();
		// Starts the clock cycle that wakeUp continues.
		alarm.setAlarm(this, 1);

		this.setIconImage(DBAImageResource.getResource(this.getClass(), "/images/jsql.gif")
				.getImage());

		JPanel upPane = new JPanel(new BorderLayout());
		JPanel downPane = new JPanel(new BorderLayout());
		tabbedPane = new JTabbedPane(JTabbedPane.BOTTOM);
		sqlTextArea = new SQLTextPane();
		JScrollPane sqlScrollPane = new JScrollPane(sqlTextArea);
		nonQueryTextArea.setEditable(false);
		AsSQLResultPane nonQueryScrollPane = new AsSQLResultPane(nonQueryTextArea, buttonStatus);
		sqlScrollPane.setPreferredSize(new Dimension(600, 100));
		tabbedPane.setPreferredSize(new Dimension(400, 300));
		tabbedPane.setBorder(BorderFactory.createLoweredBevelBorder());
		// menubar is already built by its field initializer, so initHelpSet can enable its help
		// item and button here.
		initHelpSet(true);
		JPanel infoPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
		infoPane.setBorder(BorderFactory.createRaisedBevelBorder());
		messageLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		messageLabel.setPreferredSize(new Dimension(220, 18));
		dbLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		dbLabel.setPreferredSize(new Dimension(130, 18));
		queryTimeLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		queryTimeLabel.setPreferredSize(new Dimension(100, 18));
		rowPositionLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		rowPositionLabel.setPreferredSize(new Dimension(130, 18));
		systemTimeLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		systemTimeLabel.setPreferredSize(new Dimension(150, 18));
		infoPane.add(messageLabel);
		infoPane.add(dbLabel);
		infoPane.add(queryTimeLabel);
		infoPane.add(rowPositionLabel);
		infoPane.add(systemTimeLabel);
		queryToolbar.setOrientation(JToolBar.HORIZONTAL);
		historyComboBox.setMaximumRowCount(10);
		historyComboBox.setBackground(Color.white);
		historyComboBox.setPreferredSize(new Dimension(250, 15));
		JPanel toolbarPanel = new JPanel(new BorderLayout());
		toolbarPanel.add(queryToolbar, BorderLayout.WEST);
		toolbarPanel.add(historyComboBox, BorderLayout.EAST);

		// Added before any other tab so it stays at index 0; clearResultPane, localeChanged and
		// ExecuteCommand rely on that index.
		tabbedPane.add(res.getString("SQL_Result"), nonQueryScrollPane);
		upPane.add(toolbarPanel, BorderLayout.NORTH);
		upPane.add(sqlScrollPane, BorderLayout.CENTER);
		downPane.add(tabbedPane, BorderLayout.CENTER);
		downPane.add(infoPane, BorderLayout.SOUTH);
		downPane.add(tableToolBar, BorderLayout.EAST);
		containPane.add(upPane, JSplitPane.TOP);
		containPane.add(downPane, JSplitPane.BOTTOM);

		// A stored location of 0 is treated as unset and the split pane's own default is kept.
		if (px.getDividerLocation() != 0)
		{
			containPane.setDividerLocation(px.getDividerLocation());
		}
		setJMenuBar(menubar);
		this.setContentPane(containPane);

		isWindows = isWindows();

		// add window listener to save the windows state
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				frame.exitApplication();
			}
		});

		historyComboBox.addActionListener(new ReflectionAction(this, "historyComboBox_actionPerformed"));
		// keyReleased always forwards; keyTyped forwards only when
		// PlatformUtil.isKeyTypedEnabled() is true.
		sqlTextArea.addKeyListener(new KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
				if (PlatformUtil.isKeyTypedEnabled())
					sqlTextPane_keyRelease(e);
			}

			public void keyReleased(KeyEvent e)
			{
				sqlTextPane_keyRelease(e);
			}
		});
		// Modifiers are compared with ==, so a click with Shift or Ctrl held matches neither
		// branch and neither opens nor hides the popup.
		tabbedPane.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent me)
			{
				tabbedPane.getSelectedComponent().requestFocus();
				Component focusComp = tabbedPane.getSelectedComponent();
				if (me.getModifiers() == MouseEvent.BUTTON3_MASK)
				{
					Point p = me.getPoint();
					int count = tabbedPane.getTabCount();
					popupMenu = new TabbedPanePopupMenu(p, count, focusComp);
				}
				if (me.getModifiers() == MouseEvent.BUTTON1_MASK)
					if (popupMenu != null)
					{
						popupMenu.setVisible(false);
						popupMenu = null;
					}
			}
		});
		// Every change of the selected tab, including selection made from code, runs
		// tabbed_actionPerformed.
		tabbedPane.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				tabbed_actionPerformed(e);
			}
		});
		sqlTextArea.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
		nonQueryTextArea.setFont(new Font("MonoSpaced", Font.PLAIN, 12));

	}

	/**
	 * Does nothing when the help broker could not be loaded.
	 */
	public void enableHelpKey(Component comp, String id)
	{
		if (mainHB == null)
		{
			return;
		}
		mainHB.enableHelpKey(comp, id, null);
	}

	/**
	 * The id is first mapped through helpres; the mapped id is attached to the component and also
	 * becomes the Help menu item's target.
	 */
	public void setHelpID(Component comp, String id)
	{
		if (mainHB == null || helpres == null)
		{
			return;
		}
		String mapped = helpres.getString(id);
		CSH.setHelpIDString(comp, mapped);
		setHelpMenuitem(mapped);

	}

	public void setHelpMenuitem(String id)
	{
		if (mainHB == null)
		{
			return;
		}
		mainHB.enableHelp(menubar.helpMenuItem, id, null);
	}

	/**
	 * helpres is set before mainHB in initHelpSet, so a non-null broker means helpres is loaded
	 * too; hs lets a dialog point at a different help set.
	 */
	public void enableDialogHelp(Component comp, JButton button, String id, HelpSet hs)
	{

		if (mainHB == null)
		{
			return;
		}
		String helpid = helpres.getString(id);
		if (comp != null)
		{
			mainHB.enableHelpKey(comp, helpid, hs);
		}
		if (button != null)
		{
			mainHB.enableHelpOnButton(button, helpid, hs);
		}

	}

	/**
	 * Handles only the closing event; because the superclass method is not called, a declined exit
	 * leaves the window open. Preferences are saved here even if the user then declines.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{

			try
			{
				px.save();
			} catch (Exception ee)
			{
				ee.printStackTrace();
			}
			exitApplication();
		}
	}

	/**
	 * A reply of 0 is taken as confirmation; then preferences are saved, the connection is dropped
	 * through the menu action with a null event, and the JVM exits. Any exception is printed and
	 * the application keeps running.
	 */
	public void exitApplication()
	{
		try
		{ 
			int reply = GuiUt.showOptionDlg( this,
					res.getString("JSQL_Exit"),res.getString("Do_you_want_to_quit"));
			if (reply == 0)
			{
				px.save();
				menubar.disconnectItem_actionPerformed(null);
				this.setVisible(false);
				System.exit(0);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Every language value falls to the default branch, so the name is always JSQL.hs.
	 */
	private static String getHelpSetName()
	{
		String s = "JSQL.hs";
		switch (LocaleManager.getHelpFileLanguage())
		{
		default:
			s = "JSQL.hs";
			break;
		}
		return s;
	}

	/**
	 * Both help fields are cleared first, so if loading fails they stay null and all help methods
	 * become no-ops. The root pane gets the home help key, and first decides how the menu help
	 * button is set.
	 */
	private void initHelpSet(boolean first)
	{
		try
		{ // sets the helpset
			mainHS = null;
			mainHB = null;
			helpres = new HelpResourceBundle("jsqlproperties.help");
			ClassLoader cl = QueryFrame.class.getClassLoader();
			helpsetName = getHelpSetName();
			URL url = HelpSet.findHelpSet(cl, helpsetName);
			mainHS = new HelpSet(cl, url);
			mainHB = (DefaultHelpBroker) mainHS.createHelpBroker();
			mainHB.enableHelpKey(this.getRootPane(), helpres.getString("home"), null);

		} catch (Exception ex)
		{
			System.out
					.println(
							"Help Set " + helpsetName + res.getString("not_found"));
			ex.printStackTrace();
		}

		catch (ExceptionInInitializerError ex)
		{
			System.err.println(res.getString("initialization_error_"));
			ex.getException().printStackTrace();
		}

		// The help menu item is enabled even when loading the help set failed.
		if (menubar != null)
		{
			menubar.helpMenuItem.setEnabled(true);
			if (first)
				menubar.setHelpButton(true);
			else
				menubar.setHelpButton(false);
		}

	}

	public int getDividerLocation()
	{
		return containPane.getDividerLocation();
	}

	/**
	 * The UI flow for one run: validate text, clear old tabs, run through AsJsql, update history,
	 * toggle controls by connection state, then build one table tab per SELECT.
	 */
	public void ExecuteCommand()
	{
		mySetCursor(true);
		String s = sqlTextArea.getText().trim();

		// Blank or whitespace-only text stops here, before any result tabs are cleared.
		if (s.length() == 0)
		{
			GuiUt.showErrorDlg( frame, res.getString("No_SQL_command_"),"");
			mySetCursor(false);
			return;
		}

		// All tabs except the text tab are closed before the new run.
		clearResultPane();
		messageLabel.setText(res.getString("In_Process"));

		String sqlStatement = sqlTextArea.getText();
		if (sqlStatement.equalsIgnoreCase(""))
			return;
		try
		{
			nonQueryTextArea.setText("");
			// The text is encoded as UTF-8 and read back with a UTF-8 reader, so AsJsql gets the
			// same characters as a stream.
			ByteArrayInputStream in = new ByteArrayInputStream(sqlStatement.getBytes("UTF8"));
			asJSql = new AsJsql(new InputStreamReader(in, "UTF8"), new AsOutputStream(
					nonQueryTextArea), "UTF8", conn == null ? null : conn.getDbConnection());
			if (parser == null)
				parser = asJSql.parser;
			
			
			asJSql.displayTime(asJSql.totalTime);
			
			convertHistory(asJSql.queryVector);
			try

			{
				// A null connection or a closed one disables the run, load, save and clear
				// controls and empties the editor, text output, history and time label; an open
				// one enables them.
				if (conn != null)
				{
					if (conn.getDbConnection().isClosed() == false)
					{
						menubar.disconnectItem.setEnabled(true);
						menubar.executeItem.setEnabled(true);
						menubar.executeBatchItem.setEnabled(true);
						menubar.saveItem.setEnabled(true);
						menubar.loadItem.setEnabled(true);
						queryToolbar.runCommandButton.setEnabled(true);
						queryToolbar.loadCommandButton.setEnabled(true);
						queryToolbar.saveCommandButton.setEnabled(true);
						queryToolbar.clearCommandButton.setEnabled(true);
						frame.sqlTextArea.setEnabled(true);
					} else
					{
						menubar.disconnectItem.setEnabled(false);
						menubar.executeItem.setEnabled(false);
						menubar.executeBatchItem.setEnabled(false);
						menubar.saveItem.setEnabled(false);
						menubar.loadItem.setEnabled(false);
						queryToolbar.runCommandButton.setEnabled(false);
						queryToolbar.loadCommandButton.setEnabled(false);
						queryToolbar.saveCommandButton.setEnabled(false);
						queryToolbar.clearCommandButton.setEnabled(false);
						frame.sqlTextArea.setEnabled(false);
						rowPositionLabel.setText("");
						sqlTextArea.setText("");
						nonQueryTextArea.setText("");
						historyComboBox.removeAllItems();
						queryTimeLabel.setText("");
					}
					messageLabel.setText(res.getString("Process_done"));
				} else
				{
					messageLabel.setText(res.getString("No_connection"));
					menubar.disconnectItem.setEnabled(false);
					menubar.executeItem.setEnabled(false);
					menubar.executeBatchItem.setEnabled(false);
					menubar.saveItem.setEnabled(false);
					menubar.loadItem.setEnabled(false);
					queryToolbar.runCommandButton.setEnabled(false);
					queryToolbar.loadCommandButton.setEnabled(false);
					queryToolbar.saveCommandButton.setEnabled(false);
					queryToolbar.clearCommandButton.setEnabled(false);
					frame.sqlTextArea.setEnabled(false);
					sqlTextArea.setText("");
					nonQueryTextArea.setText("");
					historyComboBox.removeAllItems();
					rowPositionLabel.setText("");
					queryTimeLabel.setText("");
				}
				// Only when the table display preference is on; selectQueryVector and
				// queryTableName are read by the same index, so the name list needs an entry for
				// each statement.
				if ((frame.px.getDisplayTableModel() == true) && (conn != null))
				{
					Vector queryStrVector = asJSql.selectQueryVector;
					Vector tableName = asJSql.queryTableName;

					int size = queryStrVector.size();
					for ( int i = 0; i < size; i++)
					{
						int tab = tabbedPane.getTabCount();
						ExecuteSql(queryStrVector.get(i).toString(), tableName.get(i).toString());
						// ExecuteSql may return early or fail without adding a tab, so the tooltip
						// is only set when the count grew, and then at the new tab's index.
						if (tabbedPane.getTabCount() > tab)
							tabbedPane.setToolTipTextAt(tab, queryStrVector.get(i).toString());
					}
				}

				// After a run the last page, page down and save buttons start off.
				tableToolBar.lastPageDbaButton.setEnabled(false);
				tableToolBar.pageDownDbaButton.setEnabled(false);
				tableToolBar.saveTableDbaButton.setEnabled(false);
			} catch (Exception e1)
			{
				mySetCursor(false);
				e1.printStackTrace();
			}
		} catch (IOException e)
		{
			mySetCursor(false);
			e.printStackTrace();
			messageLabel.setText(res.getString("Process_fail"));
		}
		mySetCursor(false);
		// Selecting tab 0 also fires the change listener, so the text pane's ButtonAction runs.
		tabbedPane.setSelectedComponent(tabbedPane.getComponentAt(0));
	}

	/**
	 * Counts rows to set the paging bounds, runs the statement once for its first page only to
	 * read column names and type names, and hands those with the bounds to a new AsQueryPane tab.
	 */
	private void ExecuteSql(String sqlStatement, String tableName)
	{
		ResultSet rsMax = null;
		ResultSet rs = null;
		Statement stmt = null;
		int max = 0;
		try
		{
			stmt = conn.getDbConnection().createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			if (stmt == null)
			{
				System.out
						.println("error, this is happened in jsql QueryFrame.java->ExecuteSal..");
				return;
			}

			// tableName may list several tables separated by commas; their row counts are
			// multiplied. Example: counts 3, 0 and 4 give 12, since later zero counts are skipped;
			// if the first count is 0, the next count replaces it.
			if (tableName != null)
			{
				if (tableName.length() > 0)
				{
					String[] tables = tableName.split(",");
					if (tables != null && tables.length > 0)
					{
						// get the multiple of every table record
						long multiCounter = 0;
						for ( int i = 0; i < tables.length; ++i)
						{
							if (tables[i].length() > 0)
							{
								// The table name goes straight into the SQL text.
								rsMax = stmt.executeQuery("SELECT COUNT(*) FROM " + tables[i]);
								if (rsMax == null)
								{
									System.out
											.println("error,rs is null,this is happend in jsql QueryFrame.java->ExecuteSql.");
									return;
								}
								rsMax.next();
								if (0 == multiCounter)
								{
									multiCounter = rsMax.getInt(1);
								} else
								{
									if (rsMax.getInt(1) > 0)
									{
										multiCounter *= rsMax.getInt(1);
									}
								}
								rsMax.close();
							}
						}
						// Products beyond int range are clamped; 100000 × 100000 = 10000000000
						// becomes Integer.MAX_VALUE.
						if (multiCounter <= Integer.MAX_VALUE && multiCounter >= Integer.MIN_VALUE)
						{
							max = (int) multiCounter;
						} else
						{
							max = Integer.MAX_VALUE;
						}
					} else
					{
						rsMax = stmt.executeQuery("SELECT COUNT(*) FROM " + tableName);
						if (rsMax == null)
						{
							System.out
									.println("error,rs is null,this is happend in jsql QueryFrame.java->ExecuteSql.");
							return;
						}
						rsMax.next();
						max = rsMax.getInt(1);
						rsMax.close();
					}
				}
			}

			// The first page ends at the smaller of the row count and the page size. Example: page
			// size 100 and 250 rows give info {0, 100, 250, 100, 0} and enable {false, false,
			// true, true, true}.
			int start = 0;
			int jump = frame.px.getNumRecord();
			int end;
			if (max < jump)
				end = max;
			else
				end = jump;
			int[] info =
			{ start, end, max, jump, 0 };
			// The two middle flags are on only when the rows exceed one page.
			boolean[] enable =
			{ false, false, max > jump ? true : false, max > jump ? true : false, true };

			// With a null or empty tableName, max stays 0, so the limit asks for 0 rows and only
			// metadata is used.
			rs = stmt.executeQuery(sqlStatement + " limit " + start + ", " + (end - start));
			if (rs == null)
			{
				System.out
						.println("error,rs is null,this is happend in jsql QueryFrame.java->ExecuteSql.");
				return;
			}
			ResultSetMetaData meta = rs.getMetaData();
			ArrayList nameRecord = new ArrayList();
			ArrayList dataTypeRecord = new ArrayList();
			int numOfColumn = meta.getColumnCount();
			for ( int i = 0; i < numOfColumn; i++)
			{
				nameRecord.add( meta.getColumnName( i + 1));
				dataTypeRecord.add( meta.getColumnTypeName( i + 1));
			}
			rs.close();
			stmt.close();

			AsTableModel tableModel = new AsTableModel( nameRecord, dataTypeRecord);
			JTable resultTable = new JTable( tableModel);
			resultTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
			AsQueryPane resultScrollPane = new AsQueryPane( conn, info, enable, sqlStatement,
					tableModel, resultTable, nameRecord, dataTypeRecord);

			// The tab is titled by the table name string, commas included.
			tabbedPane.add( tableName, resultScrollPane);

			// Each column whose type name isBlobType accepts gets a blob cell editor.
			for ( int col = 0; col < numOfColumn; col++)
				if (isBlobType( dataTypeRecord.get( col).toString()))
				{
					setUpBlobEditor( resultTable, tableModel, col);
				}
			if (frame != null)
				frame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));

		} catch (SQLException e)
		{
			mySetCursor(false);
			DbaObject.close(rsMax);
			DbaObject.close(rs);
			DbaObject.close(stmt);
			e.printStackTrace();
		}
	}

	/**
	 * Reads statements from the file with the given encoding, or the platform default when encode
	 * is null. Output goes to the text tab and, when resultFile is given, also to that file;
	 * unlike ExecuteCommand, no history or table tabs are built.
	 */
	public void executeBatch(File batchFile, File resultFile, String encode)
	{

		mySetCursor(true);
		messageLabel.setText(res.getString("Running_batch_file"));
		try
		{
			FileInputStream in = new FileInputStream(batchFile);
			InputStreamReader reader = null;
			if (encode != null)
				reader = new InputStreamReader(in, encode);
			else
				reader = new InputStreamReader(in);

			OutputStreamWriter writer = null;
			if (resultFile != null)
			{

				if (encode != null)
				{
					writer = new OutputStreamWriter(new FileOutputStream(resultFile), encode);
				} else
				{
					writer = new OutputStreamWriter(new FileOutputStream(resultFile));
				}
			}
			nonQueryTextArea.setText("");
			asJSql = new AsJsql(reader, new AsOutputStream(nonQueryTextArea, writer), encode,
					conn == null ? null : conn.getDbConnection());
			if (parser == null)
				parser = asJSql.parser;
			// Shows the text tab, where the batch output was written.
			tabbedPane.setSelectedComponent(tabbedPane.getComponentAt(0));

			if (conn != null)
			{
				if (conn.getDbConnection().isClosed() == false)
				{
					menubar.disconnectItem.setEnabled(true);
					menubar.executeItem.setEnabled(true);
					menubar.executeBatchItem.setEnabled(true);
					menubar.saveItem.setEnabled(true);
					menubar.loadItem.setEnabled(true);
					queryToolbar.runCommandButton.setEnabled(true);
					queryToolbar.loadCommandButton.setEnabled(true);
					queryToolbar.saveCommandButton.setEnabled(true);
					queryToolbar.clearCommandButton.setEnabled(true);
					frame.sqlTextArea.setEnabled(true);
				} else
				{
					menubar.disconnectItem.setEnabled(false);
					menubar.executeItem.setEnabled(false);
					menubar.executeBatchItem.setEnabled(false);
					menubar.saveItem.setEnabled(false);
					menubar.loadItem.setEnabled(false);
					queryToolbar.runCommandButton.setEnabled(false);
					queryToolbar.loadCommandButton.setEnabled(false);
					queryToolbar.saveCommandButton.setEnabled(false);
					queryToolbar.clearCommandButton.setEnabled(false);
					frame.sqlTextArea.setEnabled(false);
				}
			} else
			{
				menubar.disconnectItem.setEnabled(false);
				menubar.executeItem.setEnabled(false);
				menubar.executeBatchItem.setEnabled(false);
				menubar.saveItem.setEnabled(false);
				menubar.loadItem.setEnabled(false);
				queryToolbar.runCommandButton.setEnabled(false);
				queryToolbar.loadCommandButton.setEnabled(false);
				queryToolbar.saveCommandButton.setEnabled(false);
				queryToolbar.clearCommandButton.setEnabled(false);
				frame.sqlTextArea.setEnabled(false);
			}

		} catch (SQLException e1)
		{
			mySetCursor(false);
			e1.printStackTrace();
		} catch (IOException e2)
		{
			mySetCursor(false);
			e2.printStackTrace();
		}
		mySetCursor(false);
	}

	/**
	 * The tooltip shows the full statement, and is removed for a blank one.
	 */
	public void historyComboBox_actionPerformed(ActionEvent e)
	{
		Object obj = historyComboBox.getSelectedItem();
		if (obj != null)
		{
			sqlTextArea.setText(obj.toString());
			if (obj.toString().trim().length() > 0)
				historyComboBox.setToolTipText(historyComboBox.getSelectedItem().toString());
			else
				historyComboBox.setToolTipText(null);
		}
	}

	/**
	 * A backslash file separator is taken to mean Windows.
	 */
	public boolean isWindows()
	{
		String fileseparator = System.getProperty("file.separator");
		if (fileseparator.equals("\\"))
		{
			return true;
		}
		return false;

	}

	/**
	 * Looks up a JAI class by name; if it is missing, the editor uses the button that works
	 * without JAI.
	 */
	public void setUpBlobEditor( JTable table, AsTableModel tableModel, int index)
	{
		Class jaicls = null;

		try
		{
			jaicls = Class.forName( "javax.media.jai.widget.ScrollingImagePanel");
		} catch (ClassNotFoundException cnfe)
		{
			System.out.println( cnfe.getMessage());
		}

		BlobEditorButtonInterface field;
		if (jaicls == null)
			field = new BlobEditorNoJAIButton();
		else
			field = new BlobEditorButton();

		BlobEditor editor = new BlobEditor( field, table, tableModel);
		TableColumn column = table.getColumnModel().getColumn( index);
		column.setCellEditor( editor);

	}

	/**
	 * Case-insensitive match against eight type names; for example blob gives true and VARCHAR
	 * gives false.
	 */
	public boolean isBlobType( String type)
	{
		if (type.equalsIgnoreCase( "LONGVARBINARY")
				|| type.equalsIgnoreCase( "LONGVARCHAR") || type.equalsIgnoreCase( "FILE")
				|| type.equalsIgnoreCase( "BLOB") || type.equalsIgnoreCase( "CLOB")
				|| type.equalsIgnoreCase( "NCLOB") || type.equalsIgnoreCase( "LONG VARBINARY")
				|| type.equalsIgnoreCase( "LONG VARCHAR"))
			return true;
		else
			return false;
	}

	/**
	 * New statements are added newest first, up to the history size from preferences; any space
	 * left is filled from the top of the current list. Example: size 10, 3 new and 8 old give the
	 * 3 reversed plus the first 7 old. With 12 new, only v[11] down to v[2] are kept.
	 */
	public void convertHistory(Vector v)
	{
		// Emptying the box changes its selection and can fire the action listener, which writes
		// into the editor, so the text is saved and restored.
		String originalString = sqlTextArea.getText();

		int newSize = v.size();
		int hisSize = frame.px.getNumHistoryCmd();
		int oriSize = historyComboBox.getItemCount();

		Vector temp = new Vector();

		if (newSize >= hisSize)
		{
			historyComboBox.removeAllItems();
			for ( int i = newSize; i > (newSize - hisSize); i--)
			{
				temp.add(v.get(i - 1));

			}
			historyComboBox.setModel(new DefaultComboBoxModel(temp));
		} else
		{
			// Capped at the current item count so getItemAt stays in range.
			int loseSize = hisSize - newSize;
			if (loseSize >= oriSize)
				loseSize = oriSize;
			for ( int i = newSize; i > 0; i--)
			{
				temp.add(v.get(i - 1));
			}

			for ( int j = 0; j < loseSize; ++j)
			{
				temp.add(historyComboBox.getItemAt(j));
			}
			historyComboBox.removeAllItems();
			historyComboBox.setModel(new DefaultComboBoxModel(temp));
		}

		sqlTextArea.setText(originalString);
	}

	/**
	 * On an empty editor the clear button is disabled and F5 and F4 are ignored. Key-typed events
	 * report VK_UNDEFINED as key code, so only key releases trigger F5 (run) or F4 (clear).
	 */
	public void sqlTextPane_keyRelease(KeyEvent e)
	{
		if (sqlTextArea.getText().equalsIgnoreCase(""))
			queryToolbar.clearCommandButton.setEnabled(false);
		else if (e.getKeyCode() == KeyEvent.VK_F5)
			ExecuteCommand();
		else if (e.getKeyCode() == KeyEvent.VK_F4)
		{
			sqlTextArea.setText("");
			queryToolbar.clearCommandButton.setEnabled(false);
		} else
			queryToolbar.clearCommandButton.setEnabled(true);
	}

	/**
	 * Each tab component must implement AsQueryPaneInterface or the cast fails; the selected
	 * pane's ButtonAction is called with null on every selection change.
	 */
	public void tabbed_actionPerformed(ChangeEvent e)
	{
		Component comp = tabbedPane.getSelectedComponent();
		if (comp == null)
			return;
		AsQueryPaneInterface mycomp = (AsQueryPaneInterface) comp;
		mycomp.ButtonAction(null);
	}

	/**
	 * Returns null when the text tab is selected.
	 */
	public AsQueryPane getSelectedQueryPanel()
	{
		AsQueryPaneInterface myPane = (AsQueryPaneInterface) tabbedPane.getSelectedComponent();
		if (myPane instanceof AsQueryPane)
			return (AsQueryPane) myPane;
		else
			return null;
	}

	public void setMessageField(String info)
	{
		messageLabel.setText(info);
		messageLabel.setToolTipText(info);
	}

	public void setDBField(String dbInfo)
	{

		dbLabel.setText(dbInfo);
		dbLabel.setToolTipText(dbInfo);

	}

	/**
	 * A negative time clears the label; for example 35 shows the Total_ text followed by 35ms.
	 */
	public void setQueryTimeField(long time)
	{

		if (time >= 0)
		{
			queryTimeLabel.setText(res.getString("Total_") + time + "ms");
			queryTimeLabel.setToolTipText(res.getString("Total_") + time + "ms");
		} else
		{
			queryTimeLabel.setText("");
			queryTimeLabel.setToolTipText("");
		}

	}

	/**
	 * A start of 0 blanks the text; for example row 5, start 1 and end 100 show Row# :5(1 - 100).
	 * The tooltip shows max only when it is positive.
	 */
	public void setRowField(String row, int start, int end, int max)
	{
		if (max > 0)
			rowPositionLabel.setToolTipText(res.getString("MAX_Row_") + max);
		else
			rowPositionLabel.setToolTipText("");
		if (start != 0)
			rowPositionLabel.setText("Row# :" + row + "(" + start + " - " + end + ")");
		else
			rowPositionLabel.setText("");
	}

	public void clearQueryPane()
	{
		sqlTextArea.setText("");
	}

	public void clearNonQueryPane()
	{
		nonQueryTextArea.setText("");
	}

	public void clearButtonStatus(boolean enable)
	{
		queryToolbar.clearCommandButton.setEnabled(enable);
	}

	/**
	 * The text areas have their own cursor, so setting it only on the frame would not show the
	 * wait cursor over them.
	 */
	private void mySetCursor(boolean b)
	{
		if (b == true)
		{
			this.frame.setCursor(wait_cursor);
			sqlTextArea.setCursor(wait_cursor);
			nonQueryTextArea.setCursor(wait_cursor);

		} else
		{
			this.frame.setCursor(defCursor);
			sqlTextArea.setCursor(defCursor);
			nonQueryTextArea.setCursor(defCursor);
		}
	}

	/**
	 * Works from the last tab down to index 1 so removals do not shift tabs not yet visited, and
	 * tab 0 is kept. Each pane's result set is closed before removal; a tab that is not an
	 * AsQueryPane stops the loop and leaves the rest.
	 */
	public void clearResultPane()
	{
		if (tabbedPane.getTabCount() > 1)
		{
			AsQueryPane mypane = null;
			try
			{
				int count = tabbedPane.getTabCount() - 1;

				for ( int i = count; i > 0; i--)
				{

					mypane = (AsQueryPane) tabbedPane.getComponentAt(i);

					mypane.closeResultSet();

					tabbedPane.remove(i);
				}

			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Needs a selected tab, since with none the index is -1.
	 */
	public void clearATab()
	{
		tabbedPane.remove(tabbedPane.getSelectedIndex());
	}

	/**
	 * The array needs at least five entries, in the order first page, page up, last page, page
	 * down, save.
	 */
	public void setToolbarStatus(boolean[] enable)
	{
		tableToolBar.firstPageDbaButton.setEnabled(enable[0]);
		tableToolBar.pageUpDbaButton.setEnabled(enable[1]);
		tableToolBar.lastPageDbaButton.setEnabled(enable[2]);
		tableToolBar.pageDownDbaButton.setEnabled(enable[3]);
		tableToolBar.saveTableDbaButton.setEnabled(enable[4]);

	}

	public void killHistory()
	{
		historyComboBox.removeAllItems();
	}

	public void askFocus()
	{
		sqlTextArea.requestFocus();
	}

	public String getSqlText()
	{

		return sqlTextArea.getText();
	}

	public Point getDefaultCenterLocation()
	{
		return centerLocation;
	}

	public void setDefaultCenterLocation( Point p)
	{
		centerLocation = p;
	}

	/**
	 * Copies sFile into dFile in 1024-byte chunks, creating dFile if needed, then deletes and
	 * recreates sFile so it ends empty. An I/O error closes both streams and shows its message in
	 * a dialog.
	 */
	public void copyFile( File sFile, File dFile)
	{
		FileInputStream in = null;
		FileOutputStream out = null;
		try
		{
			dFile.createNewFile();
			in = new FileInputStream( sFile.getAbsolutePath());
			out = new FileOutputStream( dFile.getAbsolutePath());
			byte[] buff = new byte[1024];
			int read = in.read( buff);
			// read returns -1 only at end of stream, so the loop stops there.
			while (read >= 0)
			{
				out.write( buff, 0, read);
				read = in.read( buff);
			}
			in.close();
			out.close();
			sFile.delete();
			sFile.createNewFile();
		} catch (IOException ioe)
		{
			DbaObject.close( in);
			DbaObject.close( out);
			GuiUt.showErrorDlg( this, ioe.getMessage(), null);
		}
	}

	/**
	 * The alarm is cancelled and set again, so each wake-up schedules the next. The label shows a
	 * short date and medium time in the current locale.
	 */
	public void wakeUp()
	{
		alarm.cancelAlarm(this);

		Date date = new Date(System.currentTimeMillis());
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM,
				LocaleManager.getLocale());
		systemTimeLabel.setText(df.format(date));
		systemTimeLabel.paintComponents(systemTimeLabel.getGraphics());
		systemTimeLabel.revalidate();
		systemTimeLabel.repaint();

		alarm.setAlarm(this, 1);
	}

	/**
	 * A null event reloads the bundle for LocaleManager's locale; the bundle is rebuilt before the
	 * toolbars and menus are told, and tab 0 is renamed. The window title changes only when not
	 * connected.
	 */
	public void localeChanged( LocaleChangeEvent e)
	{
		if (e == null)
			res = new DBAResourceBundle( "resource.jsqltool", LocaleManager.getLocale());
		else
			res = new DBAResourceBundle( "resource.jsqltool", e.getLocale());
		menubar.localeChanged(e);
		tableToolBar.localeChanged(e);
		queryToolbar.localeChanged(e);
		tabbedPane.setTitleAt( 0, ( res.getString("SQL_Result")));
		if (!isConnect)
		{
			this.setTitle("JSQL - " + res.getString("No_connection"));
			this.setMessageField(res.getString("No_connection"));	
		}
		else
		{
		    this.setMessageField(res.getString("Database_connected"));
		}
			
		
		this.validate();
	}
}
