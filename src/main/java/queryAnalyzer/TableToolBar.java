/*
 * A vertical, fixed toolbar with first, previous, next, last and save buttons, all disabled when
 * built. The buttons are public fields so other classes can switch them on. Each paging handler
 * passes one of the selected AsQueryPane's own page constants to its ButtonAction, so the button
 * always acts on whichever pane is selected at click time. The save handler picks a target file,
 * confirms and deletes an existing one, and then hands the file to the pane's SaveTableAction.
 * localeChanged rebuilds the bundle and resets every tooltip.
 */
package queryAnalyzer;

import zenvedex.DbaFileFilter;
import zenvedex.GuiUt;
import zenvedex.comp.DbaButton;
import zenvedex.comp.DbaFileChooser;
import zenvedex.comp.ReflectionAction;
import zenvedex.locale.LocaleChangeEvent;
import zenvedex.locale.LocaleChangeListener;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAImageResource;
import zenvedex.resource.DBAResourceBundle;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

public class TableToolBar extends JToolBar implements LocaleChangeListener {
	private DBAResourceBundle res = new DBAResourceBundle("resource.jsqltool",
			LocaleManager.getLocale());

	// components declare
	public DbaButton pageUpDbaButton = new DbaButton(new Dimension(20, 20));
	/**
	 * Public so that other classes can change the enabled state. This class only disables the
	 * buttons.
	 */
	public DbaButton pageDownDbaButton = new DbaButton(new Dimension(20, 20));
	public DbaButton firstPageDbaButton = new DbaButton(new Dimension(20, 20));
	public DbaButton lastPageDbaButton = new DbaButton(new Dimension(20, 20));
	public DbaButton saveTableDbaButton = new DbaButton(new Dimension(20, 20));

	// -----------------------------------------------------------------------------
	public TableToolBar() {
		super();

		this.setOrientation(JToolBar.VERTICAL);
		this.setFloatable(false);

		pageUpDbaButton
				.setIcon(DBAImageResource.getResource(getClass(),
						"/images/previous.gif"));
		pageUpDbaButton.addActionListener(new ReflectionAction(this,
				"pageUp_actionPerformed"));
		pageUpDbaButton.setToolTipText(res.getString("Page_Up"));

		pageDownDbaButton.setToolTipText(res.getString("Page_Down"));
		pageDownDbaButton
				.setIcon(DBAImageResource.getResource(getClass(),
						"/images/next.gif"));
		pageDownDbaButton.addActionListener(new ReflectionAction(this,
				"pageDown_actionPerformed"));

		firstPageDbaButton.setToolTipText(res.getString("First_Page"));
		firstPageDbaButton
				.setIcon(DBAImageResource.getResource(getClass(),
						"/images/first.gif"));
		firstPageDbaButton.addActionListener(new ReflectionAction(this,
				"firstPage_actionPerformed"));

		lastPageDbaButton.setToolTipText(res.getString("Last_Page"));
		lastPageDbaButton.setIcon(DBAImageResource.getResource(getClass(),
				"/images/last.gif"));
		lastPageDbaButton.addActionListener(new ReflectionAction(this,
				"lastPage_actionPerformed"));

		saveTableDbaButton.setToolTipText(res.getString("Save_Table"));
		saveTableDbaButton.setIcon(DBAImageResource.getResource(getClass(),
				"/images/save.gif"));
		saveTableDbaButton.addActionListener(new ReflectionAction(this,
				"saveTable_actionPerformed"));

		// Every button starts disabled. Enabling them is left to the code that owns the query
		// results.
		pageDownDbaButton.setEnabled(false);
		pageUpDbaButton.setEnabled(false);
		lastPageDbaButton.setEnabled(false);
		firstPageDbaButton.setEnabled(false);
		saveTableDbaButton.setEnabled(false);

		// The add order sets the top-to-bottom order: first, previous, next, last, then save.
		this.add(firstPageDbaButton, null);
		this.add(pageUpDbaButton, null);
		this.add(pageDownDbaButton, null);
		this.add(lastPageDbaButton, null);
		this.add(saveTableDbaButton, null);
	}

