/*
 * Modal preferences dialog with two tabs: a General tab for the language, the history command
 * limit and the show-result checkbox, and a Table tab for the record limit. When the dialog is
 * built, it reads the current values from the preferences object held by QueryFrame.frame. OK
 * checks both numeric fields and writes all three settings back through updateVariables. It then
 * applies any language change to the locale manager and the main frame, saves, and closes. Cancel
 * closes without writing anything. The button handlers are found by method name through
 * ReflectionAction, so they must stay public and keep their names.
 */
package preferences;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import zenvedex.GuiUt;
import zenvedex.comp.DbaButton;
import zenvedex.comp.LocaleComboBox;
import zenvedex.comp.ReflectionAction;
import zenvedex.locale.LocaleChangeEvent;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAImageResource;
import zenvedex.resource.DBAResourceBundle;
import zenvedex.textField.IntegerRangeField;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import queryAnalyzer.HelpButton;
import queryAnalyzer.QueryFrame;

public class PreferencesDlg extends JDialog
{
  private DBAResourceBundle res = 
      new DBAResourceBundle("resource.jsqltool", LocaleManager.getLocale());
  private JTabbedPane tabbedpane1 = new JTabbedPane();
  private IntegerRangeField Num_hisCommand = new IntegerRangeField(50, 1);
  private IntegerRangeField Num_Record = new IntegerRangeField(5000, 1);
  private JCheckBox Show_Result = new JCheckBox(res.getString("Show_query_result_table"));
  /**
   * The handler is bound by its method name as a string, so renaming OK_Button_actionPerformed
   * breaks this button without any compile error.
   */
  private DbaButton OK_Button = new DbaButton(
      new Dimension(130, 20),
      res.getString("OK"),
      'O',
      DBAImageResource.getResource(getClass(), "/zenvedex/dbautimages/ok.gif"),
      new ReflectionAction(this, "OK_Button_actionPerformed"));

  
  private LocaleComboBox languageComboBox = new LocaleComboBox();
  
  private HelpButton helpButton = new HelpButton(new Dimension(130, 20));
    
  /**
   * Builds a modal dialog with the localized title. Any exception thrown while building the layout
   * is only printed, which can leave a partly filled dialog.
   */
  public PreferencesDlg(Frame frame)
  {
    super(frame);
    setModal(true);
    try
    {
      setTitle(res.getString("Setup_preferences"));
      jbInit();
      pack();
      setResizable(false);
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
     
  public PreferencesDlg(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
      setTitle(title);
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
   * Builds the panels, loads the current settings into the controls and wires the help button.
   * QueryFrame.frame must already exist, because its preferences object and help support are used
   * here.
   */
  private void jbInit() throws Exception
  {
    // Sets the localized title, so it replaces any title passed to the three-argument constructor.
    setTitle(res.getString("Setup_preferences"));
    DbaButton Cancel_Button = new DbaButton(
    		new Dimension(130, 20),
    		res.getString("Cancel"),
    		'C',
    		DBAImageResource.getResource(getClass(), "/zenvedex/dbautimages/cancel.gif"),
    		new ReflectionAction(this, "Cancel_Button_actionPerformed"));
    
    JPanel jPanel7 = new JPanel();
    JLabel jLabel1 = new JLabel();
    // This two by two grid gets three components: the history label, the history field and the
    // checkbox. The fourth cell stays empty.
    JPanel jPanel10 = new JPanel(new GridLayout(2,2,5,5));
    JLabel jLabel2 = new JLabel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel11 = new JPanel();
    JPanel jPanel6 = new JPanel();
    JPanel jPanel12 = new JPanel();
    
    
    JPanel languagePanel = new JPanel(new GridLayout(1,1,5,5));
    JLabel languageLabel = new JLabel(res.getString("Language_choice"));
        
    languagePanel.add(languageLabel);
    languagePanel.add(languageComboBox);
       
    // JPanel7
    jPanel7.setLayout(new VerticalFlowLayout());
    jLabel1.setText(res.getString("Max_history_command"));
    jLabel1.setForeground(Color.black);
   
    // JPanel3
    jPanel3.setLayout(new VerticalFlowLayout());
    // JPanel11
    jPanel11.setLayout(new GridLayout(1,2,5,5));
    jPanel11.setBorder(BorderFactory.createCompoundBorder(
			  BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),
			  BorderFactory.createEmptyBorder(5,5,5,5)));
    jLabel2.setText(res.getString("Max_number_of_Records"));
    jLabel2.setForeground(Color.black);
    
    // The controls are filled from the shared preferences each time the dialog is built, so
    // reopening the dialog shows the saved values rather than edits that were cancelled.
    Num_Record.setValue(QueryFrame.frame.px.getNumRecord());
    Num_hisCommand.setValue(QueryFrame.frame.px.getNumHistoryCmd());
    
    if(QueryFrame.frame.px.getDisplayTableModel())
      Show_Result.setSelected(true);
    else
      Show_Result.setSelected(false);
    
    languagePanel.setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),
                  BorderFactory.createEmptyBorder(5,5,5,5)));
          
