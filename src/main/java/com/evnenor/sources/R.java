package com.evnenor.sources;

public final class R {

    public static final class string {

    }
}
