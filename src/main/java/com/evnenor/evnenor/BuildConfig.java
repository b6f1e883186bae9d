package com.evnenor.evnenor;

public final class BuildConfig {
}
