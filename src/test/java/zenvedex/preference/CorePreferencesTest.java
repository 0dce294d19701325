/*
 * Saves the login database, user and language choice to the preference file beside the config
 * file, clears the static values, and reads them back through a new instance.
 */
package zenvedex.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import testutil.Gui;

public class CorePreferencesTest {
  @Test
  public void savesBesideDmconfigAndReadsBack() throws Exception {
    // Removes the preference file of earlier runs, so the save below is the only source of the
    // values.
    Gui.writeConfig("PREFDB", "");
    File saved = new File("jsql.xml");
    CorePreferences.setLoginDbName("PREFDB");
    CorePreferences.setLoginIdName("TESTER");
    CorePreferences.setLanguageChoice((short) 2);
    CorePreferences.getCorePreferences().save();

    assertEquals(saved.getAbsolutePath(), CorePreferences.getConfigName());
    assertTrue(saved.exists());
    // Blanking the statics first proves that the values read below come from the file.
    CorePreferences.setLoginDbName("");
    CorePreferences.setLoginIdName("");
    CorePreferences.setLanguageChoice((short) 0);
    // The constructor loads the saved file back into the static values.
    new CorePreferences();
    assertEquals("PREFDB", CorePreferences.getLoginDbName());
    assertEquals("TESTER", CorePreferences.getLoginIdName());
    assertEquals(2, CorePreferences.getLanguageChoice());
  }
}
