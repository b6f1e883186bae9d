package com.evnenor.utility;

public final class R {

    public static final class string {
    }
}
