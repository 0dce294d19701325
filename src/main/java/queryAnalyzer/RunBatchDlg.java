/*
 * A modal dialog that collects a batch file to run, an output file for its results and a text
 * encoding, then passes all three to QueryFrame.frame.executeBatch. The constructor builds the
 * layout through jbInit. The OK and Cancel buttons call their handlers through ReflectionAction,
 * and closing the window calls the Cancel handler directly. The OK handler checks both paths,
 * turns "Auto" into an encoding found from the file's byte-order mark or into null, and asks
 * before replacing an existing output file. Only then does it clear the frame's query and result
 * panes and start the batch. QueryFrame.frame must already exist, because the field initializers
 * and jbInit read its preferences and help setup.
 */
package queryAnalyzer;

import zenvedex.DbaFileFilter;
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
import java.io.FileInputStream;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class provides the run batch dialog box.
 */
public class RunBatchDlg extends JDialog
{
    /**
     * res supplies this tool's labels and messages; res2 is a shared bundle, used here only for
     * the "Open" caption of the input path field.
     */
    private DBAResourceBundle res = new DBAResourceBundle("resource.jsqltool",LocaleManager.getLocale());
    private DBAResourceBundle res2 = new DBAResourceBundle("zenvedex.dbautproperties.zenvedex.Res",LocaleManager.getLocale());

    // The object array which fed to the combo box containing various selections of encoding method.
    private Object[] encObj = { "Default", "Auto", "UnicodeLittle", "UnicodeBig" };
    /**
     * The first two entries are choices rather than encoding names: okButton maps "Default" to
     * null and resolves "Auto" from the file's leading bytes. The last two are passed to
     * executeBatch unchanged.
     */
    private SteppedComboBox encBox = new SteppedComboBox(encObj);

    // The file path field used to input the path of the batch file to be executed.
    private FilePathField inputFilePathField
                = new FilePathField(this, QueryFrame.frame.px.getBlobFilePath(),
                                    res2.getString("Open"), false, false, new DbaFileFilter("txt"));

    /**
     * Rebuilt from the input field text each time OK is pressed; under "Auto" its first two bytes
     * are read to choose the encoding.
     */
    private File inputFile = null;

    // The file path field used to input the path of the output file.
    private FilePathField outputFilePathField
                = new FilePathField(this, QueryFrame.frame.px.getBlobFilePath(),
                                    res.getString("save_as"), false, false, new DbaFileFilter("txt"));
    /**
     * Rebuilt from the output field text on OK; it may gain a ".txt" suffix, and an existing file
     * at this path is deleted once the user agrees.
     */
    private File outputFile = null;

    /**
    * Constructs new RunBatchDlg.
    * Function description:
    * <ul>
    * <li> using jbInit.
    * <li> catches error and display wrong messages is occurs.
    * </ul>
    * @param frame The parent frame.
    * @param modal Whether the dialog is modal or not.
    */
    public RunBatchDlg(Frame frame, boolean modal)
    {
        // The title is left empty here because jbInit sets the localized one.
        super(frame, "", modal);
        try
        {
            // jbInit must run before pack, so that the preferred sizes it sets decide the packed
            // size of the dialog.
            jbInit();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            // After a failure the constructor still returns, so the caller gets a dialog that may
            // be only partly built.
            GuiUt.showErrorDlg( this, ex.getMessage(),"");
        }
    }

