package zenvedex.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class CorePreferencesTest {
  @Test
  public void savesBesideDmconfigAndReadsBack() throws Exception {
    new FileWriter("dmconfig.ini").append("[PREFDB]\nDB_DBDIR = x\n").close();
    File saved = new File("jsql.xml");
    saved.delete();
    CorePreferences.setLoginDbName("PREFDB");
    CorePreferences.setLoginIdName("TESTER");
    CorePreferences.setLanguageChoice((short) 2);
    CorePreferences.getCorePreferences().save();

    assertEquals(saved.getAbsolutePath(), CorePreferences.getConfigName());
    assertTrue(saved.exists());
    CorePreferences.setLoginDbName("");
    CorePreferences.setLoginIdName("");
    CorePreferences.setLanguageChoice((short) 0);
    new CorePreferences();
    assertEquals("PREFDB", CorePreferences.getLoginDbName());
    assertEquals("TESTER", CorePreferences.getLoginIdName());
    assertEquals(2, CorePreferences.getLanguageChoice());
  }
}
