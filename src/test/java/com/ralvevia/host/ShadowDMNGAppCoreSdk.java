package com.ralvevia.host;

import com.ralvevia.dmngappsdklibrary.DMNGAppCoreSdk;
import com.ralvevia.dmngappsdklibrary.toolbox.FrameInfo;
import com.ralvevia.dmngappsdklibrary.toolbox.PcmInfo;
import com.ralvevia.dmngcore.Core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host side of the native core: DMNGAppCoreSdk's native methods enter the stand-in core. */
@Implements(DMNGAppCoreSdk.class)
public class ShadowDMNGAppCoreSdk {

    @Implementation
    protected void DMNGCoreInit(String uniqueId, String appDir, String dataDir) {
        Core.init(uniqueId, appDir, dataDir);
    }

    @Implementation
    protected void DMNGCoreStart() {
        Core.start();
    }

    @Implementation
    protected void DMNGCoreClose() {
        Core.close();
    }

    @Implementation
    protected void pushYuvFrame(FrameInfo frame) {
        Core.pushFrame(frame);
    }

    @Implementation
    protected void pushPcmData(PcmInfo pcm) {
        Core.pushPcm(pcm);
    }
}
