/*
 * Lays out one wizard page on a BorderLayout with three regions: an optional image at the west, a
 * button bar at the south under a thin etched separator, and a central holder. The holder takes an
 * optional text block on top and the page's own panel below it. Subclasses supply getTitle, while
 * initResult defaults to true and getFocusComponent to null.
 */
package zenvedex.CommonUt;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class AbstractWizardPanel extends JPanel implements WizardPanel
{
   /**
    * Central holder: setTextArea fills its north slot, and both setContent forms fill its centre
    * slot.
    */
   private JPanel content = new JPanel(new BorderLayout()); 

   public AbstractWizardPanel()
   {
      super();

      this.setBorder(BorderFactory.createEmptyBorder(5,3,0,3));
      this.setLayout(new BorderLayout(10,5));
  	
      add(content,  BorderLayout.CENTER);
   }
	
   public void setImage(ImageIcon image)
   {
      add(new JLabel(image),  BorderLayout.WEST);	
   }
	
   public void setButtonBar(JPanel bpanel)
   {
      JPanel panel = new JPanel(new VerticalFlowLayout());

      JPanel panel1 = new JPanel();
      // A 630 by 2 pixel etched panel draws the horizontal rule that sits above the buttons.
      panel1.setPreferredSize(new Dimension(630,2));
      panel1.setBorder(BorderFactory.createEtchedBorder());
      panel.add(panel1,null);
      panel.add(bpanel,null);
      add(panel,  BorderLayout.SOUTH);
   }
	
   public void setTextArea(WizardTextArea text)
   {
      content.add(text,  BorderLayout.NORTH);	
   }
	
   public void setContent(JPanel panel, boolean noborder)
   {
      // With noborder the panel goes in without a border; otherwise the other overload wraps it in
      // the etched frame with 10 pixels of padding.
      if (noborder) {
         content.add(panel,  BorderLayout.CENTER);
      } else {
         setContent(panel);
      }
   }
	
   public void setContent(JPanel panel)
   {
      panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
          BorderFactory.createEmptyBorder(10, 10, 10, 10)));

      content.add(panel,  BorderLayout.CENTER);
   }

   public boolean initResult()
   {
      return true;
   }
	
   public Component getFocusComponent() {
      return null;
   }
}
