package pl.norvodor;

public final class BuildConfig {
}
