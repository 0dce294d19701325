/*
 * Wraps a text area in a scroll pane; any button action pushes this pane's stored enable flags to
 * the shared frame's toolbar and clears its row field.
 */
package queryAnalyzer;

import java.io.File;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AsSQLResultPane extends JScrollPane implements AsQueryPaneInterface
{
  public JTextArea  area          = null;
  public boolean[]  enable        = new boolean[5];

  /**
   * Captured when the pane is built, whereas ButtonAction reads QueryFrame.frame afresh.
   */
  private QueryFrame queryFrame = QueryFrame.frame;

  public AsSQLResultPane(JTextArea area,boolean[] enable)
  {
    this.area   = area;
    this.enable = enable;
    this.getViewport().add(area);
  }

  public void ButtonStatus(boolean[] enable)
  {
    queryFrame.setToolbarStatus(enable);
  }
  public void ButtonAction(Integer act)
  {
    // The act value is ignored.
    ButtonStatus(enable);
    QueryFrame.frame.setRowField("",0,0,-1);
  }
  public void SaveTableAction(File file) {
  }
}
