package com.evnenor.portal.model;

import java.util.Date;

/**
 * Activity log entry with a timestamp, message and activity text; nothing in this class assigns
 * them, so the getters return null until populated.
 */
public class ActivityLogObject extends AbstractObject {

    public String getActivity() {
        return activity;
    }

    public String getMessage() {
        return message;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    private Date timeStamp;

    private String message;

    private String activity;

}
