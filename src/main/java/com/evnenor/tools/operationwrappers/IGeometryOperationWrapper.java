package com.evnenor.tools.operationwrappers;

// Marker interface for geometry operation wrappers
public interface IGeometryOperationWrapper {
}