    void jbInit() throws Exception
    {
        setTitle(res.getString("Choose_encoding_of_input_file"));

        // This button is added to the button row and later passed to enableDialogHelp, which links
        // it to this dialog's help topic.
        HelpButton helpButton = new HelpButton(new java.awt.Dimension(130,20));

        JPanel containPane = new JPanel(new BorderLayout(4, 4));

        JLabel label1 = new JLabel(res.getString("Please_select_an_input_file"));
        JLabel label2 = new JLabel(res.getString("Please_select_an_output_file"));
        JLabel label3 = new JLabel(res.getString("Choose_encoding_method"));

        label1.setPreferredSize(new Dimension(200,20));
        label2.setPreferredSize(new Dimension(200,20));
        label3.setPreferredSize(new Dimension(200,20));
        // Fixed preferred sizes keep each FlowLayout row lined up beside its 200-pixel label.
        encBox.setPreferredSize(new Dimension(150,25));
        encBox.setBorder(BorderFactory.createLoweredBevelBorder());
        inputFilePathField.setPreferredSize(new Dimension(250,25));
        inputFilePathField.setBorder(BorderFactory.createLoweredBevelBorder());
        outputFilePathField.setPreferredSize(new Dimension(250,25));
        outputFilePathField.setBorder(BorderFactory.createLoweredBevelBorder());

        DbaButton okButton = new DbaButton(
                                new Dimension(130, 20),
                                res.getString("Ok"), 'O',
                                DBAImageResource.getResource(this.getClass(), "/zenvedex/dbautimages/ok.gif"),
                                new ReflectionAction(this,"okButton_actionPerformed"));

        DbaButton cancelButton = new DbaButton(
                                     new Dimension(130, 20),
                                     res.getString("Cancel"), 'C',
                                     DBAImageResource.getResource(this.getClass(), "/zenvedex/dbautimages/cancel.gif"),
                                     new ReflectionAction(this,"cancelButton_actionPerformed"));

        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 20));
        buttonPane.add(okButton);
        buttonPane.add(cancelButton);
        buttonPane.add(helpButton);

        // The grid gives three rows of equal height: input file, output file and encoding.
        JPanel centerPane = new JPanel(new GridLayout(3, 1, 5, 10));
        JPanel pane1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        pane1.add(label1);
        pane1.add(inputFilePathField);
        JPanel pane2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        pane2.add(label2);
        pane2.add(outputFilePathField);
        JPanel pane3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        pane3.add(label3);
        pane3.add(encBox);
        centerPane.add(pane1);
        centerPane.add(pane2);
        centerPane.add(pane3);

        containPane.setBorder(BorderFactory.createCompoundBorder(
                                  BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),
                                  BorderFactory.createEmptyBorder(5, 5, 5, 5)
                              )
                             );

        containPane.add(centerPane, BorderLayout.CENTER);
        containPane.add(buttonPane, BorderLayout.SOUTH);
        getContentPane().add(containPane);

        // Closing the window behaves like Cancel and disposes the dialog; the null event passed
        // here is never read by that handler.
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent l)
            {
                cancelButton_actionPerformed(null);
            }
        });

        // Registers the help topic "RunBatchDlg" for this dialog's root pane and its help button.
        QueryFrame.frame.enableDialogHelp(getRootPane(),helpButton,"RunBatchDlg",null);
    }

    /**
     * This function is invoked when the okButton is clicked.
     * Function description:
     * <ul>
     *  <li> Execute batch file if everything is ok.
     * </ul>
     *
     * @param e The action event.
     */
    public void okButton_actionPerformed(ActionEvent e)
    {
        // A path of only spaces counts as empty. The two checks run in order, so only the first
        // missing field is reported.
        if( inputFilePathField.getText().trim().length() <= 0 )
        {
            GuiUt.showWarningDlg(this, res.getString("Warning"), res.getString("Please_input_batch_file"));
            return;
        }
        else if( outputFilePathField.getText().trim().length() <= 0 )
        {
            GuiUt.showWarningDlg(this, res.getString("Warning"), res.getString("Please_specify_an_output_file_name"));
            return;
        }

        inputFile = new File(inputFilePathField.getText());
        outputFile = new File(outputFilePathField.getText());

        // check if it is a *.txt file without appending ".txt".
        String filterName = outputFilePathField.getFileFilter();

        // Adds ".txt" only when the chosen filter is "*.txt" and the whole path contains no dot.
        // For example "out" becomes "out.txt", but "dir.v1/out" is left as it is because the dot
        // in the folder name counts.
        if ( filterName != null && filterName.equalsIgnoreCase("*.txt") && outputFile.getPath().indexOf(".")<0 )
        {
            outputFile = new File(outputFile.getPath()+".txt");
        }

        String encode=encBox.getSelectedItem().toString();

        if( inputFile != null )
        {
            if( !inputFile.exists() )
            {
                //Display error for cannot open file.
                String old = res.getString("file_does_not_exist");
                String err = GuiUt.mapStringForProperty(old, inputFile.toString());
                GuiUt.showWarningDlg(this, res.getString("Warning"), err);
                return;
            }

            if( !inputFile.canRead() )
            {
                //Display error for cannot open file.
                String old = res.getString("file_cannot_be_readed");
                String err = GuiUt.mapStringForProperty(old, inputFile.toString());
                GuiUt.showWarningDlg(this, res.getString("Warning"), err);
                return;
            }

            // The first two bytes decide the encoding: FE FF selects UnicodeBig, FF FE selects
            // UnicodeLittle, and anything else, or a read error, gives null. A file shorter than
            // two bytes leaves the unread bytes at zero, so it falls back to null.
            if( encode.equalsIgnoreCase("Auto") )
            {
                try
                {
                    FileInputStream fs=new FileInputStream(inputFile);
                    byte[] b=new byte[2];
                    fs.read(b,0,2);
                    fs.close();
                    Byte b1=new Byte(b[0]);
                    Byte b2=new Byte(b[1]);
                    if( b1.intValue()==(byte)0xfe && b2.intValue()==(byte)0xff )
                        // unicode big
                        encode="UnicodeBig";
                    else if( b1.intValue()==(byte)0xff && b2.intValue()==(byte)0xfe )
                        // unicode little
                        encode="UnicodeLittle";
                    else
                        // default
                        encode=null;
                }
                catch(Exception ee)
                {
                    ee.printStackTrace();
                    encode=null;
                }
            }
            // From here on, encode is either null, meaning the platform default, or an encoding
            // name to pass on.
            if( (encode==null)||encode.equalsIgnoreCase("Default") )
                encode=null;

            // If the output file does not exist yet, the overwrite prompt is skipped.
            if( outputFile!=null&& outputFile.exists() )
            {
                if (!outputFile.canWrite())
                {
                    String old = res.getString("file_cannot_be_written");
                    String err = GuiUt.mapStringForProperty(old, outputFile.toString());
                    GuiUt.showWarningDlg(this, res.getString("Warning"), err);
                    return;
                }
                else
                {
                    String old = res.getString("file_cannot_is_existed");
                    String err = GuiUt.mapStringForProperty(old, outputFile.toString());
                    // Only a YES answer goes on. Any other answer, including closing the prompt,
                    // returns and leaves both the dialog and the file as they were.
                    int answer = GuiUt.showOptionDlg(this, res.getString("Warning"), err);

                    if (answer != JOptionPane.YES_OPTION)
                    {
                        return;
                    }
                    else
                    {
                        // Removes the existing output before the panes are cleared and the batch
                        // starts.
                        outputFile.delete();
                    }
                }
            }
            // 1. erase the query sql panel
            QueryFrame.frame.clearQueryPane();

            // 2. erase the result pane
            QueryFrame.frame.clearResultPane();

            // 3. execute the batch file.
            QueryFrame.frame.executeBatch(inputFile,outputFile,encode);
            // The dialog closes only after executeBatch returns; every failed check above returns
            // early and keeps the dialog open.
            dispose();
        }
        else
        {
            GuiUt.showWarningDlg(this, res.getString("Warning"), res.getString("Please_input_batch_file"));
        }

    }

    /**
     * This function is invoked when the cancelButton is clicked.
     * Function description:
     * <ul>
     *  <li> Close this dialog.
     * </ul>
     *
     * @param e The action event.
     */
    public void cancelButton_actionPerformed(ActionEvent e)
    {
        // Closes the dialog without reading any field; both the Cancel button and the window-close
        // handler end here.
        dispose();
    }
}
