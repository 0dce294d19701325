package queryAnalyzer;

import zenvedex.GuiUt;
import zenvedex.WebBrowser;
import zenvedex.comp.DbaFileChooser;
import zenvedex.comp.DbaMenu;
import zenvedex.comp.DbaMenuItem;
import zenvedex.comp.ReflectionAction;
import zenvedex.locale.LocaleChangeEvent;
import zenvedex.locale.LocaleChangeListener;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAResourceBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.help.CSH;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

import preferences.PreferencesDlg;

/**
 * This class provides the menu bar displayed by the Query tool.
 */
public class QueryMenuBar extends JMenuBar implements LocaleChangeListener
{
    /**
     * The bundle is read once with the locale current at construction. localeChanged relabels from
     * QueryFrame.res instead, so both must hold the same keys.
     */
    private DBAResourceBundle res = new DBAResourceBundle("resource.jsqltool",LocaleManager.getLocale());

    public DbaMenu loginMenu    = new DbaMenu(res.getString("Login"),'L');
    /**
     * ReflectionAction binds to a handler by its name as a string, spelled here as "connecItem".
     * Renaming a handler method without changing this string silently unbinds the item, and the
     * same holds for every other ReflectionAction below.
     */
    public DbaMenuItem connectItem    = new DbaMenuItem(res.getString("Connect_Database"),'C',new ReflectionAction(this,"connecItem_actionPerformed"));
    public DbaMenuItem disconnectItem    = new DbaMenuItem(res.getString("Disconnect_Database"),'D',new ReflectionAction(this,"disconnectItem_actionPerformed"));


    public DbaMenu fileMenu = new DbaMenu(res.getString("File"),'F');
    public DbaMenuItem exitItem = new DbaMenuItem(res.getString("Exit"),'E',new ReflectionAction(this,"exitItem_actionPerformed"));
    public DbaMenuItem saveItem = new DbaMenuItem(res.getString("Save_Command"),'S',new ReflectionAction(this,"saveCommand_actionPerformed"));
    public DbaMenuItem loadItem = new DbaMenuItem(res.getString("Load_Command"),'M',new ReflectionAction(this,"loadCommand_actionPerformed"));

    public DbaMenu runMenu    = new DbaMenu(res.getString("Run"),'R');
    public DbaMenuItem executeItem  = new DbaMenuItem(res.getString("Execute_Command"),'X',new ReflectionAction(this,"executeItem_actionPerformed"));
    public DbaMenuItem executeBatchItem    = new DbaMenuItem(res.getString("Execute_Batch"),'B',new ReflectionAction(this,"executeBatchItem_actionPerformed"));

    public DbaMenu optionMenu = new DbaMenu(res.getString("Option"),'O');
    public DbaMenuItem preferItem = new DbaMenuItem(res.getString("Preferences"),'P',new ReflectionAction(this,"preferItem_actionPerformed"));

    public DbaMenu helpMenu = new DbaMenu(res.getString("Help"),'H');
    /**
     * This item gets no action here. F1 is only an accelerator, and clicks do nothing until
     * setHelpButton attaches a help listener.
     */
    public DbaMenuItem helpMenuItem    = new DbaMenuItem(res.getString("Help"),'L',
                                                          KeyStroke.getKeyStroke(KeyEvent.getKeyText(KeyEvent.VK_F1)));
    public DbaMenuItem websiteMenuItem   = new DbaMenuItem(res.getString("Website"),'W',new ReflectionAction(this,"websiteMenuItem_actionPerformed"));
    public DbaMenuItem aboutMenuItem   = new DbaMenuItem(res.getString("About"),'A',new ReflectionAction(this,"aboutMenuItem_actionPerformed"));

    private ActionListener cshListener_menuitem = null;
    private ActionListener cshListener_popup_menuitem = null;

    /**
     * Creates a new QueryMenuBar instance.
     */
    public QueryMenuBar()
    {
        loginMenu.add(connectItem);
        loginMenu.add(disconnectItem);
        loginMenu.addSeparator();
        // Exit lives in the Login menu, after a separator; the File menu only holds save and load.
        loginMenu.add(exitItem);

        fileMenu.add(saveItem);
        fileMenu.add(loadItem);

        runMenu.add(executeItem);
        runMenu.add(executeBatchItem);

        optionMenu.add(preferItem);
        optionMenu.setEnabled(true);

        helpMenu.add(helpMenuItem);
        helpMenu.addSeparator();
        helpMenu.add(websiteMenuItem);
        helpMenu.addSeparator();
        helpMenu.add(aboutMenuItem);

        add(loginMenu);

        add(fileMenu);
        add(runMenu);
        add(optionMenu);
        add(helpMenu);
    }

