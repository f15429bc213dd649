/*
 * Contract for recording scene run times, reading them back, checking cooldown, and listing the
 * scene ids that are due to run.
 */
package f.d.a.k.scene;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import java.util.List;

public interface SceneRecordMgr extends ICMMgr, ICMObserver {

    void recordTime(int scene);

    long getLastTime(int scene);

    boolean isInCooldown(int scene);

    List<Integer> getPendingScenes();

}
