package com.ralvevia.dmngappsdklibrary.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamOptionsTest {

    @Test
    public void capabilitiesListsAreOrderedByNumericKey() throws Exception {
        JSONObject caps = new JSONObject("{"
                + "\"video\":{\"standard\":{\"10\":{\"name\":\"25,0\"},\"2\":{\"name\":\"30,0\"}},"
                + "\"cameraSwitch\":{\"0\":{\"name\":\"back\"}},"
                + "\"back\":{\"live\":{\"resolution\":{\"h264\":{\"1\":{\"name\":\"640x480\"},\"0\":{\"name\":\"320x240\"}}}}}},"
                + "\"channelProfile\":{\"10\":{},\"2\":{},\"1\":{}}}");
        StreamOptions options = StreamOptions.getInstance();
        options.load(caps);

        assertEquals(Arrays.asList("1", "2", "10"), options.getChannelProfiles());
        assertEquals(Arrays.asList("30,0", "25,0"), options.getVideoStandards());
        assertEquals(Arrays.asList("320x240", "640x480"), options.getLiveResolution("back", "h264"));
        assertNull(options.getLiveResolution("front", "h264"));
    }
}
