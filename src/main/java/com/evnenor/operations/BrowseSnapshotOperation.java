/*
 * Puts a captured page image into a web puppet as both its snapshot and its preview. doPrepare
 * takes the puppet from the target object and sets the track manager's animation name. doExecute
 * looks the image asset up by the payload's key, attaches the operation's assets, optionally
 * refreshes the puppet, then assigns the image and stops loading. collectTracks reports only the
 * puppet's web track, and cancelling does nothing.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.core.MCObject;
import com.evnenor.core.assets.MCImageAsset;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCWebPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;

public class BrowseSnapshotOperation extends OperationAtomic<BrowseSnapshotOperation.Payload> {

    public IWebPuppet webPuppet;

    public BrowseSnapshotOperation(@Nonnull Map parameter, byte[] attachment, @Nonnull OperationType type) {
        super(parameter, attachment, type);
    }

    public BrowseSnapshotOperation(MCObject webPuppet, boolean local) {
        super(OperationType.SnapshotBrowser, local);
        setTargetObject(webPuppet);

    }

    @Nonnull
    @Override public List<MCITrack> collectTracks() {
        List<MCITrack> tracks = super.collectTracks();

        IPuppet puppet = webPuppet;
        if(puppet != null) {
            IMCWebPuppetTrackManager trackManager = (IMCWebPuppetTrackManager) puppet.getTrackManager();
            tracks.add(trackManager.getWebTrack());
        }

        return tracks;
    }

    @Override
    public boolean doCancel() {
        // nothing to undo here
        return false;
    }

    @Override
    public boolean doExecute() {
        // The asset found under the snapshot key is given that key as its unique id. The lookup
        // must yield an MCImageAsset.
        final MCImageAsset snapshotAsset = (MCImageAsset) this.findAsset(this.payload.snapshotKey);
        snapshotAsset.setUniqueID(this.payload.snapshotKey);

        // The && stops early: template assets are not attached when attaching the plain assets
        // fails, and the puppet is left unchanged.
        if (attachAll(assets) && attachAll(templateAssets)) {

            if(payload.refreshAfter) {
                // With refreshAfter set, a missing project fails the execution before the puppet
                // is refreshed or given the snapshot.
                if (this.project == null) {
                    return false;
                }
                this.webPuppet.refresh();
            }

            this.webPuppet.setSnapshotAsset(snapshotAsset);
            this.webPuppet.setPreviewAsset(snapshotAsset);

            ((IMCWebPuppetTrackManager)webPuppet.getTrackManager()).stopLoading();

            return true;

        }

        return false;
    }

    @Override
    public boolean doPrepare() {
        IMCObject tempObj = this.getTargetObject();
        if (tempObj != null) {
            webPuppet = (IWebPuppet) tempObj;
            ((IMCWebPuppetTrackManager)webPuppet.getTrackManager()).setAnimationName("ImageIndex");
        }

        return webPuppet != null;
    }

    @Override
    public final Operation.Payload parsePayload(@Nonnull Value value) {

        final BrowseSnapshotOperation.Payload payload = new BrowseSnapshotOperation.Payload();


        if (Payload.isNonEmptyMap(value)) {
            Map<Value, Value> map = value.asMapValue().map();

            final Value scs = MapValueLookup.WorkspaceManager.lookup("scs", map);
            if (scs != null) {
                Map<Value, Value> scsMap = scs.asMapValue().map();
                // When "scs" is present, both "s" and "ra" must be present too, because the
                // lookups are used without null checks. Without "scs" the key stays null and
                // refreshAfter stays false.
                payload.snapshotKey = MapValueLookup.WorkspaceManager.lookup("s", scsMap).asStringValue().asString();
                payload.refreshAfter = MapValueLookup.WorkspaceManager.lookup("ra", scsMap).asBooleanValue().getBoolean();
            }
        }


        return payload;
    }

    public static class Payload extends Operation.Payload {

        public String snapshotKey;

        public boolean refreshAfter;

        @Override
        public final Map getMap(boolean runtime) {
            final HashMap<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("s", snapshotKey);
            // "st" is always written as an empty map, and parsePayload does not read it.
            parameters.put("st", Collections.EMPTY_MAP);
            parameters.put("ra", refreshAfter);

            final HashMap map = new HashMap<String, Object>();
            map.put("scs", parameters);

            return map;
        }

        public Payload() {
            super(0);
        }

        public Payload(int i) {}

    }



}
