package util.bits;

import java.util.Arrays;

/**
 * A simple, fast array of bits, represented compactly by an array of ints internally.
 * 一个简单的，快速的比特数组，内部由int数组构成。
 */
public final class BitVector implements Cloneable {

    public int[] bits;
    public int size;

    public BitVector() {
        this.size = 0;
        this.bits = new int[1];
    }

    /**
     * @return How many bits are represented.
     */
    public int size() {
        return size;
    }

    /**
     * @return Bit of given index.
     */
    public boolean getBit(int i) {
        // i / 32 picks the word and i & 0x1F picks the bit, least significant first. For example,
        // i = 37 is bit 5 of word 1.
        return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    /**
     * @return an int array large enough to hold the given number of bits
     */
    public static int[] numWords(int size) {
        // This returns an array, not a count, rounded up to whole ints. For example, 33 bits need
        // 2 ints.
        return new int[(size + 31) / 32];
    }

    /**
     * Appends a bit.
     *
     * @param bit bit to append
     */
    public void appendBit(boolean bit) {
        ensureCapacity(size + 1);
        if (bit) {
            // Bits past size are assumed to be zero, so bits are only ever set here and never
            // cleared.
            bits[size / 32] |= 1 << (size & 0x1F);
        }
        size++;
    }

    /**
     * Appends the least-significant bits, from most significant to least significant.
     *
     * @param value bits to append
     * @param numBits how many bits to append
     */
    public void appendBits(int value, int numBits) {
        // 0 to 32 inclusive; 0 appends nothing.
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(size + numBits);
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            // The highest of the numBits bits goes first. For example, value 0b101 with numBits 3
            // appends 1, 0, 1.
            appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
        }
    }

    public void appendVector(BitVector other) {
        int otherSize = other.size;
        ensureCapacity(size + otherSize);
        for (int i = 0; i < otherSize; i++) {
            appendBit(other.getBit(i));
        }
    }

    public void xor(BitVector other) {
        if (size != other.size) {
            throw new IllegalArgumentException("Sizes don't match");
        }
        // This walks this vector's word array, so other.bits must be at least as long.
        for (int i = 0; i < bits.length; i++) {
            // The last int could be incomplete (i.e. not have 32 bits in
            // it) but there is no problem since 0 XOR 0 == 0.
            bits[i] ^= other.bits[i];
        }
    }

    /**
     * Reads numBytes * 8 bits starting at bitOffset and puts the first bit of each group of 8 in
     * the byte's top position. For example, bits 1,0,0,0,0,0,0,1 give 0x81.
     */
    public void toBytes(int bitOffset, byte[] array, int offset, int numBytes) {
        for (int i = 0; i < numBytes; i++) {
            int theByte = 0;
            for (int j = 0; j < 8; j++) {
                if (getBit(bitOffset)) {
                    theByte |= 1 << (7 - j);
                }
                bitOffset++;
            }
            array[offset + i] = (byte) theByte;
        }
    }

    /**
     * @return the size in bytes, rounded up
     */
    public int sizeInBytes() {
        // For example, 9 bits take 2 bytes.
        return (size + 7) / 8;
    }

    public final void ensureCapacity(int size) {
        // Grows to exactly the words needed; new words start at zero, which appendBit relies on.
        if (size > bits.length * 32) {
            int[] newBits = numWords(size);
            System.arraycopy(bits, 0, newBits, 0, bits.length);
            bits = newBits;
        }
    }

    @Override
    public BitVector clone() {
        // The word array is copied so the clone can change independently. The two-argument
        // constructor keeps the array it is given.
        return new BitVector(bits.clone(), size);
    }

    public BitVector(int[] bits, int size) {
        this.bits = bits;
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitVector)) {
            return false;
        }
        BitVector other = (BitVector) o;
        // Whole arrays are compared, so the same bits held in arrays of different length compare
        // unequal.
        return size == other.size && Arrays.equals(bits, other.bits);
    }

    @Override
    public int hashCode() {
        return 31 * size + Arrays.hashCode(bits);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(size + (size / 8) + 1);
        for (int i = 0; i < size; i++) {
            // A space goes before every group of 8, so a non-empty result starts with a space.
            if ((i & 0x07) == 0) {
                result.append(' ');
            }
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }
}
