package zenvedex;

import zenvedex.comp.DbaFileChooser;

/**
 * The file chooser of the path fields, opened on a default directory.
 */
public class DirectoryChooser extends DbaFileChooser {
    /**
     * dir is passed unchanged to DbaFileChooser.
     */
    public DirectoryChooser(String dir) {
	super(dir);
    }
}
