/*
 * Mutable holder for a rectangle given as four int edges, plus an optional android.graphics.Rect
 * and an enabled flag. The full constructor takes all six values, while the empty one leaves the
 * edges at 0, rect null and enabled false. The int edges and the Rect are set independently, so
 * nothing keeps them in agreement.
 */
package app.automation;

import android.graphics.Rect;

public class Bounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public Rect rect;
    public boolean enabled;

    public int getLeft() {
        return left;
    }

    public Rect getRect() {
        return rect;
    }

    public int getBottom() {
        return bottom;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public Bounds(int left, int top, int right,int bottom, Rect rect,boolean enabled) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // Keeps the caller's Rect object, not a copy, so later edits to that Rect are visible
        // through getRect.
        this.rect = rect;
        this.enabled = enabled;
    }

    public Bounds(){

    }
}
