package com.evnenor.sources.gms;

public final class R {
}
