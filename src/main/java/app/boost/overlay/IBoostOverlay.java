/*
 * Contract for a manager that shows and removes the boost overlay and lets IOverlayListener
 * observers register.
 */
package app.boost.overlay;

import android.app.Activity;

import androidx.annotation.LayoutRes;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import app.clean.item.process.ProcessNode;

import java.util.List;

public interface IBoostOverlay extends ICMObserver<IOverlayListener>, ICMMgr {
    void removeOverlay();

    void showOverlay(Activity a, @LayoutRes int res, List<ProcessNode> nodes);
}
