// Stand-in for com.yydcdut.sdlv.Menu (yydcdut SlideAndDragListView, not served by any registry).
// The app gives its list a menu with no items, so rows have no slide-out buttons.
package com.yydcdut.sdlv;

public final class Menu {
    private final boolean mWannaOver;

    public Menu(boolean wannaOver) {
        mWannaOver = wannaOver;
    }
}
