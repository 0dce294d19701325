package queryAnalyzer;

import zenvedex.comp.ReflectionAction;
import zenvedex.comp.ToolBarButton;
import zenvedex.locale.LocaleChangeEvent;
import zenvedex.locale.LocaleChangeListener;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAResourceBundle;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JToolBar;

/**
 * This class provides the tool bar displayed by the Query tool.
 */
public class QueryToolBar extends JToolBar implements LocaleChangeListener
{
    private DBAResourceBundle res = new DBAResourceBundle("resource.jsqltool",LocaleManager.getLocale());

    public ToolBarButton  runCommandButton = new ToolBarButton ("/images/execute.gif",res.getString("Run_SQL_F5"));
    public ToolBarButton  saveCommandButton = new ToolBarButton ("/images/save.gif",res.getString("Save_Command"));
    public ToolBarButton  loadCommandButton = new ToolBarButton ("/images/load.gif",res.getString("Load_Command"));
    public ToolBarButton  clearCommandButton = new ToolBarButton ("/images/delete.gif",res.getString("Clear_command_F4"));

    public QueryToolBar()
    {
        setLayout(new GridLayout(1, 5, 2, 2));
        setFloatable(false);

        runCommandButton.addActionListener(new ReflectionAction(this,"runCommandButton_actionPerformed"));
        saveCommandButton.addActionListener(new ReflectionAction(this,"saveCommandButton_actionPerformed"));
        loadCommandButton.addActionListener(new ReflectionAction(this,"loadCommandButton_actionPerformed"));
        clearCommandButton.addActionListener(new ReflectionAction(this,"clearCommandButton_actionPerformed"));

        clearCommandButton.setEnabled(false);

        add(runCommandButton);
        add(saveCommandButton);
        add(loadCommandButton);
        add(clearCommandButton);
    }

    /**
     * This function is invoked when the button runCommandButton is clicked.
     * Function description:
     * <ul>
     *  <li> This function calls the function QueryFrame.frame.ExecuteCommand to execute
     *       the command.
     * </ul>
     *
     * @param e The action event.
     */
    public void runCommandButton_actionPerformed(ActionEvent e)
    {
        QueryFrame.frame.ExecuteCommand();
        runCommandButton.setFocusPainted(false);
    }

    /**
     * This function is invoked when the button saveCommandButton is clicked.
     * Function description:
     * <ul>
     *  <li>This function calls new SaveCommandDlg(QueryFrame.frame, true);.
     * </ul>
     *
     * @param e The action event.
     */
    public void saveCommandButton_actionPerformed(ActionEvent e)
    {
        new SaveCommandDlg(QueryFrame.frame, true);
        saveCommandButton.setFocusPainted(false);
    }

    /**
     * This function is invoked when the button loadCommandButton is clicked.
     * Function description:
     * <ul>
     *  <li>It calls the function QueryFrame.frame.menubar.loadCommand_actionPerformed(e)
     *      to perform the actual actions.
     * </ul>
     *
     * @param e The action event.
     */
    public void loadCommandButton_actionPerformed(ActionEvent e)
    {
        QueryFrame.frame.menubar.loadCommand_actionPerformed(e);
        loadCommandButton.setFocusPainted(false);
    }

    /**
     * This function is invoked when the button clearCommandButton is clicked.
     * Function description:
     * <ul>
     *  <li> This function calls the function QueryFrame.frame.clearQueryPane() to clear the
     *       query pane.
     * </ul>
     *
     * @param e The action event.
     */
    public void clearCommandButton_actionPerformed(ActionEvent e)
    {
        clearCommandButton.setEnabled(false);
        QueryFrame.frame.clearQueryPane();
        QueryFrame.frame.askFocus();
        clearCommandButton.setFocusPainted(false);
    }

    @Override
    public void localeChanged(LocaleChangeEvent e)
    {
        DBAResourceBundle res = QueryFrame.res;
        runCommandButton.setToolTipText(res.getString("Run_SQL_F5"));
        saveCommandButton.setToolTipText(res.getString("Save_Command"));
        loadCommandButton.setToolTipText(res.getString("Load_Command"));
        clearCommandButton.setToolTipText(res.getString("Clear_command_F4"));
    }
}