    /**
     * This function is invoked when the menu item connectItem is clicked.
     * Function description:
     * <ul>
     *  <li> LoginDlg is constructed.
     *  <li> LoginDlg is put into the center of QueryFrame.frame and then displayed on the screen.
     * </ul>
     *
     * @param e The action event.
     */
    public void connecItem_actionPerformed(ActionEvent e)
    {
        // The row field is cleared before the modal dialog blocks, so stale row counts from an
        // earlier session are not shown while logging in.
        QueryFrame.frame.setRowField("",0,0,-1);

        LoginDlg dlg = new LoginDlg(QueryFrame.frame, true);
        dlg.pack();
        dlg.setResizable(false);
        dlg.validate();
        GuiUt.setCenterLocation(QueryFrame.frame, dlg);
        // The dialog is modal, so this call returns only after the dialog closes.
        dlg.show();
    }

    /**
     * This function is invoked when the menu item disconnectItem is clicked.
     * Function description:
     * <ul>
     *  <li> If this query tool is connected, then it would be disconnected;
     *  otherwise, nothing will be invoked.
     *  <li> This query tool is reset.
     * </ul>
     *
     * @param e The action event.
     */
    public void disconnectItem_actionPerformed(ActionEvent e)
    {
        //----- erase the result panes at first
        QueryFrame frame=QueryFrame.frame;
        // Result panes are erased before the connection is dropped, while the frame still has its
        // connection state.
        frame.clearResultPane();

        //----- disconnect current connection
        if( QueryFrame.frame.conn!=null )
        {
            QueryFrame.frame.conn.disconnect();
            // Nulling conn after disconnect means a second disconnect skips this block, and the
            // rest of the reset still runs.
            QueryFrame.frame.conn = null;
        }

        // Every command control is disabled together with isConnect. Re-enabling them is left to a
        // successful login, so this list must stay in step with what login turns on.
        QueryFrame.frame.isConnect = false;
        disconnectItem.setEnabled(false);
        executeItem.setEnabled(false);
        saveItem.setEnabled(false);
        loadItem.setEnabled(false);
        executeBatchItem.setEnabled(false);
        frame.queryToolbar.runCommandButton.setEnabled(false);
        frame.queryToolbar.loadCommandButton.setEnabled(false);
        frame.queryToolbar.saveCommandButton.setEnabled(false);
        frame.queryToolbar.clearCommandButton.setEnabled(false);
        QueryFrame.frame.sqlTextArea.setEnabled(false);

        QueryFrame.frame.clearButtonStatus(false);

        //----- clear the query sql text pane
        QueryFrame.frame.clearQueryPane();

        // ----- clear the non query sql result pane
        QueryFrame.frame.clearNonQueryPane();

        QueryFrame.frame.killHistory();

        QueryFrame.frame.setMessageField(QueryFrame.res.getString("No_database_connected"));
        QueryFrame.frame.setDBField("");
        QueryFrame.frame.setRowField("",0,0,-1);
        QueryFrame.frame.setQueryTimeField(-1L);
        QueryFrame.frame.setTitle("JSQL");
        boolean[] enable = {false,false,false,false,false};

        // All five toolbar status flags are passed as false, in the order setToolbarStatus reads
        // them.
        QueryFrame.frame.setToolbarStatus(enable);
    }

    /**
     * This function is invoked when the menu item exitItem is clicked.
     * Function description:
     * <ul>
     *  <li> This function calls the outer function QueryFrame.frame.exitApplication()
     *  to handle the related things.
     * </ul>
     *
     * @param e The action event.
     */
    public void exitItem_actionPerformed(ActionEvent e)
    {
        QueryFrame.frame.exitApplication();
    }

    /**
     * This function is invoked when the menu item executeItem is clicked.
     * Function description:
     * <ul>
     *   <li> This function calls the outer function QueryFrame.frame.ExecuteCommand()
     *   to execute the command.
     * </ul>
     *
     * @param e The action event.
     */
    public void executeItem_actionPerformed(ActionEvent e)
    {
        QueryFrame.frame.ExecuteCommand();
    }

    /**
     * This function is invoked when the menu item executeBatchItem is clicked.
     * Function description:
     * <ul>
     *   <li> This function would invoked RunBatchDlg.
     * </ul>
     *
     * @param e The action event.
     */
    public void executeBatchItem_actionPerformed(ActionEvent e)
    {
        RunBatchDlg encDlg = new RunBatchDlg(QueryFrame.frame, true);

        GuiUt.setCenterLocation(QueryFrame.frame, encDlg);
        encDlg.show();
    }

    /**
     * This function is invoked when the menu item saveItem is clicked.
     * Function description:
     * <ul>
     *   <li> Creates new SaveCommandDlg instance.
     * </ul>
     *
     * @param e The action event.
     */
    public void saveCommand_actionPerformed( ActionEvent e )
    {
        // The dialog is only constructed; nothing here positions or shows it.
        new SaveCommandDlg(QueryFrame.frame, true);
    }

