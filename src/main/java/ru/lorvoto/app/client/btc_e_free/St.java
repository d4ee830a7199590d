/*
 * Static fields shared across the app: the mA reference, the bgH handler and the work flag.
 */
package ru.lorvoto.app.client.btc_e_free;

import java.util.logging.Handler;

public class St {
    public final static St INSTANCE = new St();
    public static MainActivity mA = null;
    public static boolean work = true;
    public static Handler bgH = null;
}
