package queryAnalyzer;

import java.io.File;

/**
 * A pane of the result tabs: it sets the table tool bar and answers its buttons.
 */
public interface AsQueryPaneInterface
{
  public void ButtonStatus(boolean[] enable);
  public void ButtonAction(Integer act);
  /**
   * ResultTableTest expects a tab-separated header and rows, each line ending in a tab.
   */
  public void SaveTableAction(File file);
}
