/*
 * A spinner-style integer input: an IntegerField with up and down buttons stacked in a two-row
 * grid beside it. Values are kept inside [min, max] on focus loss, on Enter, while typing once the
 * number is longer than min's text, by setValue(int), and by the buttons, which step by one. When
 * dbbkful equals "dbdtclt" (any case), 0 is allowed as an extra value below the range: focus loss
 * keeps it, up from 0 jumps to min, and down from min goes to 0. The listener is called with a
 * null event on every key and each button press.
 */
package zenvedex.textField;

import zenvedex.comp.ReflectionAction;
import zenvedex.resource.DBAImageResource;
import zenvedex.util.PlatformUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Input range of integer
 */
public class IntegerRangeField extends JPanel {
  /**
   * Only one listener is kept, and it always receives null instead of an event.
   */
  private ActionListener listener = null;
  public IntegerField Value_Field = new IntegerField(true);
  private JButton Up_Button = new JButton();
  private JButton Down_Button = new JButton();
  private int min = 0;
  private int max = 100;
  /**
   * Character count of min's text, for example 1 for min 0 and 2 for min -5 or 10. It is set at
   * the end of jbInit.
   */
  private int minFieldLen = 0;

  /**
   * Stays "" unless a constructor passes a value, in which case the 0 special case described above
   * is off.
   */
  private String dbbkful = "";
  private Integer objI = null;
  /**
   * When true, an empty field is left empty on focus loss; otherwise it is filled with min.
   */
  private boolean nullable = true;
  /**
   * When false, the field gets an empty border and the button panel is never added to the layout.
   */
  private boolean borderNormal = true;
  /**
   * constructor of IntegerRangeField
   * @param max the max value
   * @param min the min value
   * @param nullable the true if null value is allowed
   */
  public IntegerRangeField(int max, int min, boolean nullable) {
    this(max, min);
    this.nullable = nullable;
  }

