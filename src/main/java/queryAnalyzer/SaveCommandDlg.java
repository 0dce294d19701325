/*
 * A modal dialog that writes the SQL text from the shared QueryFrame.frame to a file the user
 * picks, using the chosen character encoding. The constructor builds the widgets in jbInit, packs,
 * centres and shows the dialog, so the constructor returns only after the dialog is disposed. On
 * OK the path is checked and given a ".txt" suffix when needed. An existing file is first renamed
 * to a backup in the same directory, so its content can be put back if writing fails. Cancel and
 * closing the window both just dispose the dialog.
 */
package queryAnalyzer;

import zenvedex.DbaFileFilter;
import zenvedex.DbaObject;
import zenvedex.GuiUt;
import zenvedex.comp.DbaButton;
import zenvedex.comp.ReflectionAction;
import zenvedex.comp.SteppedComboBox;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAImageResource;
import zenvedex.resource.DBAResourceBundle;
import zenvedex.textField.FilePathField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * <p>Description: a dialog for saving command to a file.</p>
 */
public class SaveCommandDlg extends JDialog {
	private DBAResourceBundle res = new DBAResourceBundle("resource.jsqltool",
			LocaleManager.getLocale());

	/**
	 * "Default" means the platform charset; any other entry is passed as a charset name to
	 * OutputStreamWriter.
	 */
	private Object[] encObj = { "Default", "UnicodeLittle", "UnicodeBig" };
	private SteppedComboBox encBox = new SteppedComboBox(encObj);

	private FilePathField outputFile = null;
	private File output = null;

	public SaveCommandDlg(Frame frame, boolean modal) {
		// The superclass is always passed true, so the dialog is modal and show() below blocks
		// until dispose is called.
		super(frame, "", true);
		jbInit();

		pack();
		this.setResizable(false);
		GuiUt.setCenterLocation(QueryFrame.frame, this);
		this.show();
	}

