package com.evnenor.portal.model;

import java.io.Serializable;

/**
 * Empty base that makes its model subclasses Serializable.
 */
public class AbstractObject implements Serializable {
}
