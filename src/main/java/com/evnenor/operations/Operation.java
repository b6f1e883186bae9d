package com.evnenor.operations;

import MapValueLookup.WorkspaceManager;

import com.evnenor.collab.clients.Client;
import com.evnenor.core.IMCObject;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.assets.MCAssetManager;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.utility.ProjectUtility;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.msgpack.value.Value;

/**
 * One change to the project, run locally or received from a peer. It goes through prepare, then
 * either execute (atomic) or start and finish (continuous), and can be cancelled, which undoes it.
 * Before it changes anything it locks the objects of getLockMap; an object locked by another
 * running operation keeps it from running. Observers hear when an operation is created, executed,
 * undone or fails.
 */
public abstract class Operation<T extends Operation.Payload>
{
    public static final String JSON_KEY_TYPE = "t";
    public static final String JSON_KEY_OBJECT = "o";
    public static final String JSON_KEY_INDEX = "i";
    public static final String JSON_KEY_OBJECTS = "b";

    /**
     * The data of one step of an operation, sent to peers as a map.
     */
    public static class Payload implements IMapObject
    {
        public Payload()
        {
        }

        public Payload(int unused)
        {
        }

        /**
         * True for a map value with at least one entry.
         */
        public static boolean isNonEmptyMap(Value value)
        {
            return value != null && value.isMapValue() && !value.asMapValue().map().isEmpty();
        }

        @Override
        public Map getMap(boolean detail)
        {
            return new HashMap<>();
        }

        /**
         * Binary data sent beside the map; null when the payload has none.
         */
        public byte[] toBytes()
        {
            return null;
        }
    }

    private static final List<IOperationCreateObserver> createObservers = new CopyOnWriteArrayList<>();

    /**
     * Locked objects and the operation holding each, compared by identity.
     */
    private static final Map<Object, Operation> locks = new IdentityHashMap<>();

    public static void addCreateObserver(IOperationCreateObserver observer)
    {
        if (!createObservers.contains(observer)) {
            createObservers.add(observer);
        }
    }

    public static void removeCreateObserver(IOperationCreateObserver observer)
    {
        createObservers.remove(observer);
    }

    public final ArrayList<Operation> children = new ArrayList<>();
    public T payload = null;
    public IUndoAction undoAction = null;
    public List<IMCObject> objects = new ArrayList<>();
    public List<MCAsset> assets = new ArrayList<>();
    public List<MCAsset> templateAssets = new ArrayList<>();
    public IProject project = null;
    public IActivityServices services = null;

    private final OperationType type;
    private final boolean local;
    private final boolean addedToStack;
    private final byte[] nonce;
    private Operation parent = null;
    private boolean subOperation = false;
    private ISlide slide = null;
    private IMCObject targetObject = null;
    private Map<String, Object> objectsById = new LinkedHashMap<>();
    private int index = -1;
    private boolean available = true;
    private String processId = null;
    private Client sourceClient = null;
    private OperationState state = OperationState.Preparing;
    private final List<IOperationStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private final List<IOperationUndoObserver> undoObservers = new CopyOnWriteArrayList<>();
    private final List<IOperationStateFailObserver> failObservers = new CopyOnWriteArrayList<>();

    /**
     * An operation made here; it gets a new random id and is announced to the create observers.
     */
    public Operation(OperationType type, boolean local, boolean addedToStack)
    {
        this.type = type;
        this.local = local;
        this.addedToStack = addedToStack;
        UUID uuid = UUID.randomUUID();
        this.nonce = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
        notifyCreated();
    }

    /**
     * An operation received from a peer, with the id nonce and the message data: its index and the
     * ids of the objects it refers to, which OperationsDeserializer later resolves.
     */
    public Operation(Map data, byte[] nonce, OperationType type)
    {
        this.type = type;
        this.local = false;
        this.addedToStack = true;
        this.nonce = nonce;
        if (data != null && !data.isEmpty()) {
            Map<Value, Value> values = (Map<Value, Value>) data;
            Value indexValue = WorkspaceManager.lookup(JSON_KEY_INDEX, values);
            if (indexValue != null && indexValue.isNumberValue()) {
                index = indexValue.asNumberValue().toInt();
            }
            Value objectsValue = WorkspaceManager.lookup(JSON_KEY_OBJECTS, values);
            if (objectsValue != null && objectsValue.isArrayValue()) {
                for (Value id : objectsValue.asArrayValue()) {
                    objectsById.put(id.asStringValue().asString(), null);
                }
            }
        }
        notifyCreated();
    }

    private void notifyCreated()
    {
        for (IOperationCreateObserver observer : createObservers) {
            observer.onOperationCreated(this);
        }
    }

    // ---- steps a concrete operation implements

    public abstract Payload parsePayload(Value value);

