/*
 * Stand-in for Borland JBCL's XYLayout (no registry serves JBCL):
 * places each component where its XYConstraints say.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {
  private Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

  public void addLayoutComponent(Component comp, Object cons) {
    constraints.put(comp, cons instanceof XYConstraints ? (XYConstraints) cons : new XYConstraints(0, 0, -1, -1));
  }

  public void addLayoutComponent(String name, Component comp) {
    addLayoutComponent(comp, null);
  }

  public void removeLayoutComponent(Component comp) {
    constraints.remove(comp);
  }

  private Rectangle bounds(Component c) {
    XYConstraints xy = constraints.get(c);
    if (xy == null)
      xy = new XYConstraints(0, 0, -1, -1);
    Dimension d = c.getPreferredSize();
    return new Rectangle(xy.x, xy.y, xy.width > 0 ? xy.width : d.width, xy.height > 0 ? xy.height : d.height);
  }

  public Dimension preferredLayoutSize(Container target) {
    synchronized (target.getTreeLock()) {
      Rectangle all = new Rectangle();
      for (Component c : target.getComponents())
        if (c.isVisible())
          all.add(bounds(c));
      Insets insets = target.getInsets();
      return new Dimension(all.x + all.width + insets.left + insets.right,
          all.y + all.height + insets.top + insets.bottom);
    }
  }

  public Dimension minimumLayoutSize(Container target) {
    return preferredLayoutSize(target);
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public void layoutContainer(Container target) {
    synchronized (target.getTreeLock()) {
      Insets insets = target.getInsets();
      for (Component c : target.getComponents()) {
        Rectangle r = bounds(c);
        c.setBounds(r.x + insets.left, r.y + insets.top, r.width, r.height);
      }
    }
  }

  public float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  public void invalidateLayout(Container target) {
  }
}
