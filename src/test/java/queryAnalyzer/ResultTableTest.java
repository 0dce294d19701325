/*
 * Logs into a fresh database once, fills a five-row table and checks how query results are shown:
 * paging through them two rows at a time with the toolbar buttons, saving the current page to a
 * tab-separated text file, and closing result tabs through the tab popup. All tests share the one
 * frame and its tabs, so each test runs its own query before it reads a tab.
 */
package queryAnalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Gui;
import zenvedex.ShowInformationDlg;

public class ResultTableTest {
  private static QueryFrame frame;

  @BeforeClass
  public static void login() throws Exception {
    Gui.writeConfig("PAGEDB", "");
    frame = Gui.startAndLogin("PAGEDB", "pw");
    // The paging assertions below expect two rows per page after this setting, so the five rows
    // fall into the pages 12, 34 and 5.
    frame.px.updateVariables(0, "2");
    frame.sqlTextArea.setText("create table p (id int, name varchar(8));"
        + "insert into p values (1, 'a'), (2, 'b'), (3, 'c'), (4, 'd'), (5, 'e')");
    frame.ExecuteCommand();
  }

  private static AsTableModel pageOf(String select) {
    frame.sqlTextArea.setText(select);
    frame.ExecuteCommand();
    // Tab 0 is the fixed SQL Result tab, so the query's own result is expected in tab 1, titled
    // with the schema-qualified table name.
    assertEquals("PUBLIC.P", frame.tabbedPane.getTitleAt(1));
    frame.tabbedPane.setSelectedIndex(1);
    return frame.getSelectedQueryPanel().tableModel;
  }

  private static String ids(AsTableModel model) {
    StringBuilder sb = new StringBuilder();
    // Joins column 0 of each row on the current page, so rows 3 and 4 give "34".
    for (int i = 0; i < model.getRowCount(); i++)
      sb.append(model.getValueAt(i, 0));
    return sb.toString();
  }

  @Test
  public void pagesThroughTheResult() {
    AsTableModel model = pageOf("select * from p order by id");
    TableToolBar bar = frame.tableToolBar;
    assertEquals("12", ids(model));
    assertFalse(bar.firstPageDbaButton.isEnabled());
    assertTrue(bar.pageDownDbaButton.isEnabled() && bar.lastPageDbaButton.isEnabled());
    bar.pageDownDbaButton.doClick();
    assertEquals("34", ids(model));
    assertTrue(Gui.text(frame.getContentPane()).contains("Row# :(3 - 4)"));
    // With five rows at two per page, the last page holds only row 5, and page-down is expected to
    // be disabled there.
    bar.lastPageDbaButton.doClick();
    assertEquals("5", ids(model));
    assertFalse(bar.pageDownDbaButton.isEnabled());
    bar.pageUpDbaButton.doClick();
    assertEquals("34", ids(model));
    bar.firstPageDbaButton.doClick();
    assertEquals("12", ids(model));
    assertEquals("NAME", model.getColumnName(1));
  }

  @Test
  public void savesThePageToATextFile() throws Exception {
    pageOf("select * from p where id > 3");
    File file = new File("page.txt");
    file.delete();
    Thread t = Gui.chooseFile(new Runnable() {
      public void run() {
        frame.tableToolBar.saveTableDbaButton.doClick();
      }
    }, new File("page"));
    ShowInformationDlg info = Gui.waitFor(ShowInformationDlg.class, null);
    assertTrue(Gui.text(info).contains("Save table successful"));
    Gui.close(info);
    Gui.join(t);
    String nl = System.getProperty("line.separator");
    // Only rows 4 and 5 pass the where clause. Every line, the header included, ends with a tab
    // after its last column and then a line separator, and one extra separator follows the last
    // row.
    assertEquals("ID\tNAME\t" + nl + "4\td\t" + nl + "5\te\t" + nl + nl,
        new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void tabPopupRemovesOneTabOrAll() {
    frame.sqlTextArea.setText("select * from p; select id from p; select name from p");
    frame.ExecuteCommand();
    // Three statements give three result tabs beside the SQL Result tab, so four tabs in all.
    assertEquals(4, frame.tabbedPane.getTabCount());
    frame.tabbedPane.setSelectedIndex(2);
    TabbedPanePopupMenu popup = new TabbedPanePopupMenu(new Point(5, 5), 4, frame.tabbedPane.getSelectedComponent());
    popup.removeMenuItem_actionPerformed(null);
    assertEquals(3, frame.tabbedPane.getTabCount());
    popup.setVisible(false);
    popup = new TabbedPanePopupMenu(new Point(5, 5), 3, frame.tabbedPane.getComponentAt(0));
    // Removing all, from the popup of tab 0, is expected to leave only the SQL Result tab.
    popup.removeAllMenuItem_actionPerformed(null);
    assertEquals(1, frame.tabbedPane.getTabCount());
    assertEquals("SQL Result", frame.tabbedPane.getTitleAt(0));
    popup.setVisible(false);
  }
}
