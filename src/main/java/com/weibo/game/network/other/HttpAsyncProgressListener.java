/*
 * Reports progress per file as the bytes written so far against that file's total length.
 */
package com.weibo.game.network.other;

import java.io.File;

/**
 * Implemented beside HttpAsyncListener by a listener that wants upload progress.
 */
public interface HttpAsyncProgressListener {

    void onLoading(File file, long currentLength, long totalLength);
}