    public abstract boolean isAsync();

    public abstract boolean doPrepare();

    public abstract boolean doExecute();

    public abstract boolean doCancel();

    public boolean doStart()
    {
        return true;
    }

    public boolean doFinish()
    {
        return true;
    }

    /**
     * Called with the payload before doPrepare.
     */
    public void onPrepare(Payload payload)
    {
    }

    /**
     * The kinds of change this operation makes to its target object.
     */
    public List getLockTypes()
    {
        return new ArrayList<LockChangePropertyType>();
    }

    /**
     * The objects to lock, each with the kinds of change made to it: by default the target object
     * with getLockTypes.
     */
    public Map getLockMap()
    {
        Map<Object, List> map = new LinkedHashMap<>();
        if (targetObject != null) {
            map.put(targetObject, getLockTypes());
        }
        return map;
    }

    /**
     * The objects this operation changes: by default its target object.
     */
    public List<IMCObject> collectObjects()
    {
        List<IMCObject> list = new ArrayList<>();
        if (targetObject != null) {
            list.add(targetObject);
        }
        return list;
    }

    /**
     * The tracks this operation changes; none by default.
     */
    public List<MCITrack> collectTracks()
    {
        return new ArrayList<>();
    }

    /**
     * The tracks of this operation and of all its sub-operations.
     */
    public List<MCITrack> getModifiedTracks()
    {
        List<MCITrack> tracks = new ArrayList<>(collectTracks());
        for (Operation child : children) {
            tracks.addAll(child.getModifiedTracks());
        }
        return tracks;
    }

    // ---- life cycle

    public boolean prepareWithPayload(T payload)
    {
        if (payload != null) {
            this.payload = payload;
        }
        onPrepare(this.payload);
        boolean prepared = doPrepare();
        if (prepared) {
            state = OperationState.Ready;
        } else {
            reportStateFailed(OperationState.Ready, payload);
        }
        return prepared;
    }

    public boolean prepare()
    {
        return prepareWithPayload(payload);
    }

    public boolean startWithPayload(T payload)
    {
        if (payload != null) {
            this.payload = payload;
        }
        if (!lockIfFree()) {
            reportStateFailed(OperationState.Started, payload);
            return false;
        }
        boolean started = doStart();
        if (started) {
            state = OperationState.Started;
        } else {
            removeLocks();
            reportStateFailed(OperationState.Started, payload);
        }
        return started;
    }

    public boolean start()
    {
        return startWithPayload(payload);
    }

    public boolean executeWithPayload(T payload)
    {
        if (payload != null) {
            this.payload = payload;
        }
        boolean executed = doExecute();
        if (executed) {
            if (!isAsync()) {
                state = OperationState.Finished;
            }
            for (IOperationStateObserver observer : stateObservers) {
                observer.onOperationExecuted(this, this.payload);
            }
        } else {
            reportStateFailed(state, payload);
        }
        return executed;
    }

    /**
     * Locks, executes and releases the locks in one go.
     */
    public boolean execute()
    {
        if (!lockIfFree()) {
            reportStateFailed(state, payload);
            return false;
        }
        try {
            return executeWithPayload(payload);
        } finally {
            removeLocks();
        }
    }

    public boolean finishWithPayload(T payload)
    {
        if (payload != null) {
            this.payload = payload;
        }
        boolean finished = doFinish();
        removeLocks();
        if (finished) {
            state = OperationState.Finished;
        } else {
            reportStateFailed(OperationState.Finished, payload);
        }
        return finished;
    }

    public boolean finish()
    {
        return finishWithPayload(payload);
    }

    /**
     * Undoes the operation. finishing tells that it is cancelled while it is being finished.
     */
    public boolean cancelWithPayload(T payload, boolean finishing)
    {
        if (payload != null) {
            this.payload = payload;
        }
        boolean cancelled = doCancel();
        removeLocks();
        if (cancelled) {
            state = OperationState.Cancelled;
            for (IOperationStateObserver observer : stateObservers) {
                observer.onOperationUndone(this, this.payload);
            }
            for (IOperationUndoObserver observer : undoObservers) {
                observer.onOperationUndone(this);
            }
        } else {
            reportStateFailed(OperationState.Cancelled, payload);
        }
        return cancelled;
    }

    public boolean cancel()
    {
        return cancelWithPayload(payload, false);
    }

    public boolean cancel(boolean finishing)
    {
        return cancelWithPayload(payload, finishing);
    }

    private void reportStateFailed(OperationState failedState, Payload failedPayload)
    {
        for (IOperationStateFailObserver observer : failObservers) {
            observer.onStateFailed(failedState, this, failedPayload);
            observer.onOperationFailed(this);
        }
    }

    public OperationState getState()
    {
        return state;
    }

