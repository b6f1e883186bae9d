package com.evnenor.tools.operationwrappers;

// Marker interface for continuous operation wrappers
interface IContinousOperationWrapper {
}
