/*
 * Edits a web puppet's address or page content with one of three commands parsed from the payload:
 * replacing a character range of the URL, loading a new URL, or setting the page HTML from a
 * title. doPrepare takes the web puppet from the target object, and both doPrepare and doStart
 * succeed only when it is set. doExecute dispatches on the command type and sets the track
 * manager's animation name before each edit. collectTracks reports that puppet's navigation and
 * URL tracks. getMap and parsePayload share one key layout: a single command key that holds a
 * nested map of parameters.
 */
package com.evnenor.operations;

import android.text.SpannableStringBuilder;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCWebPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;

public class BrowseOperation extends OperationContinuous<BrowseOperation.Payload> {

    /**
     * Set by doPrepare. Until a target object is present it stays null, and collectTracks adds no
     * tracks.
     */
    public IWebPuppet webPuppet;

    public BrowseOperation(@Nonnull Map parameters, byte[] attachment, @Nonnull OperationType type) {
        super(parameters, attachment, type);
    }

    public BrowseOperation(IMCObject webPuppet, boolean local) {
        super(OperationType.Browse, local);
        setTargetObject(webPuppet);
    }

    @Nonnull
    @Override
    public List<MCITrack> collectTracks() {
        List<MCITrack> tracks = super.collectTracks();

        IPuppet puppet = webPuppet;
        if(puppet != null) {
            IMCWebPuppetTrackManager trackManager = (IMCWebPuppetTrackManager) puppet.getTrackManager();
            tracks.add(trackManager.getNavigationTrack());
            tracks.add(trackManager.getUrlTrack());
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

        // A payload whose map had none of the command keys has no type and fails here.
        if (payload.commandType == null) {
            return false;
        }

        switch (payload.commandType) {
            case INSERT_DELETE: {
                ((IMCWebPuppetTrackManager)webPuppet.getTrackManager()).setAnimationName("Address");
                /**
                 * simulate replaceCharactersInRange
                 */
                String orgText = webPuppet.getUrl();
                // The text "about:blank" counts as an empty address, so an insert at 0 yields just
                // the inserted text.
                if (orgText.equals("about:blank")) {
                    orgText = "";
                }

                // Expects the payload to carry a range. parsePayload leaves it null when "r" is
                // missing.
                int startIndex = payload.range.getLocation();
                int length = payload.range.getLength();

                SpannableStringBuilder builder = new SpannableStringBuilder(orgText);
                // The length is clamped to the whole text, not to what remains after startIndex.
                // For text "abc", location 1, length 1 and inserted "X", endIndex is 2 and the
                // result is "aXc". For location 1 and length 5, the length clamps to 3, so
                // endIndex is 4; that exceeds 3, and the text is left unchanged.
                int endIndex = startIndex + (length > builder.length() ? builder.length() : length);
                if (startIndex >= 0 && length >= 0 && startIndex <= builder.length() && endIndex <= builder.length()) {
                    // The whole inserted text replaces the characters from startIndex up to
                    // endIndex. Empty inserted text makes this a pure deletion.
                    builder.replace(startIndex, endIndex, payload.insertedText, 0, payload.insertedText.length());
                }

                String finalText = builder.toString();

                webPuppet.setUrl((finalText));
                ((IMCWebPuppetTrackManager)webPuppet.getTrackManager()).goBack();
                break;
            }
            case VISIT_PAGE: {
                ((IMCWebPuppetTrackManager)webPuppet.getTrackManager()).setAnimationName("Address");
                // The URL replaces the address as given, with no range handling.
                webPuppet.setUrl(payload.url);

                break;
            }
            case SET_TITLE: {
                ((IMCWebPuppetTrackManager)webPuppet.getTrackManager()).setAnimationName("Title");
                // The title string is passed as the page HTML, and then the track manager reloads.
                webPuppet.setHtml(payload.title);
                ((IMCWebPuppetTrackManager)webPuppet.getTrackManager()).reload();
                break;
            }
        }

        return true;
    }

    @Override
    public boolean doFinish() {
        return true;
    }

    @Override
    public boolean doPrepare() {
        IMCObject tempObj = this.getTargetObject();
        if (tempObj != null) {
            webPuppet = (IWebPuppet) tempObj;
        }

        // Preparation fails when there is no target object. A target that is not an IWebPuppet
        // throws ClassCastException on the cast.
        return webPuppet != null;
    }

    @Override
    public boolean doStart() {

        return webPuppet != null;
    }

    @Override
    public final List getLockTypes()
    {
        List lockTypes = new ArrayList();
        lockTypes.add(LockChangePropertyType.Browse);

        return lockTypes;
    }

    @Override
    public final Operation.Payload parsePayload(@Nonnull Value value) {

        final Payload payload = new Payload(0);


        if (Payload.isNonEmptyMap(value)) {
            Map<Value, Value> map = value.asMapValue().map();
            if (map != null) {

                // Keys are checked in the order "ta", "sa", "st", and each one found overwrites
                // the command type. A map with several keys therefore ends with the last one
                // found, while the fields of earlier commands stay filled.
                final Value ta = MapValueLookup.WorkspaceManager.lookup("ta", map);
                if (ta != null) {
                    payload.commandType = CommandType.INSERT_DELETE;
                    Map<Value, Value> taMap = ta.asMapValue().map();
                    final Value a = MapValueLookup.WorkspaceManager.lookup("a", taMap);
                    // A missing "a" gives empty inserted text.
                    payload.insertedText = a != null ? a.asStringValue().asString() : "";
                    final Value r = MapValueLookup.WorkspaceManager.lookup("r", taMap);
                    if(r != null) {
                        payload.range = new MCRange(r);
                    }
                }

                final Value sa = MapValueLookup.WorkspaceManager.lookup("sa", map);
                if (sa != null) {
                    payload.commandType = CommandType.VISIT_PAGE;
                    Map<Value, Value> taMap = sa.asMapValue().map();
                    final Value a = MapValueLookup.WorkspaceManager.lookup("a", taMap);
                    // A missing "a" gives an empty URL.
                    payload.url = a != null ? a.asStringValue().asString() : "";
                }

                final Value st = MapValueLookup.WorkspaceManager.lookup("st", map);
                if (st != null) {
                    payload.commandType = CommandType.SET_TITLE;
                    Map<Value, Value> taMap = st.asMapValue().map();
                    final Value t = MapValueLookup.WorkspaceManager.lookup("t", taMap);
                    payload.title = t != null ? t.asStringValue().asString() : "";
                }
            }
        }

        return payload;
    }

    public enum CommandType {
        INSERT_DELETE, VISIT_PAGE, SET_TITLE;
    }

    public static class Payload extends Operation.Payload {

        public String url;
        public MCRange range;
        public String insertedText;
        public String title;

        public CommandType commandType;

        @Override
        public final Map getMap(boolean runtime) {
            final HashMap<String, Object> map = new HashMap<String, Object>();
            String commandTypeKey = null;
            // commandType must be set, because switching on a null enum throws
            // NullPointerException.
            switch (commandType){
                case INSERT_DELETE:
                    commandTypeKey = "ta";
                    break;
                case SET_TITLE:
                    commandTypeKey = "st";
                    break;
                case VISIT_PAGE:
                    commandTypeKey = "sa";
                    break;
            }

            final HashMap<String, Object> parameters = new HashMap<String, Object>();
            if(range != null) {
                parameters.put("r", range.getMap(runtime));
            }

            if (insertedText != null) {
                parameters.put("a", insertedText);
            }

            // insertedText and url share the key "a", and url overwrites insertedText when both
            // are set. parsePayload reads "a" as inserted text under "ta" and as the URL under
            // "sa".
            if (url != null) {
                parameters.put("a", url);
            }

            if (title != null) {
                parameters.put("t", title);
            }

            // The nested parameters sit under the single command key, which is where parsePayload
            // looks for them.
            map.put(commandTypeKey, parameters);
            return map;

        }

        public Payload() {}

        public Payload(int i) {
            super(0);
        }
    }



}
