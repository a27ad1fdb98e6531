package com.ralvevia.dmngappsdklibrary.toolbox;

/**
 * A class to hold information over a Pcm sample
 */
public class PcmInfo {

    /**
     * Public and mutable. The constructor keeps the caller's array rather than a copy.
     */
    public byte[] mData;
    public int mSamplingRate;
    public int mBitsPerSample;
    public int mNbOfChannels;
    /**
     * Both flags hold 1 for true and 0 for false, not booleans.
     */
    public int mIsInterlaced;
    public int mIsDualMono;
    public long mTimestamp;

    /**
     * The constructor of PcmInfo
     * @param data the Pcm data to encode
     * @param timestamp the timestamp of the Pcm sample
     * @param samplingRate the sampling rate of the Pcm data
     * @param bitsPerSample the number of bits per sample
     * @param nbOfChannels the number of channels
     * @param isInterlaced 1 if the Pcm is interlaced, 0 if not
     * @param isDualMono 1 if the Pcm is dual mono, 0 if not
     */
    public PcmInfo(byte[] data, long timestamp, int samplingRate, int bitsPerSample, int nbOfChannels, int isInterlaced, int isDualMono) {
        this.mData = data;
        this.mTimestamp = timestamp;
        this.mSamplingRate = samplingRate;
        this.mBitsPerSample = bitsPerSample;
        this.mNbOfChannels = nbOfChannels;
        this.mIsInterlaced = isInterlaced;
        this.mIsDualMono = isDualMono;
    }
}
