package com.yarolegovich.slidingrootnav.callback;

/**
 * Part of the stand-in for the sliding-root-nav library, which no registry serves: told how far
 * the menu is open, from 0 (closed) to 1 (open).
 */
public interface DragListener {
    void onDrag(float progress);
}
