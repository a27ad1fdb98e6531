/*
 * Exposes a native core to Java: each public method passes its arguments unchanged to one private
 * native method. Any required call order and any handling of null lives on the native side.
 */
package com.ralvevia.dmngappsdklibrary;

import com.ralvevia.dmngappsdklibrary.toolbox.FrameInfo;
import com.ralvevia.dmngappsdklibrary.toolbox.PcmInfo;

public class DMNGAppCoreSdk {

    private native void DMNGCoreInit(String adapterPath, String logPath, String configPath);

    private native void DMNGCoreClose();

    private native void DMNGCoreStart();

    private native void pushYuvFrame(FrameInfo frameInfo);

    private native void pushPcmData(PcmInfo pcmInfo);

    public void init(String adapterPath, String logPath, String configPath){
        this.DMNGCoreInit(adapterPath, logPath, configPath);
    }

    public void close(){
        this.DMNGCoreClose();
    }

    public void start(){
        this.DMNGCoreStart();
    };

    /**
     * Frames and PCM buffers reach the native side as the FrameInfo and PcmInfo objects
     * themselves, with no check in Java.
     */
    public void pushFrame(FrameInfo frameInfo){
        this.pushYuvFrame(frameInfo);
    }

    public void pushPcm(PcmInfo pcmInfo){
        this.pushPcmData(pcmInfo);
    }
}
