package com.ralvevia.dmngappsdklibrary.toolbox;

/**
 * A class to hold information over a frame
 */
public class FrameInfo {

    /**
     * Public and mutable. The constructors keep the caller's array rather than a copy.
     */
    public int mWidth;
    public int mHeight;
    public int mStride;
    public byte[] mData;
    public int mFormat;
    public long mTimestamp;
    public int mRotation;

    /**
     * The constructor of FrameInfo
     * @param data the frame itself
     * @param timestamp the timestamp of the frame
     * @param width the width of the frame
     * @param height the height of the frame
     * @param stride the stride of the frame
     * @param format the format of the frame
     */
    public FrameInfo(byte[] data, long timestamp, int rotation, int width, int height, int stride, int format) {
        // The rotation parameter is stored as given.
        this.mData = data;
        this.mTimestamp = timestamp;
        this.mRotation = rotation;
        this.mWidth = width;
        this.mHeight = height;
        this.mStride = stride;
        this.mFormat = format;
    }

    /**
     * The constructor of FrameInfo
     * @param data the frame itself
     * @param timestamp the timestamp of the frame
     * @param width the width of the frame
     * @param height the height of the frame
     * @param format the format of the frame
     */
    public FrameInfo(byte[] data, long timestamp, int rotation, int width, int height, int format) {
        this.mData = data;
        this.mTimestamp = timestamp;
        this.mRotation = rotation;
        this.mWidth = width;
        this.mHeight = height;
        this.mStride = width;
        this.mFormat = format;
    }
}