	// -----------------------------------------------------------------------------
	public void pageUp_actionPerformed(ActionEvent e) {
		// The page constant is read from the same pane instance that receives the call, so each
		// pane interprets its own paging codes.
		AsQueryPane myPane = QueryFrame.frame.getSelectedQueryPanel();
		myPane.ButtonAction(myPane.pageUP);
	}

	// -----------------------------------------------------------------------------
	public void pageDown_actionPerformed(ActionEvent e) {
		AsQueryPane myPane = QueryFrame.frame.getSelectedQueryPanel();
		myPane.ButtonAction(myPane.pageDOWN);
	}

	// -----------------------------------------------------------------------------
	public void firstPage_actionPerformed(ActionEvent e) {
		AsQueryPane myPane = QueryFrame.frame.getSelectedQueryPanel();
		myPane.ButtonAction(myPane.pageFIRST);
	}

	// -----------------------------------------------------------------------------
	public void lastPage_actionPerformed(ActionEvent e) {
		AsQueryPane myPane = QueryFrame.frame.getSelectedQueryPanel();
		myPane.ButtonAction(myPane.pageLAST);
	}

	// -----------------------------------------------------------------------------
	public void saveTable_actionPerformed(ActionEvent e) {
		// The chooser opens in the path returned by px.getBlobFilePath() and offers a "txt"
		// filter.
		DbaFileChooser outputFileChooser = new DbaFileChooser(
				QueryFrame.frame.px.getBlobFilePath());
		outputFileChooser.setFileFilter(new DbaFileFilter("txt"));

		int saveResponse = outputFileChooser.showDialog(QueryFrame.frame,
				res.getString("save_as"));

		if (saveResponse == JFileChooser.APPROVE_OPTION) {
			File file = outputFileChooser.getSelectedFile();
			String filterName = outputFileChooser.getFileFilter()
					.getDescription();

			// Here the test is a case-sensitive suffix check, unlike the command dialog's dot
			// check: "data.csv" becomes "data.csv.txt", "data.txt" is kept, and "DATA.TXT" becomes
			// "DATA.TXT.txt".
			if (filterName != null && filterName.equalsIgnoreCase("*.txt")
					&& !file.getPath().endsWith(".txt")) {
				String s = file.getPath() + ".txt";
				file = new File(s);
			}

			if (file.exists()) {
				// A read-only existing file is reported and the save is abandoned before any
				// prompt.
				if (!file.canWrite()) {
					String s1 = res.getString("file_cannot_be_written");
					String s2 = GuiUt.mapStringForProperty(s1, file.toString());
					GuiUt.showWarningDlg(QueryFrame.frame, res
							.getString("Warning"), s2);
					return;
				} else {
					String s1 = res.getString("file_cannot_is_existed");
					String s2 = GuiUt.mapStringForProperty(s1, file.toString());

					int answer = GuiUt.showOptionDlg(QueryFrame.frame, res
							.getString("Warning"), s2);
					if (answer != JOptionPane.OK_OPTION)
						return;

					// The old file is deleted as soon as the overwrite is confirmed, before
					// SaveTableAction writes, and no backup copy is kept.
					file.delete();
				}
			}

			// The file is written by the pane itself; this toolbar only chooses and prepares the
			// path.
			AsQueryPane myPane = QueryFrame.frame.getSelectedQueryPanel();
			myPane.SaveTableAction(file);
		}
	}

	public void localeChanged(LocaleChangeEvent e) {
		// A null event falls back to the current global locale, so a caller can refresh the
		// tooltips by passing null.
		if (e == null)
			res = new DBAResourceBundle("resource.jsqltool", LocaleManager
					.getLocale());
		else
			res = new DBAResourceBundle("resource.jsqltool", e.getLocale());

		pageUpDbaButton.setToolTipText(res.getString("Page_Up"));
		pageDownDbaButton.setToolTipText(res.getString("Page_Down"));
		firstPageDbaButton.setToolTipText(res.getString("First_Page"));
		lastPageDbaButton.setToolTipText(res.getString("Last_Page"));
		saveTableDbaButton.setToolTipText(res.getString("Save_Table"));
	}
}