	public void jbInit() {
		setTitle(res.getString("Save_Command"));

		HelpButton helpButton = new HelpButton(new Dimension(130, 20));

		JPanel containPane = new JPanel(new BorderLayout(4, 4));

		JLabel label1 = new JLabel(res.getString("save_command_to"));
		JLabel label2 = new JLabel(res.getString("Choose_encoding_method"));

		label1.setPreferredSize(new Dimension(200, 20));
		label2.setPreferredSize(new Dimension(200, 20));

		encBox.setPreferredSize(new Dimension(200, 25));
		encBox.setBorder(BorderFactory.createLoweredBevelBorder());

		DbaFileFilter filter = new DbaFileFilter("txt");
		outputFile = new FilePathField(this, System.getProperty("user.dir"),
				res.getString("save_as"), false, false, filter);

		outputFile.setPreferredSize(new Dimension(250, 25));
		outputFile.setBorder(BorderFactory.createLoweredBevelBorder());

		// The handler is bound by its method name as a string, so renaming
		// okButton_actionPerformed also requires changing this string.
		DbaButton okButton = new DbaButton(new Dimension(130, 20), res
				.getString("OK"), 'O',
				DBAImageResource.getResource(getClass(),
						"/zenvedex/dbautimages/ok.gif"),
				new ReflectionAction(this, "okButton_actionPerformed"));
		DbaButton cancelButton = new DbaButton(new Dimension(130, 20), res
				.getString("Cancel"), 'C',
				DBAImageResource.getResource(getClass(),
						"/zenvedex/dbautimages/cancel.gif"),
				new ReflectionAction(this, "cancelButton_actionPerformed"));

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 20));

		buttonPane.add(okButton);
		buttonPane.add(cancelButton);
		buttonPane.add(helpButton);

		JPanel centerPane = new JPanel(new GridLayout(2, 1, 5, 10));

		JPanel compPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		compPane.add(label1);
		compPane.add(outputFile);
		centerPane.add(compPane);

		compPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		compPane.add(label2);
		compPane.add(encBox);
		centerPane.add(compPane);

		// content pane
		containPane.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEtchedBorder(Color.white, new Color(134,
						134, 134)), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		containPane.add(centerPane, BorderLayout.CENTER);
		containPane.add(buttonPane, BorderLayout.SOUTH);
		getContentPane().add(containPane);

		// Routes the close box through the cancel handler, so every way of leaving without saving
		// takes the same dispose path.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancelButton_actionPerformed(null);
			}
		});

		QueryFrame.frame.enableDialogHelp(getRootPane(), helpButton,
				"SaveCommandDlg", null);// Don't change "SaveCommandDlg"!
	}

	/**
	 * Event what will be called when the user clicks on the ok or save button.
	 * 
	 * @param e
	 *            the information associated with that event
	 */
	public void okButton_actionPerformed(ActionEvent e) {
		// The text is trimmed first, so a path made only of spaces counts as empty and nothing is
		// written.
		if (outputFile.getText().trim().length() <= 0) {
			GuiUt.showWarningDlg(this, res.getString("Warning"), res
					.getString("Please_specify_an_output_file_name"));
			return;
		}

		String filterName = outputFile.getFileFilter();
		String s = QueryFrame.frame.getSqlText();
		File file = new File(outputFile.getText());
		String enc = encBox.getSelectedItem().toString();

		// The check is on any dot in the whole path: "report" becomes "report.txt", "report.sql"
		// is kept as it is, and "dir.v1/report" is also left without a suffix.
		if (filterName != null && filterName.equalsIgnoreCase("*.txt") ) {
			if (file.getPath().indexOf(".") < 0) {
				file = new File(file.getPath() + ".txt");
			}
		}
		String parentPath = null;

		File tempFile = null;
		OutputStreamWriter writer = null;

		try {
			QueryFrame.frame.setMessageField(res.getString("Save_Command"));
			if (file.exists()) {
				
				// parentPath is set only when the target exists, because it is needed only to
				// place the backup next to it.
				parentPath = file.getAbsoluteFile().getParent();

				// Read-only targets are rejected before the overwrite prompt, so the user is never
				// asked to confirm a save that cannot succeed.
				if (!file.canWrite()) {
					String s1 = res.getString("file_cannot_be_written");
					String s2 = GuiUt.mapStringForProperty(s1, file.toString());
					GuiUt.showWarningDlg(this, res.getString("Warning"), s2);
					return;
				} else {
					String s1 = res.getString("file_cannot_is_existed");
					String s2 = GuiUt.mapStringForProperty(s1, file.toString());
					int answer = GuiUt.showOptionDlg(this, res
							.getString("Warning"), s2);
					// Any answer other than OK returns with the existing file untouched and the
					// dialog still open.
					if (answer != JOptionPane.OK_OPTION) {
						return;
					} else {
							//rather than delete the file,let's rename it(backup it) and create a new one.
							tempFile = new File(parentPath
									+ QueryFrame.frame.file_separator
									+ "temptemp111222temptemp.txt");
							// After the rename the original path is free, so createNewFile below
							// can create a fresh file there.
							file.renameTo(tempFile);
					}
				}
			}
			// createNewFile returns false when something still exists at the path; in that case
			// the backup is renamed back.
			if(!file.createNewFile()){
				GuiUt.showErrorDlg(this, res.getString("Save_file_fail"), "");
				tempFile.renameTo(file);
				tempFile.delete();
				return;
			}
			// The match is case-insensitive. A charset name the JVM does not support throws
			// UnsupportedEncodingException, which is an IOException and is handled by the catch
			// below.
			if (!enc.equalsIgnoreCase("DEFAULT")) {
				writer = new OutputStreamWriter(new FileOutputStream(file),
						enc);
			} else {
				writer = new OutputStreamWriter(new FileOutputStream(file));
			}
			writer.write(s);
			writer.flush();
			writer.close();
			// The backup is removed only after the text has been written, flushed and closed
			// without an exception.
			if (tempFile != null)
				tempFile.delete();

			GuiUt.showInformationDlg(this, res.getString("Save_file_successful"));
		} catch (IOException ee) {
			// On failure the partly written file is deleted and the backup is renamed back, so the
			// old content returns. The early return keeps the dialog open so the user can try
			// another path or encoding.
			DbaObject.close(writer);
			if (tempFile != null) {
				file.delete();
				tempFile.renameTo(file);
			}
			QueryFrame.frame.setMessageField(res.getString("Save_Fail"));
			GuiUt.showWarningDlg(this,res.getString("Warning"),ee.getMessage());
			return;
		}

		// Reached only after a successful save. Every warning and failure path returns before this
		// line.
		this.dispose();
	}

	/**
	 * Event what will be called when users clicks canel button
	 * 
	 * @param e
	 *            the information associated with that event
	 */
	public void cancelButton_actionPerformed(ActionEvent e) {
		this.dispose();
	}
}
