package zenvedex.comp;

import zenvedex.locale.LocaleChangeEvent;
import zenvedex.locale.LocaleChangeListener;
import zenvedex.locale.LocaleManager;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * This Tree is ready for locale changes
 */
public class DbaTree extends JTree implements LocaleChangeListener
{
	private DefaultTreeModel model=null;
	
	public DbaTree(DefaultTreeModel model)
	{
		super(model);
		this.model=model;
	}
	
	/**
	 * finalize - clean up
	 */
	public void finalize() throws Throwable
	{
		LocaleManager.getLocaleManager().removeLocaleChangeListener(this);
		super.finalize();
	}	
	
	/**
	 * Reloads the model and keeps the selection.
	 */
	public void localeChanged(LocaleChangeEvent e)
	{
		TreePath path=getSelectionPath();
		model.reload();
		setSelectionPath(path);
	}
}
