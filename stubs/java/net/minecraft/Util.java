/* Stand-in for Minecraft's Util: only the millisecond clock the mod reads. */
package net.minecraft;

public final class Util {
    private Util() {
    }

    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }
}
