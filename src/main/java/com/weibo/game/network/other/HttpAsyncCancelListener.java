/*
 * Kept as a separate interface, so a listener opts in to the cancel notice by implementing both.
 */
package com.weibo.game.network.other;

/**
 * Implemented beside HttpAsyncListener by a listener that wants to hear of a stopped request.
 */
public interface HttpAsyncCancelListener {

    void onCancel();
}
