/*
 * Receives the CustomItem of a tapped bottom-menu row once dismiss has been called.
 */
package com.example.myzce.library.popupwindow;

public interface OnItemClickListener {
    void click(CustomItem item);
}
