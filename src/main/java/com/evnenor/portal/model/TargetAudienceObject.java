package com.evnenor.portal.model;

/**
 * A target audience of a presentation, as the portal lists them; nothing reads its fields yet.
 */
public class TargetAudienceObject extends AbstractObject {
}
