/*
 * Scrambles an int's bits: multiply, rotate left 15, multiply again, truncating to 32 bits.
 */
package unnamed;

public final class HashMixer {
    public static int mix(int value) {
        return (int) (Integer.rotateLeft((int) (value * -862048943L), 15) * 461845907L);
    }
}
