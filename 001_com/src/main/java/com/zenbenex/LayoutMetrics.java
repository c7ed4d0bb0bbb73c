/*
 * Holds a title with the position, size, gap and weight of a layout entry.
 */
package com.zenbenex;

class LayoutMetrics {
  String title;
  int top, left, width, height, gap;
  /**
   * The arguments do not map by name: top goes to gap, vGap to left, hGap to top, maxHeight to
   * height and minWidth to width.
   */
  public LayoutMetrics(int maxHeight, int minWidth, String title, 
      double ratio,int top, int vGap, int hGap){
    this.left = vGap;
    this.top = hGap;
    this.width = minWidth;
    this.height = maxHeight;
    this.title = title;
    this.gap = top;
    this.weight = ratio;
  }
  double weight;
}
