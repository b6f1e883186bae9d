package com.evnenor.services.events;

public interface OnServiceStatusListener {

}