    public boolean isReady()
    {
        return state == OperationState.Ready;
    }

    public boolean isFinished()
    {
        return state == OperationState.Finished;
    }

    /**
     * An operation can still be executed while it is ready or, when continuous, started.
     */
    public boolean isExecutable()
    {
        return state == OperationState.Ready || (isAsync() && state == OperationState.Started);
    }

    public boolean isValid()
    {
        return available && type != OperationType.Undefined;
    }

    /**
     * The host marked this operation unavailable to this client: it stops being valid, so undo
     * and redo drop it.
     */
    public void markUnavailable()
    {
        available = false;
    }

    // ---- locks

    /**
     * Takes the locks of getLockMap unless another operation holds one of those objects; then
     * nothing is locked and false is returned.
     */
    public boolean lockIfFree()
    {
        Map lockMap = getLockMap();
        synchronized (locks) {
            for (Object object : lockMap.keySet()) {
                Operation holder = locks.get(object);
                if (holder != null && holder != this) {
                    return false;
                }
            }
            for (Object object : lockMap.keySet()) {
                locks.put(object, this);
            }
        }
        return true;
    }

    public void removeLocks()
    {
        synchronized (locks) {
            locks.values().removeIf(holder -> holder == this);
        }
    }

    public List getLockedObjects()
    {
        List<Object> locked = new ArrayList<>();
        synchronized (locks) {
            for (Map.Entry<Object, Operation> entry : locks.entrySet()) {
                if (entry.getValue() == this) {
                    locked.add(entry.getKey());
                }
            }
        }
        return locked;
    }

