package com.evnenor.sources.common;

public final class R {
}
