package me.nordevan.gtpipezcompat;

/**
 * Conversion math for the FE side of a GTCEu converter, keeping the FE that
 * does not yet make up a whole EU as a remainder instead of losing or
 * creating energy.
 */
public final class FeMath {

    private FeMath() {}

    /**
     * EU to drain for a request of {@code maxFe}, never more than
     * {@code storedEu} and never negative.
     */
    public static long euToDrain(int maxFe, long storedEu, int ratio) {
        // Integer division floors, so only whole EU are drained: maxFe 10 at ratio 4 drains 2 EU.
        // A negative maxFe clamps to 0.
        return Math.max(0L, Math.min(storedEu, maxFe / ratio));
    }

    /**
     * Max FE to accept per call given {@code freeEu} free buffer space and the
     * FE already held as remainder.
     */
    public static int feToAccept(int maxFe, long freeEu, long remainderFe, int ratio) {
        // The remainder already fills part of the free space. freeEu 5, ratio 4 and remainder 3
        // allow 17 FE. The int cast holds because the result never exceeds maxFe.
        return (int) Math.max(0L, Math.min(maxFe, freeEu * ratio - remainderFe));
    }
}