  public IntegerRangeField(int max, int min) {
    try {
      this.max = max;
      this.min = min;
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  public IntegerRangeField(int max, int min, String dbbkful) {
    try {
      this.max = max;
      this.min = min;
      this.dbbkful = dbbkful;
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  public IntegerRangeField(boolean borderNormal, int max, int min, String dbbkful) {
    try {
      this.max = max;
      this.min = min;
      this.borderNormal = borderNormal;
      this.dbbkful = dbbkful;
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * The initial value is applied after layout and clamped by setValue(int).
   */
  public IntegerRangeField(int value, int max, int min) {
    try {
      this.max = max;
      this.min = min;
      jbInit();
      setValue(value);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Add action listener
   * @param l ActionListener
   */
  public void addActionListener(ActionListener l) {
    this.listener = l;
  }

  private void jbInit() throws Exception {
    if (borderNormal) {
      Value_Field.setBorder(BorderFactory.createLoweredBevelBorder());
    }
    else {
      Value_Field.setBorder(BorderFactory.createEmptyBorder());
    }
    Value_Field.setPreferredSize(new Dimension(55, 20));
    Value_Field.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) {
        if (PlatformUtil.isKeyTypedEnabled()) {
          Value_Field_keyReleased(e);
        }
      }

      public void keyReleased(KeyEvent e) {
        Value_Field_keyReleased(e);
      }
    });
    JPanel jPanel1 = new JPanel();
    this.setLayout(new BorderLayout());
    jPanel1.setLayout(new GridLayout(2, 1));
    Value_Field.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
        Value_Field_focusLost(e);
      }
    });
    // Handlers are wired by method name, so these strings must stay in step with the public
    // handler names below.
    Up_Button.addActionListener(new ReflectionAction(this, "Up_Button_actionPerformed"));
    Down_Button.addActionListener(new ReflectionAction(this,"Down_Button_actionPerformed"));
    jPanel1.setPreferredSize(new Dimension(22, 10));
    Up_Button.setBorder(BorderFactory.createRaisedBevelBorder());
    Up_Button.setPreferredSize(new Dimension(22, 10));
    Up_Button.setIcon(DBAImageResource.getResource(this.getClass(), "/zenvedex/dbautimages/up.gif"));
    Down_Button.setBorder(BorderFactory.createRaisedBevelBorder());
    Down_Button.setPreferredSize(new Dimension(22, 10));
    Down_Button.setIcon(DBAImageResource.getResource(this.getClass(), "/zenvedex/dbautimages/down.gif"));
    if (borderNormal) {
      this.add(jPanel1, BorderLayout.EAST);
    }
    jPanel1.add(Up_Button, null);
    jPanel1.add(Down_Button, null);
    this.add(Value_Field, BorderLayout.CENTER);
    objI = new Integer(min);
    minFieldLen = objI.toString().length();
  }
  public void setEnabled(boolean b) {
    Value_Field.setEnabled(b);
    Up_Button.setEnabled(b);
    Down_Button.setEnabled(b);
  }

  /**
   * Empty or non-numeric text gives 0, which cannot be told apart from a real 0. Use getValue to
   * see null.
   */
  public int getInt() {
    Integer v = (Integer) Value_Field.getValue();
    if (v == null) {
      return 0;
    }
    else {
      return v.intValue();
    }
  }

  public String getText() {
    return Value_Field.getText();
  }

  public Integer getValue() {
    Integer v = (Integer) Value_Field.getValue();
    if (v == null) {
      return null;
    }
    else {
      return v;
    }
  }

  /**
   * The event is unused, so key handling calls this with null. A value equal to a bound is
   * rewritten with the same value.
   */
  void Value_Field_focusLost(FocusEvent e) {
    Integer v = (Integer) Value_Field.getValue();
    if (v == null) {
      if (nullable) {
        return;
      }
      else {
        Value_Field.setValue(min);
        return;
      }
    }
    // In "dbdtclt" mode 0 is kept even when it lies below min.
    if (dbbkful.equalsIgnoreCase("dbdtclt") && v.intValue() == 0) {
      return;
    }
    if (v.intValue() <= min) {
      Value_Field.setValue(min);
    }
    if (v.intValue() >= max) {
      Value_Field.setValue(max);
    }
  }

  /**
   * At max, or from null, the value does not step past the range, but the listener is still
   * notified.
   */
  public void Up_Button_actionPerformed(ActionEvent e) {
    Integer v = (Integer) Value_Field.getValue();
    if (v == null) {
      Value_Field.setValue(min);
    }
    else if (dbbkful.equalsIgnoreCase("dbdtclt") && v.intValue() == 0) {
      Value_Field.setValue(min);
    }
    else if (v.intValue() < max) {
      Value_Field.setValue(v.intValue() + 1);
    }
    if (listener != null) {
      listener.actionPerformed(null);
    }
  }

  public void Down_Button_actionPerformed(ActionEvent e) {
    Integer v = (Integer) Value_Field.getValue();
    if (v == null) {
      Value_Field.setValue(max);
    }
    else if (dbbkful.equalsIgnoreCase("dbdtclt") && v.intValue() == min) {
      Value_Field.setValue(0);
    }
    else if (v.intValue() > min) {
      Value_Field.setValue(v.intValue() - 1);
    }
    if (listener != null) {
      listener.actionPerformed(null);
    }
  }
  public void setValue(int a) {
    if (a > max) {
      Value_Field.setValue(max);
    }
    else if (a < min) {
      Value_Field.setValue(min);
    }
    else {
      Value_Field.setValue(a);
    }
  }
  /**
   * Unlike setValue(int), the string is passed straight through without clamping.
   */
  public void setValue(String s) {
    Value_Field.setValue(s);
  }
  void Value_Field_keyReleased(KeyEvent e) {
    if (listener != null) {
      listener.actionPerformed(null);
    }
    // Typed events carry VK_UNDEFINED as their key code, so these arrow and Home checks match only
    // released events. The listener has already fired either way.
    if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
      return;
    }
    if (e.getKeyCode() == KeyEvent.VK_LEFT) {
      return;
    }
    if (e.getKeyCode() == KeyEvent.VK_HOME) {
      return;
    }
    Integer v = (Integer) Value_Field.getValue();
    if (v == null) {
      return;
    }

    // With min 0 and max 100, typing "5" then "50" is left alone, but "500" has more characters
    // than "0" and is at least max, so it becomes 100. Short partial entries are never snapped to
    // min while the user is still typing.
    if (v.toString().length() > minFieldLen && (v.intValue() >= max || v.
                                                intValue() <= min)) {
      this.Value_Field_focusLost(null);
    }
    // Enter forces the full clamp, including the null and min handling.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      this.Value_Field_focusLost(null);
    }
  }
}
