package app.repair.list;

import java.util.List;

import app.clean.item.AppActions;
import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

/**
 * The installed non-system apps (for uninstalling), kept in step with the package broadcasts.
 */
public interface RepairApi extends ICMMgr, ICMObserver<RepairListener> {

    void startRepair(String pkg);

    boolean hasPendingRepair();

    void ignoreItem(String fingerprint);

    /** Lists the apps and computes their sizes off the main thread. */
    void startAllRepairs();

    /** Starts following package installs and removals. */
    void stopRepair();

    /** Stops following package installs and removals. */
    void refreshItems();

    List<AppActions> getRepairItems();
}
