package ru.lorvoto.app.client.btc_e_free;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
