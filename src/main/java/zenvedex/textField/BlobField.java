/*
 * Shows an editable file path beside a "..." button that opens a file chooser and writes the
 * chosen file's absolute path into the text field. getValue returns whatever text the field holds,
 * whether typed or chosen.
 */
package zenvedex.textField;

import zenvedex.comp.DbaFileChooser;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAResourceBundle;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class BlobField extends JPanel implements DbaTextField{
    private JTextField File_Name = new JTextField();

    public BlobField() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void jbInit() throws Exception{
        this.setLayout(new BorderLayout());
        JButton Browse_Button = new JButton("...");
        Browse_Button.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(ActionEvent e){
                Browse_Button_actionPerformed(e);
            }
        });
        this.add(File_Name, BorderLayout.CENTER);
        this.add(Browse_Button, BorderLayout.EAST);
    }
    /**
     * The chooser starts in the directory typed in the field, or in the process working directory
     * when the field is empty. The field changes only when a file was selected; otherwise the old
     * text stays.
     */
    void Browse_Button_actionPerformed(ActionEvent e) {
        DbaFileChooser chooser = new DbaFileChooser();
        String path = File_Name.getText();
        if(path!=null && path.length()>0) {
            chooser.setCurrentDirectory(path);
        } else {
            chooser.setCurrentDirectory(System.getProperty("user.dir"));
        }
        chooser.setMultiSelectionEnabled(false);
        chooser.setFileHidingEnabled(false);
        chooser.setEnabled(false);
        // The dialog button caption is looked up for the current locale each time the button is
        // pressed.
        DBAResourceBundle res = new DBAResourceBundle("jdbaproperties.dbatool.ToolRes", LocaleManager.getLocale());
        chooser.showDialog(null, res.getString("Select_File"));
        File f = chooser.getSelectedFile();
        if(f!=null) {
            File_Name.setText(f.getAbsolutePath());
        }
    }
    public Object getValue(){
        return File_Name.getText();
    }
}
