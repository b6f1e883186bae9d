package com.weltaren.whiteboard.sdk;

public final class BuildConfig {
}
