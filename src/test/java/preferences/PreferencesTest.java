/*
 * Drives the Preferences dialog of a logged-in main window. An empty record count is rejected with
 * an error dialog. Then new counts, an unticked check box and language index 2 are accepted. The
 * test checks the relabelled menu and tab, the language kept in jsql.xml and the attributes
 * written to jsqlpreferences.xml. Last, a three-statement run must give one result tab and two
 * history entries.
 */
package preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.Test;

import queryAnalyzer.QueryFrame;
import testutil.Gui;
import zenvedex.ShowErrorDlg;
import zenvedex.comp.LocaleComboBox;
import zenvedex.textField.IntegerRangeField;

public class PreferencesTest {
  @Test
  public void savesAndUsesThePreferencesAndSwitchesLanguage() throws Exception {
    Gui.writeConfig("PREFDB", "");
    final QueryFrame frame = Gui.startAndLogin("PREFDB", "pw");
    // The menu click runs on its own thread because the modal dialog blocks it until OK closes it;
    // joined after OK.
    Thread t = Gui.start(new Runnable() {
      public void run() {
        frame.menubar.preferItem.doClick();
      }
    });
    final PreferencesDlg dlg = Gui.waitFor(PreferencesDlg.class, "Setup Preferences");
    List<IntegerRangeField> numbers = Gui.all(dlg.getContentPane(), IntegerRangeField.class);
    // Relies on the layout order of the number fields: history first, record count second.
    IntegerRangeField history = numbers.get(0);
    IntegerRangeField records = numbers.get(1);
    records.Value_Field.setText("");
    String text = Gui.dialogText(new Runnable() {
      public void run() {
        dlg.OK_Button_actionPerformed(null);
      }
    }, ShowErrorDlg.class);
    assertTrue(text, text.contains("Invalid number of record"));

    records.setValue(3);
    history.setValue(2);
    // The dialog's only check box is taken as the table-display setting, matching
    // display_table_model="false" below.
    Gui.find(dlg.getContentPane(), JCheckBox.class).setSelected(false);
    LocaleComboBox language = Gui.find(dlg.getContentPane(), LocaleComboBox.class);
    language.setSelectedIndex(2);
    assertEquals(2, language.getSelectedLanguageChoice());
    dlg.OK_Button_actionPerformed(null);
    Gui.join(t);

    // 15. relabelled at once, kept for the next start in the core preferences
    assertTrue(frame.menubar.loginMenu.getText().startsWith("\u30ed\u30b0\u30a4\u30f3"));
    // Tab title expected for language index 2.
    assertEquals("SQL\u7d50\u679c", frame.tabbedPane.getTitleAt(0));
    assertTrue(new String(Files.readAllBytes(new File("jsql.xml").toPath())).contains("language_choice=\"2\""));

    // 14. saved, and used by the next execution
    String saved = new String(Files.readAllBytes(new File("jsqlpreferences.xml").toPath()));
    assertTrue(saved, saved.contains("num_record=\"3\"") && saved.contains("num_history_cmd=\"2\"")
        && saved.contains("display_table_model=\"false\""));
    frame.sqlTextArea.setText("create table x (i int); insert into x values (1); select * from x");
    frame.ExecuteCommand();
    // With the history size at 2, three statements leave only the two newest entries.
    assertEquals(1, frame.tabbedPane.getTabCount());
    assertEquals(2, frame.historyComboBox.getItemCount());
  }
}
