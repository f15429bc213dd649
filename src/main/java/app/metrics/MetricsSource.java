package app.metrics;

import cm.lib.core.in.ICMMgr;

/**
 * Figures shown by the result and storage pages: the count of a finished optimization, and the
 * storage total / free sizes with their texts.
 */
public interface MetricsSource extends ICMMgr {

    /**
     * The figure shown on the result page of the type (1 boost: percent faster, 2 cool: degrees
     * lowered, 3 battery: minutes gained, 5 deep boost: percent faster); 0 for the other types.
     */
    int getValueAt(int type);

    /** Total storage in bytes. */
    long getTimestamp();

    /** Free storage in bytes. */
    long getDuration();

    /** Used storage, formatted. */
    String getName();

    /** Total storage, formatted. */
    String getLabel();
}
