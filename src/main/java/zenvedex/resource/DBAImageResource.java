/*
 * Loads classpath images as Swing icons relative to a given class, returning a placeholder icon
 * when loading fails.
 */
package zenvedex.resource;

import javax.swing.ImageIcon;

public class DBAImageResource {
    public DBAImageResource(Class c, String location) {

    }

    public static ImageIcon getResource(Class c, String location) {
        try {
            // The location is resolved against the class's own classpath resources.
            return new ImageIcon(c.getResource(location));
        }catch(Exception e) {
            System.out.println("Error getResource "+location);
            // Callers get a non-null icon even when the lookup fails.
            return new ImageIcon("");
        }

    }

}
