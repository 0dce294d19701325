/*
 * A context menu for the query frame's tabbed pane with "Remove" and "Remove all" entries. The
 * constructor enables each entry from the tab count and the clicked component, then at once shows
 * the menu at point p on QueryFrame.frame.tabbedPane. Remove calls clearATab and Remove all calls
 * clearResultPane on that shared frame.
 */
package queryAnalyzer;

import zenvedex.comp.DbaMenuItem;
import zenvedex.comp.ReflectionAction;
import zenvedex.locale.LocaleChangeEvent;
import zenvedex.locale.LocaleChangeListener;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAResourceBundle;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class TabbedPanePopupMenu extends JPopupMenu implements
		LocaleChangeListener {
	private DBAResourceBundle res = new DBAResourceBundle("resource.jsqltool",
			LocaleManager.getLocale());

	private DbaMenuItem removeMenuItem = new DbaMenuItem();
	private JMenuItem removeAllMenuItem = new DbaMenuItem();
	private Point p = null;
	private int count = 1;
	private Component comp = null;

	public TabbedPanePopupMenu(Point p, int count, Component comp) {
		this.p = p;
		this.count = count;
		this.comp = comp;

		removeMenuItem.setText(res.getString("Remove"));
		removeAllMenuItem.setText(res.getString("Remove_all"));

		this.add(removeMenuItem);
		this.addSeparator();
		this.add(removeAllMenuItem);

		// For example, with count 1 both entries are disabled. With count 3 on a component that is
		// not an AsQueryPane, only "Remove all" is enabled.
		this.removeMenuItem.setEnabled(count > 1
				&& comp instanceof AsQueryPane);// only enabled when selecting a query pane
		this.removeAllMenuItem.setEnabled(count > 1 ? true : false);

		this.pack();
		this.show(QueryFrame.frame.tabbedPane, p.x, p.y);

		removeMenuItem.addActionListener(new ReflectionAction(this,
				"removeMenuItem_actionPerformed"));
		removeAllMenuItem.addActionListener(new ReflectionAction(this,
				"removeAllMenuItem_actionPerformed"));
	}

	public void removeMenuItem_actionPerformed(ActionEvent e) {
		QueryFrame.frame.clearATab();
		}

	public void removeAllMenuItem_actionPerformed(ActionEvent e) {
		QueryFrame.frame.clearResultPane();
		}

	/**
	 * Relabels the entries from the bundle held in res.
	 */
	public void localeChanged(LocaleChangeEvent e) {
		removeMenuItem.setText(res.getString("Remove"));
		removeAllMenuItem.setText(res.getString("Remove_all"));
	}
}
