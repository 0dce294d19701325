/*
 * Combines a path text field with a small "..." button that opens a DirectoryChooser, for picking
 * a file or, in directory-only mode, a directory. The chosen path is written into the field and
 * the registered listener is notified. When a file lies directly in the default directory, only
 * its bare name is written. Every key released in the field also notifies the same listener, as do
 * typed keys when the platform check allows it. Paths longer than 254 characters are refused with
 * an error dialog. The constructor fixes the default directory, the lock flag and the file
 * filters.
 */
package zenvedex.textField;

import zenvedex.DirectoryChooser;
import zenvedex.GuiUt;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAResourceBundle;
import zenvedex.util.PlatformUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * This class is available displaying and editing the file.
 */

public class DirPathField extends JPanel {
    private String fileseparator = System.getProperty("file.separator");
    /**
     * Text field holding the selected path
     */
    public CharField File_Path = new CharField(255,true);
    public JButton Browse_Button = new JButton("...");
    private Component parent_comp = null;
    private String button_text = null;
    private String default_dir = null;
    private boolean isDirectorlyOnly = false;
    private boolean islocked = false;
    private FileFilter[] filter = null;
    /**
     * Only one listener is kept: addActionListener replaces any earlier one, and the listener is
     * always called with a null event.
     */
    private java.awt.event.ActionListener listener = null;

    public DirPathField(Component comp,
                        String default_dir,
                        String buttonText,
                        boolean isDirectoryOnly,
                        boolean islocked,
                        FileFilter[] filter){
        parent_comp = comp;
        this.default_dir = default_dir;
        button_text = buttonText;
        isDirectorlyOnly = isDirectoryOnly;
        this.islocked = islocked;
        this.filter = filter;
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void addActionListener(java.awt.event.ActionListener l){
        listener = l;
    }

    private void jbInit() throws Exception{
        File_Path.setCaretPosition(0);
        this.setLayout(new BorderLayout());
        Browse_Button.setMargin(new Insets(2,2,2,2));
        Browse_Button.setPreferredSize(new Dimension(22,22));
        Browse_Button.setBorder(BorderFactory.createRaisedBevelBorder());
        Browse_Button.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                Browse_Button_actionPerformed(e);
            }
        });
        File_Path.setBorder(null);
        File_Path.addKeyListener(
            (
            new KeyAdapter(){
                public void keyTyped(KeyEvent e){
                    // keyTyped is forwarded only when PlatformUtil.isKeyTypedEnabled() is true. On
                    // such platforms one keystroke can notify the listener twice, once when typed
                    // and once when released.
                    if(PlatformUtil.isKeyTypedEnabled()){
                        File_Path_keyReleased(e);
                    }
                }
                public void keyReleased(KeyEvent e){
                    File_Path_keyReleased(e);
                }
            }
            )
        );
        this.add(File_Path, BorderLayout.CENTER);
        this.add(Browse_Button, BorderLayout.EAST);

        // A locked field without a default directory gets a disabled browse button; a later
        // setEnabled(true) turns the button back on.
        if(islocked && default_dir==null){
            Browse_Button.setEnabled(false);
        }
    }

    public void setTextBackground(Color color) {
        File_Path.setBackground(color);
    }

    public void setButtonText(String text) {
        button_text = text;
    }

    public void setText(String text) {
        File_Path.setText(text);
    }

    public String getText() {
        return File_Path.getText();
    }

    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        File_Path.setEnabled(enable);
        Browse_Button.setEnabled(enable);
    }

    void Browse_Button_actionPerformed(ActionEvent e) {
        DBAResourceBundle res = new DBAResourceBundle("zenvedex.dbautproperties.zenvedex.Res", LocaleManager.getLocale());
        DirectoryChooser chooser = new DirectoryChooser(default_dir);
        for(int i = 0; filter != null && i < filter.length; i++){
            chooser.addChoosableFileFilter(filter[i]);
        }
        chooser.setLocale(LocaleManager.getLocale());
        String path = File_Path.getText();
        // The typed path is used as the start directory only if it contains the separator after
        // position 0. For example, "/tmp" on Unix has the separator at index 0, so it falls
        // through to default_dir or the working directory.
        if(path!=null && path.length()>0 && path.indexOf(fileseparator)>0) {
            chooser.setCurrentDirectory(new File(path));
        } else if(default_dir!=null) {
            chooser.setCurrentDirectory(new File(default_dir));
        } else{
            chooser.setCurrentDirectory( new File(System.getProperty("user.dir")));
        }
        if(isDirectorlyOnly){
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        }
        chooser.setMultiSelectionEnabled(false);
        chooser.setFileHidingEnabled(false);
        // The localized "Open" caption is stored in button_text on first use and reused by every
        // later dialog.
        if(button_text==null){
            button_text=res.getString("Open");
        }
        int state = chooser.showDialog(parent_comp, button_text);
        if(state != JFileChooser.APPROVE_OPTION){
            return;
        }
        File f = chooser.getSelectedFile();
        if(f==null){
            return;
        }
        if(f.getPath()==null){
            return;
        }
        // 254 is the largest accepted length; a longer path leaves the field unchanged and the
        // listener is not notified.
        if(f.getPath().length()>254){
            GuiUt.showErrorDlg(parent_comp, res.getString("File_path_is_longer_than"), null);
        }else{
            if(isDirectorlyOnly){
                File_Path.setText(f.getPath());
                // The caret is reset to 0 so the start of a long path stays visible.
                File_Path.setCaretPosition(0);
            }else{
                // Example: with default_dir "/data", choosing "/data/a.txt" stores "a.txt", while
                // "/data/sub/a.txt" stores the full path. The comparison is exact string equality,
                // so a trailing separator in default_dir prevents the match.
                String pathname = f.getParent();
                if(pathname.equals(default_dir)){
                    File_Path.setText(f.getName());
                    File_Path.setCaretPosition(0);
                }else{
                    File_Path.setText(f.getPath());
                    File_Path.setCaretPosition(0);
                }
            }
            if(listener != null){
                listener.actionPerformed(null);
            }
        }
    }
    void File_Path_keyReleased(KeyEvent e) {
        if(listener != null){
            listener.actionPerformed(null);
        }
    }
}
