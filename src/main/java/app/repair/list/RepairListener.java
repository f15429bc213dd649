package app.repair.list;

import java.util.List;

import app.clean.item.AppActions;

public interface RepairListener {

    /** The installed apps are listed (sizes still -1). */
    void onRepairStart();

    /** The sizes are computed. */
    void onRepairFinish();

    /** An app was installed; itemPos is its place in the list. */
    void onRepairProgress(List<AppActions> list, int itemPos);

    /** An app was removed from position itemPos. */
    void onRepairUpdate(List<AppActions> list, int itemPos);
}
