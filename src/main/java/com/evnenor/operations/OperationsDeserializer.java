/*
 * Rebuilds operation objects from decoded MessagePack maps. deserialize reads the type code under
 * "t" and hands off to createOperation, which picks the concrete class for that type, resets a few
 * fields on some types, and attaches the slide and target object named under "o". Then
 * resolveObjects swaps each id in the operation's object table for the project object or saved
 * asset it names. extractPayload separately parses the "p" entry through the operation's own
 * parser.
 */
package com.evnenor.operations;

import android.util.Base64;
import android.util.Pair;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.utility.ByteArray;
import com.evnenor.utility.ProjectUtility;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import MapValueLookup.WorkspaceManager;

import org.msgpack.value.Value;
import org.msgpack.value.impl.ImmutableStringValueImpl;

public class OperationsDeserializer {
    /**
     * Shares its simple name with java.lang.UnsupportedOperationException, so inside this class
     * the name means this nested type, which createOperation throws for type codes that have no
     * case.
     */
    public static class UnsupportedOperationException extends RuntimeException {
        public UnsupportedOperationException(String message) {
            super(message);
        }
    }

    /**
     * objectUuid is only passed on to constructors and error messages; oldSavedAssets may be null.
     */
    public static Operation deserialize(Map<Value, Value> data, byte[] objectUuid, HashMap<ByteArray, IMCObject> oldSavedAssets) {
        // Read Type
        OperationType type = OperationType.Undefined;
        // A missing "t" leaves the type Undefined, which createOperation rejects with
        // IllegalArgumentException.
        try {
            Value tValue = data.get(new ImmutableStringValueImpl("t"));
            if (tValue != null) {
                type = OperationType.fromValue(tValue.asNumberValue().toInt());
            }
        } catch(EnumConstantNotPresentException exception) {
            return new UnsupportedOperation(new HashMap<>(), objectUuid);
        }

        return createOperation(data, objectUuid, type, oldSavedAssets);
    }