    /**
     *  This function is invoked when the menu item loadItem is clicked.
     * Function description:
     * <ul>
     *  <li> A file is chosen in an open dialog and its text is loaded into the
     *  editing box. If the file doesn't exist, a warning is shown.
     * </ul>
     *
     * @param e The action event.
     */
    public void loadCommand_actionPerformed( ActionEvent e )
    {
        DbaFileChooser outputFile = null;
        // If there is no blob file path, then use the selected directory.
        if( QueryFrame.frame.px.getBlobFilePath() != null )
        {
            outputFile = new DbaFileChooser(QueryFrame.frame.px.getBlobFilePath());
        }
        else
        {
            outputFile = new DbaFileChooser(QueryFrame.frame.px.getSelectedDirectory());
        }

        int loadResponse = outputFile.showOpenDialog(QueryFrame.frame);

        if( loadResponse == JFileChooser.APPROVE_OPTION )
        {
            File file = outputFile.getSelectedFile();
            String enc=null;
            InputStreamReader inputStream=null;
            try
            {
                QueryFrame.frame.setMessageField(res.getString("Load_Command"));
                file.toURL();
                if( file.exists() )
                {
                    FileInputStream fis=new FileInputStream(file);
                    // fileSize starts as the byte count and is used as an upper bound on the
                    // number of characters to decode.
                    int fileSize=fis.available();
                    byte[] b=new byte[2];
                    fis.read(b,0,2);
                    Byte b1=new Byte(b[0]);
                    Byte b2=new Byte(b[1]);
                    fis.close();
                    // The stream is reopened so the reader starts again at byte 0 after the
                    // two-byte peek.
                    fis=new FileInputStream(file);
                    // The bytes are signed, so the masks are cast to byte to compare equal:
                    // (byte)0xfe is -2 and (byte)0xff is -1. FE FF is the big-endian UTF-16
                    // byte-order mark. A file shorter than two bytes leaves zeros in b and falls
                    // to the default branch.
                    if( b1.intValue()==(byte)0xfe && b2.intValue()==(byte)0xff )
                    {  // unicode big
                        enc="UnicodeBig";
                        --fileSize;
                        --fileSize;
                        // The two mark bytes are dropped, then each char takes two bytes. For
                        // example, a 10-byte file gives (10 - 2) / 2 = 4 chars.
                        fileSize=(fileSize)/2;
                        inputStream=new InputStreamReader(fis,enc);
                    }
                    else if ( b1.intValue()==(byte)0xff && b2.intValue()==(byte)0xfe )
                    {  // unicode little
                        enc="UnicodeLittle";
                        --fileSize;
                        --fileSize;
                        fileSize=(fileSize)/2;
                        inputStream=new InputStreamReader(fis,enc);
                    }
                    else  //default
                    {
                        // Without a mark the platform default charset is used. Its chars never
                        // outnumber the bytes, so fileSize stays a safe buffer size.
                        inputStream=new InputStreamReader(fis);
                    }
                    // The buffer may be larger than the decoded text. Unfilled slots stay '\0',
                    // which the loop below trims.
                    char[] chars=new char[fileSize];
                    int breakpoint=0;
                    inputStream.read(chars);
                    inputStream.close();
                    // The loop scans back to the last non-zero char, so breakpoint is the text
                    // length. An empty or all-zero buffer leaves it at 0 and yields an empty
                    // string.
                    for( int n = fileSize ; n > 0; n--)
                    {
                        if( chars[n-1] != (char)0 )
                        {
                            breakpoint = n;
                            break;
                        }
                    }
                    QueryFrame.frame.sqlTextArea.setText( new String(chars,0,breakpoint));
                    GuiUt.showInformationDlg(QueryFrame.frame, res.getString("Load_file_successful") );
                    // This tests the adjusted char count, so a file holding only a byte-order mark
                    // counts as empty.
                    if( fileSize > 0 )
                    {
                        QueryFrame.frame.clearButtonStatus(true);
                    }
                    else
                    {
                        QueryFrame.frame.clearButtonStatus(false);
                    }
                }
                else
                {
                    String old = res.getString("file_does_not_exist");
                    String err = GuiUt.mapStringForProperty(old, file.toString());
                    GuiUt.showWarningDlg(QueryFrame.frame, res.getString("Warning"), err);
                }
            }
            catch( Exception ee)
            {
                QueryFrame.frame.setMessageField(res.getString("Load_Failed"));
                GuiUt.showWarningDlg(QueryFrame.frame, res.getString("Warning"), ee.getMessage());
            }
        }
    }