    // JPanel10
    jPanel10.setBorder(BorderFactory.createCompoundBorder(
			  BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),
			  BorderFactory.createEmptyBorder(5,5,5,5)));       
   
    tabbedpane1.add(jPanel7,res.getString("General"));
    tabbedpane1.add(jPanel3,res.getString("Table"));
    jPanel7.add(languagePanel);
    jPanel7.add(jPanel10);
    jPanel10.add(jLabel1, null);
    jPanel10.add(Num_hisCommand,null);
    jPanel10.add(Show_Result);
    jPanel3.add(jPanel11,null);
    jPanel11.add(jLabel2,null);
    jPanel11.add(Num_Record,null);
    jPanel12.add(OK_Button);
    jPanel12.add(Cancel_Button);
    jPanel12.add(helpButton);
    
    jPanel6.setLayout(new XYLayout());
    // Absolute layout: the tabs fill a 550 by 160 area at the top, and the button row starts at y
    // 162, just below them.
    jPanel6.add(tabbedpane1,new XYConstraints(0,0,550,160));
    jPanel6.add(jPanel12,new XYConstraints(0,162,450,30));
    getContentPane().add(jPanel6);
    
    /* Set HelpButton's action */
    QueryFrame.frame.enableDialogHelp(
        this.getRootPane(),
        helpButton,
        "PreferencesDlg",
        null);    
  }

  /**
   * Closes without calling updateVariables or save, so any edits made in the controls are dropped.
   */
  public void Cancel_Button_actionPerformed(ActionEvent e)
  {
    setVisible(false);
    dispose();
  }
  public void OK_Button_actionPerformed(ActionEvent e)
  {
    // A null from the range field means the input is invalid. The error is shown and the method
    // returns with nothing written and the dialog still open, so the user can correct the value.
    Integer num_record = Num_Record.getValue();
    if(num_record == null)
    {
      GuiUt.showErrorDlg(
          QueryFrame.frame, 
          res.getString("Invalid_number_of_record"), null);
      return;
    }
    
    // Checked only after the record count passes, so at most one error dialog appears per click.
    Integer num_hiscommand = Num_hisCommand.getValue();
    if(num_hiscommand == null)
    {
      GuiUt.showErrorDlg(
          QueryFrame.frame, 
          res.getString("Invalid_number_of_history_command"), null);
      return;
    }

    // Values are stored as strings, and the checkbox as true or false from Boolean.toString. They
    // are written to disk only by the save call below.
    QueryFrame.frame.px.updateVariables(PreferencesXml.NUM_RECORD,num_record.toString());
    QueryFrame.frame.px.updateVariables(PreferencesXml.NUM_HISTORY_CMD,num_hiscommand.toString());
    QueryFrame.frame.px.updateVariables(PreferencesXml.DISPLAY_TABLE_MODEL,
                                        Boolean.toString(Show_Result.isSelected()));
    
    short new_language = languageComboBox.getSelectedLanguageChoice();
    // The locale work runs only when the chosen language differs from the current one. The wait
    // cursor stays on while the main frame relabels itself.
    if (new_language != LocaleManager.getLanguageChoice())
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        LocaleChangeEvent lce = null;
        // Maps each language choice to a fixed Locale. For example, CHINESE maps to Locale.TAIWAN
        // and CHINA maps to Locale.CHINA.
        switch(new_language)
        {
            case LocaleManager.ENGLISH :
                lce = new LocaleChangeEvent(this, Locale.US);
                break;
            case LocaleManager.CHINESE :
                lce = new LocaleChangeEvent(this, Locale.TAIWAN);
                break;
            case LocaleManager.JAPANESE :
                lce = new LocaleChangeEvent(this, Locale.JAPAN);
                break;
            case LocaleManager.CHINA :                    
                lce = new LocaleChangeEvent(this, Locale.CHINA);
                break;
            default :
        }
        // The locale manager is notified before the main frame, and only after both is the new
        // choice handed to PreferencesXml.
        LocaleManager.getLocaleManager().localeChanged(lce);
        QueryFrame.frame.localeChanged(lce);
        PreferencesXml.setLanguageChoice(new_language);
        setCursor(Cursor.getDefaultCursor());
    }
    
    // Saves once, after every update above, so a validation failure earlier leaves the stored
    // preferences untouched.
    QueryFrame.frame.px.save();

    setVisible(false);
    dispose();
    
  }
  
}