    public static Operation createOperation(Map<Value, Value> data, byte[] objectUuid, OperationType type,
                                             HashMap<ByteArray, IMCObject> oldSavedAssets) {
        Operation op;

        // Undefined and the two lock types throw IllegalArgumentException; types without a case,
        // such as AddScene, RemoveMember, the layer types, InfiniteScrolling, EraserSnapshot,
        // RecordMultimedia and TimeMarkersEdition, reach default and throw the nested
        // UnsupportedOperationException.
        switch (type) {
            case Undefined:
            case ContinuousLock:
            case LockObjects:
                throw new IllegalArgumentException("Remote Operation Illegal; type " + type);
            case Undo:
                op = new UndoOperation(data, objectUuid);
                break;
            case RemoveScene: {
                RemoveSlideOperation removeOp = new RemoveSlideOperation(data, objectUuid, OperationType.RemoveScene);
                // These field assignments, here and in the Zoom, Type, RecordingEdition and
                // RecordingEditionProxy cases, run after the constructor has read data, so they
                // replace whatever it set.
                removeOp.slideInfo = null;
                op = removeOp;
                break;
            }
            case InsertScene: {
                op = new InsertSceneOperation(data, objectUuid, OperationType.InsertScene);
                break;
            }
            case AddDocument: {
                op = new AddDocumentOperation(data, objectUuid, OperationType.AddDocument);
                break;
            }
            case AddMember:
                op = new AddMemberOperation(data, objectUuid);
                break;
            case MoveMember: {
                op = new MoveMemberOperation(data, objectUuid);
                break;
            }
            case MoveMembers: {
                op = new MoveMembersOperation(data, objectUuid);
                break;
            }
            case MoveMembersToNewFamily: {
                op = new MoveMembersToNewPuppetFamilyOperation(data, objectUuid);
                break;
            }
            case AddGraphicObject: {
                op = new AddGraphicObjectOperation(data, objectUuid, OperationType.AddGraphicObject);
                break;
            }
            case AddGraphicObjects: {
                op = new AddGraphicObjectsOperation(data, objectUuid, OperationType.AddGraphicObjects);
                break;
            }
            case ShiftGraphicObject: {
                op = new ShiftGraphicObjectOperation(data, objectUuid);
                break;
            }
            case RemoveGraphicObject: {
                op = new RemoveGraphicObjectOperation((Map) data, objectUuid, OperationType.RemoveGraphicObject);
                break;
            }
            case Zoom: {
                ZoomOperation zoom = new ZoomOperation(data, objectUuid, OperationType.Zoom);
                zoom.updateInspector = false;
                op = zoom;
                break;
            }
            case ReplaceGraphicPuppet: {
                op = new ReplaceGraphicPuppetOperation(data, objectUuid, OperationType.ReplaceGraphicPuppet);
                break;
            }
            case TransformGraphicPuppet: {
                op = new TransformGraphicPuppetOperation(data, objectUuid, OperationType.TransformGraphicPuppet);
                break;
            }
            case TransformGraphicPuppets: {
                op = new GeometryOperation(data, objectUuid, OperationType.TransformGraphicPuppets);
                break;
            }
            case DrawShape: {
                op = new DrawShapeOperation(data, objectUuid, OperationType.DrawShape);
                break;
            }
            case SnapshotBrowser: {
                op = new BrowseSnapshotOperation(data, objectUuid, OperationType.SnapshotBrowser);
                break;
            }
            case Draw: {
                op = new DrawDebugOperation(data, objectUuid);
                break;
            }
            case Type: {
                TypeOperation typeOperation = new TypeOperation(data, objectUuid, OperationType.Type);
                typeOperation.drawShapeRequested = false;
                op = typeOperation;
                break;
            }
            case Resize: {
                op = new ResizeOperation(data, objectUuid, OperationType.Resize);
                break;
            }
            case Point: {
                op = new PointOperation(data, objectUuid, OperationType.Point);
                break;
            }
            case Browse: {
                op = new BrowseOperation(data, objectUuid, OperationType.Browse);
                break;
            }
            case EditEquation: {
                op = new EditEquationOperation(data, objectUuid, OperationType.EditEquation);
                break;
            }
            case Playback: {
                op = new PlaybackOperation(data, objectUuid, OperationType.Playback);
                break;
            }
            case Seek: {
                op = new SeekOperation(data, objectUuid, OperationType.Seek);
                break;
            }
            case PropertyChange: {
                op = new PropertyChangeOperation(data, objectUuid, OperationType.PropertyChange);
                break;
            }
            case ContinuousPropertyChange: {
                op = new ContinuousPropertyChangeOperation(data, objectUuid, OperationType.ContinuousPropertyChange);
                break;
            }
            case RecordingEdition: {
                RecordingEditionOperation recordingOp = new RecordingEditionOperation(data, objectUuid, OperationType.RecordingEdition);
                recordingOp.drawingChanged = false;
                recordingOp.slide = null;
                op = recordingOp;
                break;
            }
            case RecordingEditionProxy: {
                RecordingEditionProxyOperation proxyOperation = new RecordingEditionProxyOperation(data, objectUuid, OperationType.RecordingEditionProxy);
                proxyOperation.updateFrames = true;
                proxyOperation.allowSlideUpdate = true;
                op = proxyOperation;
                break;
            }
            case HideGraphicPuppets: {
                op = new HideGraphicPuppetsOperation(data, objectUuid);
                break;
            }
            case Combined: {
                op = new CombinedOperation(data, objectUuid, OperationType.Combined);
                break;
            }
            case Erase: {
                op = new EraseOperation(data, objectUuid);
                break;
            }
            case EditDrawing: {
                op = new EditDrawingOperation(data, objectUuid, OperationType.EditDrawing);
                break;
            }
            default:
                throw new UnsupportedOperationException("Unsupported operation, type " + type.name() + ", id: " + Arrays.toString(objectUuid));
        }

        // The project is fetched once and used both for the target lookup and for resolveObjects.
        IProject project = ActivityInterfaceProvider.getInstance().getProject();
        // Empty data skips the target lookup; otherwise "o" must hold a UUID string, and a
        // malformed one makes UUID.fromString throw IllegalArgumentException.
        if (!data.isEmpty()) {
            UUID objectUniqueId = UUID.fromString(WorkspaceManager.get("o", data).asStringValue().asString());
            Pair<ISlide, IMCObject> foundSlideObjectPair = ProjectUtility.findObjectPairByUniqueId(project, objectUniqueId);

            // When no object matches, setSlide and setTargetObject are not called.
            if (foundSlideObjectPair != null) {
                op.setSlide(foundSlideObjectPair.first);
                op.setTargetObject(foundSlideObjectPair.second);
            } else {
                Objects.toString(objectUniqueId);
                Objects.toString(op.getType());
            }
        }

        // Runs whether or not a target was found or data was empty.
        resolveObjects(op, project, oldSavedAssets);

        return op;
    }

    /**
     * Returns null when "p" is missing or is an empty map; any other value, including a non-map
     * such as an array, goes to the operation's parsePayload. E.g. {} gives null, while {"a":1} is
     * parsed.
     */
    public static Operation.Payload extractPayload(Operation operation, Map<Value, Value> data) {
        Operation.Payload payload = null;

        Value payloadValue = WorkspaceManager.get("p", data);
        if (payloadValue != null && (!payloadValue.isMapValue() || !payloadValue.asMapValue().map().isEmpty())) {
            payload = operation.parsePayload(payloadValue);
        }

        return payload;
    }

    /**
     * Each key in getObjectsById is an id string: a UUID-formatted id is looked up in the project,
     * any other id is decoded as Base64 into a key of oldSavedAssets. The found object, or null
     * when oldSavedAssets is null, is written back through the entry, so the operation's map is
     * updated in place.
     */
    public static void resolveObjects(Operation<?> operation, IProject project, HashMap<ByteArray, IMCObject> oldSavedAssets) {
        for (Map.Entry<String, Object> objectSet : operation.getObjectsById().entrySet()) {
            String objectId = objectSet.getKey();
            Object object;

            try {
                object = ProjectUtility.findObjectByUniqueId(project, UUID.fromString(objectId));
            } catch (IllegalArgumentException e) {
                object = oldSavedAssets != null ? oldSavedAssets.get(new ByteArray(Base64.decode(objectId, Base64.DEFAULT))) : null;
            }

            // Only values change, never keys, so updating through the entry is allowed while
            // iterating.
            objectSet.setValue(object);
        }
    }
}