    /**
     * True when both operations change one object in the same way, or one of them changes all of
     * its properties.
     */
    public boolean conflictsWith(Operation other)
    {
        Map mine = getLockMap();
        Map theirs = other.getLockMap();
        for (Object object : mine.keySet()) {
            if (!theirs.containsKey(object)) {
                continue;
            }
            List myTypes = (List) mine.get(object);
            List theirTypes = (List) theirs.get(object);
            if (myTypes.contains(LockChangePropertyType.All) || theirTypes.contains(LockChangePropertyType.All)) {
                return true;
            }
            for (Object lockType : myTypes) {
                if (theirTypes.contains(lockType)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- observers

    public void addStateObserver(IOperationStateObserver observer)
    {
        if (!stateObservers.contains(observer)) {
            stateObservers.add(observer);
        }
    }

    public void removeStateObserver(IOperationStateObserver observer)
    {
        stateObservers.remove(observer);
    }

    public void addUndoObserver(IOperationUndoObserver observer)
    {
        if (!undoObservers.contains(observer)) {
            undoObservers.add(observer);
        }
    }

    public void removeUndoObserver(IOperationUndoObserver observer)
    {
        undoObservers.remove(observer);
    }

    public void addFailObserver(IOperationStateFailObserver observer)
    {
        if (!failObservers.contains(observer)) {
            failObservers.add(observer);
        }
    }

    // ---- sub-operations

    /**
     * The child is prepared and executed as part of this operation and shares its project,
     * services and slide.
     */
    public void addSubOperation(Operation operation)
    {
        operation.parent = this;
        operation.setProject(project);
        operation.setServices(services);
        if (operation.getSlide() == null) {
            operation.setSlide(slide);
        }
        children.add(operation);
    }

    public boolean isSubOperation()
    {
        return subOperation || parent != null;
    }

    /**
     * Marks an operation that another one runs itself, without listing it among its children.
     */
    public void setSubOperation(boolean subOperation)
    {
        this.subOperation = subOperation;
    }

    public List<Operation> getSubOperations()
    {
        return children;
    }

    // ---- objects

    public IMCObject getTargetObject()
    {
        return targetObject;
    }

    /**
     * The target is also listed among the objects by id.
     */
    public void setTargetObject(IMCObject targetObject)
    {
        this.targetObject = targetObject;
        if (targetObject != null) {
            objectsById.put(targetObject.getCanonicalUniqueID(), targetObject);
        }
    }

    public List<IMCObject> getObjects()
    {
        return objects;
    }

    public void setObjects(List objects)
    {
        this.objects = objects != null ? objects : new ArrayList<>();
    }

    /**
     * Lists the object by id, so that getObject finds it when the payload names it.
     */
    public void registerObject(IMCObject object)
    {
        objectsById.put(object.getCanonicalUniqueID(), object);
    }

    /**
     * Adds the objects and lists each by id.
     */
    public void addObjects(List objects)
    {
        for (Object object : objects) {
            this.objects.add((IMCObject) object);
            objectsById.put(((IMCObject) object).getCanonicalUniqueID(), object);
        }
    }

    public Map<String, Object> getObjectsById()
    {
        return objectsById;
    }

    public void setObjectsById(Map<String, Object> objectsById)
    {
        this.objectsById = new LinkedHashMap<>(objectsById);
    }

    /**
     * The object listed under id (a UUID or its string); null when none is.
     */
    public Object getObject(Object id)
    {
        return id != null ? objectsById.get(id.toString()) : null;
    }

    /**
     * The objects listed under the given ids, in the order of the ids; an id that lists nothing
     * maps to null.
     */
    @SuppressWarnings("unchecked")
    public <V> Map<String, V> selectValues(List<?> ids)
    {
        Map<String, V> values = new LinkedHashMap<>();
        for (Object id : ids) {
            values.put(id.toString(), (V) getObject(id));
        }
        return values;
    }

    /**
     * Like getObject, but an object that is not listed is looked up in the project.
     */
    public IMCObject findObject(Object id)
    {
        Object object = getObject(id);
        if (object == null && id != null && project != null) {
            object = ProjectUtility.findObjectByUniqueId(project, UUID.fromString(id.toString()));
        }
        return (IMCObject) object;
    }

    public ISlide getSlide()
    {
        return slide;
    }

    public void setSlide(ISlide slide)
    {
        this.slide = slide;
    }

    public void setProject(IProject project)
    {
        this.project = project;
    }

    public void setServices(IActivityServices services)
    {
        this.services = services;
    }

    // ---- assets

    public void setAssets(List assets)
    {
        this.assets = assets != null ? assets : new ArrayList<>();
    }

    public void setTemplateAssets(List templateAssets)
    {
        this.templateAssets = templateAssets != null ? templateAssets : new ArrayList<>();
    }

    public void addAsset(MCAsset asset)
    {
        assets.add(asset);
    }

    public void addTemplateAsset(MCAsset asset)
    {
        templateAssets.add(asset);
    }

    /**
     * Adds an object that this operation brings into being, and lists it by id.
     */
    public void addResultObject(IMCObject object)
    {
        objects.add(object);
        registerObject(object);
    }

    /**
     * Adds each asset the project does not hold yet to its asset manager; false without a project.
     */
    public boolean attachAll(List<MCAsset> assets)
    {
        if (project == null) {
            return false;
        }
        MCAssetManager assetManager = project.getAssetManager();
        for (MCAsset asset : assets) {
            if (!assetManager.containsAsset(asset)) {
                assetManager.addAsset(asset);
            }
        }
        return true;
    }

    public void registerAssets(List<MCAsset> assets)
    {
        attachAll(assets);
    }

    public void loadAssets(List<MCAsset> assets)
    {
        attachAll(assets);
    }

    public void executeAssets(List<MCAsset> assets)
    {
        attachAll(assets);
    }

    /**
     * The asset with this canonical id among the operation's assets, else in the project.
     */
    public MCAsset findAsset(String assetId)
    {
        for (List<MCAsset> list : new List[] {assets, templateAssets}) {
            for (MCAsset asset : list) {
                if (asset.getCanonicalUniqueID().equals(assetId)) {
                    return asset;
                }
            }
        }
        return project != null ? project.getAssetById(assetId) : null;
    }

    // ---- identity

    public OperationType getType()
    {
        return type;
    }

    /**
     * The name of the operation's type, as the undo history shows it.
     */
    public String getName()
    {
        return getType().name();
    }

    public boolean hasAssets()
    {
        return !assets.isEmpty();
    }

    public boolean hasUndoAction()
    {
        return undoAction != null;
    }

    public boolean isLocal()
    {
        return local;
    }

    /**
     * Whether the operation goes on the undo stack.
     */
    public boolean isUndoable()
    {
        return addedToStack;
    }

    public byte[] getNonce()
    {
        return nonce;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public String getProcessId()
    {
        return processId;
    }

    public void setProcessId(String processId)
    {
        this.processId = processId;
    }

    public Client getSourceClient()
    {
        return sourceClient;
    }

    public void setSourceClient(Client sourceClient)
    {
        this.sourceClient = sourceClient;
    }

    public T getPayload()
    {
        return payload;
    }

    public void setPayload(T payload)
    {
        this.payload = payload;
    }

    /**
     * What a peer needs to rebuild the operation: its type, target, index and the ids of its
     * objects.
     */
    public Map getMap(boolean detail)
    {
        Map<Object, Object> map = new HashMap<>();
        map.put(JSON_KEY_TYPE, type.getValue());
        if (targetObject != null) {
            map.put(JSON_KEY_OBJECT, targetObject.getCanonicalUniqueID());
        }
        map.put(JSON_KEY_INDEX, index);
        map.put(JSON_KEY_OBJECTS, new ArrayList<>(objectsById.keySet()));
        return map;
    }
}
