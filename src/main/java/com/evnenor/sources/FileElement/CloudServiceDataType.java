package com.evnenor.sources.FileElement;

public class CloudServiceDataType {
    public ResourceType resourceType;
}
