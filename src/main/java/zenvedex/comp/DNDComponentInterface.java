package zenvedex.comp;

/**
 * It's interface for drag and drop.
 * Used for the drop component's DropTargetListener of drop method.
 * Drag component implements this method to remove element the position.
 * Drop component implement this method to add element the specific position.
 */
public interface DNDComponentInterface {

    void removeElementAt(int pos);

    void insertElementAt(Object o,int pos);

    void addElement(Object o);

    void removeElement();
}
