/*
 * Packs a six-entry msgpack map by hand, unpacks it into a msgpack Value, wraps that in
 * MsgpackJson and reads it back through ImagePuppetJson's typed getters and its plain get. The map
 * holds a string, an int, a nested map with a double and an int, a nil and an array holding
 * binary, so each getter is checked against a different msgpack type.
 */
package com.evnenor.json.msgpackimpl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evnenor.projectdeserialisation.json.puppets.ImagePuppetJson;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A puppet stored in msgpack, read into its typed view as the puppet deserializer reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MsgpackPuppetReadTest {
    @Test
    public void imagePuppetReadsFromMsgpack() throws Exception {
        MessageBufferPacker p = MessagePack.newDefaultBufferPacker();
        // The count of 6 must equal the number of key-value pairs packed after it, or the unpacker
        // pairs keys and values wrongly.
        p.packMapHeader(6);
        p.packString("Type").packString("MCImagePuppet");
        p.packString("ImageAsset").packString("img/a.png");
        p.packString("PWB_EraserFlags").packInt(3);
        p.packString("Size").packMapHeader(2)
                .packString("Width").packDouble(100.5)
                .packString("Height").packInt(50);
        p.packString("Thumbnail").packNil();
        // The binary header of 2 announces the two payload bytes that writePayload writes next
        // with no header of its own.
        p.packString("UserInfo").packArrayHeader(1).packBinaryHeader(2);
        p.writePayload(new byte[] {7, 9});
        byte[] bytes = p.toByteArray();

        ImagePuppetJson puppet = new ImagePuppetJson(
                new MsgpackJson(MessagePack.newDefaultUnpacker(bytes).unpackValue()));
        assertEquals("MCImagePuppet", puppet.getType());
        assertEquals("img/a.png", puppet.getImageAsset());
        // The packed int is compared as a long value.
        assertEquals(3L, puppet.getPwbEraserFlags());
        assertEquals(100.5, (double) puppet.getSize().<Double>get("Width"), 0);
        // Height was packed as an int and comes back as a Long, while Width keeps its double.
        assertEquals(50L, (long) puppet.getSize().<Long>get("Height"));
        // A nil entry reads as a null asset.
        assertNull(puppet.getThumbnailAsset());
        assertArrayEquals(new byte[] {7, 9}, (byte[]) ((List<?>) puppet.get("UserInfo")).get(0));
    }
}
