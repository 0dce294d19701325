/*
 * Stand-in for Borland JBCL's VerticalFlowLayout (no registry serves JBCL):
 * lays the components out in one column, top to bottom.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {
  public static final int TOP = 0;
  public static final int MIDDLE = 1;
  public static final int BOTTOM = 2;

  private int align;
  private int hgap;
  private int vgap;
  private boolean hfill;
  private boolean vfill;

  public VerticalFlowLayout() {
    this(TOP, 5, 5, true, false);
  }

  public VerticalFlowLayout(int align) {
    this(align, 5, 5, true, false);
  }

  public VerticalFlowLayout(int align, int hgap, int vgap, boolean hfill, boolean vfill) {
    this.align = align;
    this.hgap = hgap;
    this.vgap = vgap;
    this.hfill = hfill;
    this.vfill = vfill;
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public Dimension preferredLayoutSize(Container target) {
    return layoutSize(target, true);
  }

  public Dimension minimumLayoutSize(Container target) {
    return layoutSize(target, false);
  }

  private Dimension layoutSize(Container target, boolean preferred) {
    synchronized (target.getTreeLock()) {
      Dimension dim = new Dimension(0, 0);
      for (Component c : target.getComponents()) {
        if (!c.isVisible())
          continue;
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        dim.width = Math.max(dim.width, d.width);
        dim.height += d.height + vgap;
      }
      Insets insets = target.getInsets();
      dim.width += insets.left + insets.right + 2 * hgap;
      dim.height += insets.top + insets.bottom + vgap;
      return dim;
    }
  }

  public void layoutContainer(Container target) {
    synchronized (target.getTreeLock()) {
      Insets insets = target.getInsets();
      int width = target.getWidth() - insets.left - insets.right - 2 * hgap;
      int free = target.getHeight() - preferredLayoutSize(target).height;
      int y = insets.top + vgap;
      if (!vfill && free > 0)
        y += align == MIDDLE ? free / 2 : align == BOTTOM ? free : 0;
      Component[] comps = target.getComponents();
      for (int i = 0; i < comps.length; i++) {
        Component c = comps[i];
        if (!c.isVisible())
          continue;
        Dimension d = c.getPreferredSize();
        int h = d.height;
        if (vfill && i == comps.length - 1 && free > 0)
          h += free;
        c.setBounds(insets.left + hgap, y, hfill ? width : Math.min(d.width, width), h);
        y += h + vgap;
      }
    }
  }
}