    /**
     * This function is invoked when the menu item preferItem is clicked.
     * Function description:
     * <ul>
     *   <li> This function would invoked PreferencesDlg.
     * </ul>
     *
     * @param e The action event.
     */
    public void preferItem_actionPerformed(ActionEvent e)
    {
        PreferencesDlg preferDlg = new PreferencesDlg(QueryFrame.frame,
                                                      res.getString("Setup_preferences"), true);
        // Fixed screen coordinates are used rather than centering on the frame.
        preferDlg.setLocation(350,250);
        preferDlg.show();
    }

    /**
     * This function is invoked when the menu item websiteMenuItem is clicked.
     * Function description:
     * <ul>
     *  <li> This function brings out a browser.
     * </ul>
     *
     * @param e The action event.
     */
    public void websiteMenuItem_actionPerformed(ActionEvent e)
    {
        // The site depends on the language choice. CHINESE uses one address, ENGLISH and CHINA
        // share a second, and every other choice falls to the third.
        if( LocaleManager.getLanguageChoice() == LocaleManager.CHINESE)
        {
            WebBrowser.displayURL(QueryFrame.frame,"http://www.vendor-tw.example");
        }
        else if( LocaleManager.getLanguageChoice() == LocaleManager.ENGLISH ||
            LocaleManager.getLanguageChoice() == LocaleManager.CHINA)
        {
            WebBrowser.displayURL(QueryFrame.frame,"http://www.vendor.example");
        }
        else
        {
            WebBrowser.displayURL(QueryFrame.frame,"http://www.vendor-jp.example");
        }
    }

    /**
     * This function is invoked when the menu item aboutMenuItem is clicked.
     * Function description:
     * <ul>
     *  <li> The about information is displayed.
     * </ul>
     *
     * @param e The action event.
     */
    public void aboutMenuItem_actionPerformed(ActionEvent e)
    {
        try
        {
            // Construct the AboutBox by reflection.
            // Pass (Frame, Integer(0)) to its constructor.
            JDialog dlg = (JDialog)GuiUt.getNewInstance("zenvedex.AboutBox",
                                                      new Class[]{Class.forName("java.awt.Frame"),
                                                                  Class.forName("java.lang.Integer")
                                                      },
                                                      new Object[]{QueryFrame.frame, new Integer(0)});
            // A null instance shows nothing.
            if( dlg == null )
            {
                return;
            }
            else
            {
                GuiUt.setCenterLocation(QueryFrame.frame, dlg);
                dlg.show();
                dlg = null;
            }
        }
        catch( ClassNotFoundException cnfe )
        {
            cnfe.printStackTrace();
            System.out.println(cnfe.getMessage());
        }
    }

    @Override
    public void localeChanged(LocaleChangeEvent e)
    {
        DBAResourceBundle res = QueryFrame.res;

        loginMenu.setText(res.getString("Login"));
        connectItem.setText(res.getString("Connect_Database"));
        disconnectItem.setText(res.getString("Disconnect_Database"));

        fileMenu.setText(res.getString("File"));
        exitItem.setText(res.getString("Exit"));
        saveItem.setText(res.getString("Save_Command"));
        loadItem.setText(res.getString("Load_Command"));

        runMenu.setText(res.getString("Run"));
        executeItem.setText(res.getString("Execute_Command"));
        executeBatchItem.setText(res.getString("Execute_Batch"));

        optionMenu.setText(res.getString("Option"));
        preferItem.setText(res.getString("Preferences"));

        helpMenu.setText(res.getString("Help"));
        helpMenuItem.setText(res.getString("Help"));
        websiteMenuItem.setText(res.getString("Website"));
        aboutMenuItem.setText(res.getString("About"));
    }

    /**
     * Attaches context help to the Help item. Pass first as true only on the first call; later
     * calls swap the listener. With no help broker the item is disabled.
     */
    public void setHelpButton(boolean first)
    {
        if(QueryFrame.frame.mainHB != null)
        {
            helpMenuItem.setEnabled(true);
            if(first)
            {
                cshListener_menuitem = new CSH.DisplayHelpFromSource(QueryFrame.frame.mainHB);
                cshListener_popup_menuitem = cshListener_menuitem;
                helpMenuItem.addActionListener(cshListener_menuitem);
            }
            else
            {
                // The previous listener is removed before a new one is added, so one click never
                // opens help twice.
                helpMenuItem.removeActionListener(cshListener_menuitem);
                cshListener_menuitem = new CSH.DisplayHelpFromSource(QueryFrame.frame.mainHB);
                cshListener_popup_menuitem = new CSH.DisplayHelpFromSource(QueryFrame.frame.mainHB);
                helpMenuItem.addActionListener(cshListener_menuitem);
            }
        }
        else
        {
            helpMenuItem.setEnabled(false);
        }
    }
}
