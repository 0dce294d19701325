/*
 * Writes a small ini file with two sections and a commented-out key once, then checks how the
 * config reader lists sections, opens one by name in any letter case and reads its keys. It also
 * checks how the reader handles missing sections and files and a second writer. Both tests use the
 * same file in the working directory.
 */
package zenvedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class JdmConfigTest {
  @BeforeClass
  public static void writeConfig() throws Exception {
    FileWriter w = new FileWriter("dmconfig.ini");
    w.write("; DBMaker configuration\n[ZETA]\nDB_DBDIR = /data/zeta\n;DB_PASSWD = hidden\n"
        + "DB_USRID = SYSADM\n\n[alpha]\n  db_dbdir =  alpha dir  \nDB_PTNUM = 23000\n");
    w.close();
  }

  @Test
  public void listsSectionsAndReadsKeysOfOne() {
    // Section names come back sorted without regard to case and keep the case they were written
    // in.
    assertEquals(Arrays.asList("alpha", "ZETA"), JdmConfig.getDatabaseNames("dmconfig.ini", false));
    JdmConfig config = new JdmConfig();
    // fileOpen returns 0 on success; "zeta" opens the section written as ZETA.
    assertEquals(0, config.fileOpen("dmconfig.ini", "zeta", "r"));
    assertEquals("/data/zeta", config.getPara("DB_DBDIR", 4096));
    assertNull("a comment line is no key", config.getPara("DB_PASSWD", 4096));
    // Keys are listed in lower case, and the commented-out key is not among them.
    assertEquals(Arrays.asList("db_dbdir", "db_usrid"), config.getExistKeys());
    config.fileClose();
    // Blanks around the value are trimmed while the inner space stays; the section name again
    // matches in any case.
    assertEquals("alpha dir", JdmConfig.getDBDir("ALPHA"));
    assertEquals(new File("dmconfig.ini").getAbsolutePath(), config.filePath("dmconfig.ini"));
  }

  @Test
  public void refusesASectionOrFileThatIsNotThere() {
    JdmConfig config = new JdmConfig();
    assertNotEquals(0, config.fileOpen("dmconfig.ini", "NOPE", "r"));
    assertNotEquals(0, config.fileOpen("missing.ini", "ZETA", "r"));
    assertEquals(0, JdmConfig.getDatabaseNames("missing.ini", false).size());
    assertEquals("SYSADM", JdmConfig.getDefaultUser("alpha"));
    assertFalse("an open quote", JdmConfig.isLegalBkdir("\"bk dir 100"));

    // a second writer is refused while the first holds the file, whoever reads meanwhile
    JdmConfig writer = new JdmConfig();
    assertEquals(0, writer.fileOpen("dmconfig.ini", "ZETA", "r+"));
    JdmConfig reader = new JdmConfig();
    assertEquals(0, reader.fileOpen("dmconfig.ini", "alpha", "r"));
    reader.fileClose();
    // The refusal code is -1; once the writer closes, the same open for writing succeeds.
    assertEquals(-1, config.fileOpen("dmconfig.ini", "alpha", "r+"));
    writer.fileClose();
    assertEquals(0, config.fileOpen("dmconfig.ini", "alpha", "r+"));
    config.fileClose();
  }
}
