/*
 * Stand-in for Borland JBCL's XYConstraints (no registry serves JBCL):
 * a component's position and size; a width or height of 0 or less means its preferred one.
 */
package com.borland.jbcl.layout;

public class XYConstraints {
  int x;
  int y;
  int width;
  int height;

  public XYConstraints(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
