/*
 * Called once per progress step with the bytes written so far and the file's total length.
 */
package com.weibo.game.network.other;

import java.io.File;

/**
 * Told how much of an upload has been written.
 */
public interface UploaddingCallBack {

    void progress(File file, long currentLength, long totalLength);
}
