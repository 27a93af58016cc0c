package com.melvanix.as.utils.record;

/**
 * 录音流回调
 */
public interface RecordStreamListener {
    /**
     * 录音流回调
     *
     * @param buffer 缓冲数组
     * @param length 缓冲区大小
     */
    void recordOfByte(byte[] buffer, int start, int length);
}
