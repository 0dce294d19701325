/*
 * A compact text field with a small drop-down button on its right. Pressing the button swaps the
 * panel's contents for a combo box holding the items given to setComboItems, and choosing an item
 * writes its trimmed text into the field. In table mode the first entry puts a blank
 * TableInfoObject in tio, while any other entry is cast to TableInfoObject and its owner and name
 * are kept. In view mode the panel is laid out again and the single registered listener is called
 * with a null event.
 */
package zenvedex.comp;

import zenvedex.infoObject.TableInfoObject;
import zenvedex.resource.DBAImageResource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>It's TextField, In left is TextField, In right is button for combobox.
 */

public class ComboEditField extends JPanel {
    /**
     * Left package-visible so ComboEditRenderer can recolor the field's background.
     */
    JTextField field = new JTextField();
    JComboBox combo = new JComboBox();
    private JButton button = new JButton();
    private JDialog parent = null;
    private String owner = null;
    private String name = null;
    private Vector v = null;
    TableInfoObject tio = null;
    private boolean isTable = true;
    private ActionListener listener = null;

    /** Constructor for class ComboEditField
     * isTable tells if it's table or views.
     */
    public ComboEditField(JDialog parent,boolean isTable) {

	this.parent = parent;
	this.isTable = isTable;
	ImageIcon icon = DBAImageResource.getResource(getClass(),"/zenvedex/dbautimages/combodown.gif");
	
	// All four size hints are fixed at 20x12 so the East slot of BorderLayout keeps the button
	// narrow.
	button.setPreferredSize(new Dimension(20,12));
	button.setMaximumSize(new Dimension(20,12));
	button.setMinimumSize(new Dimension(20,12));
	button.setSize(new Dimension(20,12));
	
	button.setBorder(BorderFactory.createRaisedBevelBorder());
	
	this.setLayout(new BorderLayout(0, 0));
	this.add(button, "East");
	this.add(field, "Center");
	this.setPreferredSize(new Dimension(260, 22));
	
	button.setIcon(icon);
	field.setBorder(null);
	
	// Both handlers are given as strings that match the names of the public methods below.
	button.addActionListener(new ReflectionAction(this,"button_ActionListener"));
	combo.addActionListener(new ReflectionAction(this,"combo_ActionListener"));
    }
    
    public void button_ActionListener(ActionEvent ae) {
	// Clearing drops both field and button, so the combo added without a constraint fills the
	// Center slot alone until a selection restores them.
	this.removeAll();
	this.add(combo);
	this.revalidate();
	this.repaint();
    }

    public void combo_ActionListener(ActionEvent ae) {
	if (isTable) {
	    // Entry 0 is handled apart from the rest, and only this branch in table mode puts the
	    // field and button back.
	    if(combo.getSelectedIndex()==0) {
		tio = new TableInfoObject("","",false,false,"");
		Object o = combo.getSelectedItem();
		String name = o.toString().trim();
		field.setText(name);
		this.removeAll();
		
		this.add(field,"Center");
		this.add(button,"East");
		
		this.revalidate();
		this.repaint();
	    } else {
		// Any entry other than the first must be a TableInfoObject, or the cast throws
		// ClassCastException.
		tio = (TableInfoObject)combo.getSelectedItem();
		owner = tio.getOwner();
		name = tio.getName();
		field.setText(tio.toString().trim());
	    }
	} else {
	    if(combo.getSelectedIndex()==0) {
		Object o = combo.getSelectedItem();
		String name = o.toString().trim();
		field.setText(name);
		this.removeAll();
		
		this.add(field,"Center");
		this.add(button,"East");
	    } else {
		field.setText(combo.getSelectedItem().toString().trim());
	    }
	    
	    this.revalidate();
	    this.repaint();
	    
	    // Only view mode notifies, and it passes a null event, so the listener must not read it.
	    if (listener != null) {
		listener.actionPerformed(null);
	    }
	}
    }
	
    public void setComboItems(Vector v) {
	this.v = v;
	ComboBoxModel cbm = new DefaultComboBoxModel(v);
	combo.setModel(cbm);
    }

    public String getText() {
	return field.getText();
    }

    public void setText(String text) {
	field.setText(text);
    }

    /**
     * tio must not be null, since its toString is called at once.
     */
    public void setObject(TableInfoObject tio) {
	this.tio = tio;
	field.setText(tio.toString());
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    public void addActionListener(ActionListener listener) {
	this.listener = listener;
    }
}
