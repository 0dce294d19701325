/*
 * Copies every written chunk into a text area and, when a second writer was given, into that
 * writer too; flush and close reach only that writer, so the area keeps its text.
 */
package queryAnalyzer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JTextArea;

/**
 * Writes the results into the result pane and, for a batch, into its output file too.
 */
public class AsOutputStream extends Writer
{
  private JTextArea          area   = null;
  private OutputStreamWriter writer = null;

  public AsOutputStream(JTextArea area)
  {
    // With a null writer, output goes only to the text area.
    this(area, null);
  }

  public AsOutputStream(JTextArea area, OutputStreamWriter writer)
  {
    this.area   = area;
    this.writer = writer;
  }

  public void write(char[] cbuf, int off, int len) throws IOException
  {
    area.append(new String(cbuf, off, len));
    if (writer != null)
      writer.write(cbuf, off, len);
  }

  public void flush() throws IOException
  {
    if (writer != null)
      writer.flush();
  }

  public void close() throws IOException
  {
    if (writer != null)
      writer.close();
  }
}
