/*
 * Describes a screen geometry change as old and new sizes plus old and new affine transforms.
 * getMap nests each part's own map under its key and passes shortMap on. fromMap rebuilds each
 * part from its raw value and hands them to the constructor, which builds fresh instances again.
 */
package com.evnenor.events;

import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.types.MCSize;
import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class SetScreenGeometryUserInfo implements IUserInfo
{
    public final MCSize oldSize;
    public final MCSize newSize;
    public final MCAffineTransform oldTransform;
    public final MCAffineTransform newTransform;

    /**
     * The parameters come transforms first and then sizes, unlike the field order; fromMap follows
     * the parameter order.
     */
    public SetScreenGeometryUserInfo(MCAffineTransform oldTransform, MCAffineTransform newTransform, MCSize oldSize, MCSize newSize) {
        // New objects are built from the arguments, so the fields are not the caller's instances.
        this.oldSize = new MCSize(oldSize);
        this.newSize = new MCSize(newSize);
        this.oldTransform = new MCAffineTransform(oldTransform);
        this.newTransform = new MCAffineTransform(newTransform);
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        map.put("OldSize", this.oldSize.getMap(shortMap));
        map.put("NewSize", this.newSize.getMap(shortMap));
        map.put("OldTransform", this.oldTransform.getMap(shortMap));
        map.put("NewTransform", this.newTransform.getMap(shortMap));
        return map;
    }

    public static SetScreenGeometryUserInfo fromMap(Map<Value, Value> map) {
        // Uses the shared extractor rather than making a new one on each call.
        MessagePackExtractor extractor = UserInfoDeserializer.messagePackExtractor;
        return new SetScreenGeometryUserInfo(new MCAffineTransform(extractor.getValue("OldTransform", map)),
                new MCAffineTransform(extractor.getValue("NewTransform", map)), new MCSize(extractor.getValue("OldSize", map)),
                new MCSize(extractor.getValue("NewSize", map)));
    }
}
