package de.callania.ubt.free;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
