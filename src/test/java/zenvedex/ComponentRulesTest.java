/*
 * Checks the rules of shared widgets on their own, without a login: numeric fields format values
 * and refuse bad input, a short-string cell editor returns what it was given, the locked file
 * chooser disables its directory box, and the wizard pane splits its text. It also checks that the
 * language menu lists only enabled languages and that two alarm classes wake a sleeper once and
 * not after a cancel. Only the language test changes static state, and it restores it.
 */
package zenvedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import javax.swing.JComboBox;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import org.junit.Test;

import testutil.Gui;
import zenvedex.alarm.Alarm;
import zenvedex.alarm.Alarm2;
import zenvedex.alarm.Sleeper;
import zenvedex.comp.DbaTable;
import zenvedex.comp.LocaleRadioMenuItem;
import zenvedex.comp.LockedJFileChooser;
import zenvedex.comp.WizardTextPane;
import zenvedex.locale.LocaleDisplayObject;
import zenvedex.locale.LocaleManager;
import zenvedex.textField.FloatField;
import zenvedex.textField.SmallintField;

/** The rules of the shared components: fields, editors, choosers, menus and alarms. */
public class ComponentRulesTest {
  /**
   * Counts wakeUp calls; the method is synchronized because the alarms call it from their own
   * threads.
   */
  static class Counter implements Sleeper {
    int wakes;

    public synchronized void wakeUp() {
      wakes++;
    }
  }

  @Test
  public void fieldsAndEditorsKeepTheirRules() {
    FloatField f = new FloatField();
    f.setValue(1234.5f);
    assertEquals("1234.5", f.getText());
    SmallintField positive = new SmallintField(true);
    // A field built with true rejects a negative number, leaving its text empty.
    positive.setText("-5");
    assertEquals("", positive.getText());

    DbaTable table = new DbaTable(new DefaultTableModel(1, 1));
    table.setUpShortEditorStr(0);
    TableCellEditor editor = table.getColumnModel().getColumn(0).getCellEditor();
    // Opening the editor on "12" and reading its value back checks the round trip without any
    // typing.
    editor.getTableCellEditorComponent(table, "12", false, 0, 0);
    assertEquals("12", editor.getCellEditorValue());

    assertFalse("the locked chooser's directory box", Gui.find(new LockedJFileChooser(), JComboBox.class).isEnabled());

    WizardTextPane pane = new WizardTextPane(12, 10, "title\nbody");
    pane.setText("only a title");
    // A string without a newline is expected to give two text parts, the whole string and an empty
    // body, each ended by a newline from Gui.text.
    assertEquals("only a title\n\n", Gui.text(pane));
  }

  @Test
  public void languageMenuHoldsEachEnabledLanguageOnce() {
    LocaleManager.getLocale(); // the tool's languages are set up first, as at start
    boolean[] all = LocaleManager.language_enable;
    // Four flags with three of them true, so the menu must hold one non-null item for each true
    // flag.
    LocaleManager.language_enable = new boolean[] {true, false, true, true};
    try {
      LocaleRadioMenuItem[] items = LocaleDisplayObject.getLocaleRadioMenuItems();
      assertEquals(3, items.length);
      for (LocaleRadioMenuItem item : items)
        assertNotNull(item);
    } finally {
      // Restores the shared array so later tests see the original language set.
      LocaleManager.language_enable = all;
    }
  }

  @Test
  public void anAlarmGoesOffOnceAndNotWhenCancelled() throws Exception {
    Counter once = new Counter();
    new Alarm().setAlarmMilli(once, 100);
    Counter clock = new Counter();
    Alarm2 alarm2 = new Alarm2();
    alarm2.setAlarmMilli(clock, 100);
    // 500 ms is well past both 100 ms alarms, so each has gone off by now.
    Thread.sleep(500);
    alarm2.setAlarmMilli(clock, 100);
    // The second alarm is set again and cancelled at once; after another 500 ms its count must
    // still be 1.
    alarm2.cancelAlarm(clock);
    Thread.sleep(500);
    assertEquals(1, once.wakes);
    assertEquals("the cancelled alarm", 1, clock.wakes);
  }
}
