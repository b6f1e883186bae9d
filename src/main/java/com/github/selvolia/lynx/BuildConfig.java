package com.github.selvolia.lynx;

public final class BuildConfig {
}
