/*
 * YMStats hands every event to each loaded implementation, in level order.
 */
package com.ym.sdk.base;

/**
 * A stats plugin that a register names with getStats().
 */
public interface IStats {
    void reportEvent(String type, String event, String id, String value);
}
