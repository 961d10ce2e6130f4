package com.sankuai.erp.shoppingcart.utils;

/**
 * A BitSet backed by long, which has fast insert and remove method
 */
public class LongBitSet {

    /**
     * Nodes form a chain: bit i lives in node i / 64 at position i % 64, so index 70 is bit 6 of
     * the second node.
     */
    static final int BITS_PER_WORD = 64;

    static final long SIGN_BIT = 0x8000000000000000L;

    LongBitSet next;
    long word;

    public LongBitSet() {
        word = 0L;
    }

    /**
     * Set the bit at index
     */
    public void set(int index) {
        if (index >= BITS_PER_WORD) {
            ensureNext();
            next.set(index - BITS_PER_WORD);
        } else {
            word |= 1L << index;
        }
    }

    private void ensureNext() {
        if (next == null) {
            next = new LongBitSet();
        }
    }

    /**
     * Clear the bit at index
     */
    public void clear(int index) {
        // Bits beyond the chain are already clear, so no nodes are added.
        if (index >= BITS_PER_WORD) {
            if (next != null) {
                next.clear(index - BITS_PER_WORD);
            }
        } else {
            word &= ~(1L << index);
        }
    }

    /**
     * Get the bit at index
     */
    public boolean get(int index) {
        if (index >= BITS_PER_WORD) {
            ensureNext();
            return next.get(index - BITS_PER_WORD);
        } else {
            return (word & (1L << index)) != 0;
        }
    }

    /**
     * Reset all bits
     */
    public void reset() {
        word = 0L;
        if (next != null) {
            next.reset();
        }
    }

    /**
     * Insert a bit at index
     */
    public void insert(int index, boolean value) {
        if (index >= BITS_PER_WORD) {
            ensureNext();
            next.insert(index - BITS_PER_WORD, value);
        } else {
            // Bit 63 is pushed out by the shift and carried into the next node's bit 0. Example:
            // 0b1011 with insert(1, false) gives 0b10101.
            boolean carry = (word & SIGN_BIT) != 0;
            long lowBits = (1L << index) - 1L;
            word = (word & lowBits) | ((word & ~lowBits) << 1);
            if (value) {
                set(index);
            } else {
                clear(index);
            }
            // An existing next node must shift even when the carry is false.
            if (carry || next != null) {
                ensureNext();
                next.insert(0, carry);
            }
        }
    }

    /**
     * Removes a bit at index
     *
     * @return the value of bit removed
     */
    public boolean remove(int index) {
        if (index >= BITS_PER_WORD) {
            ensureNext();
            return next.remove(index - BITS_PER_WORD);
        } else {
            long mask = (1L << index);
            boolean value = (word & mask) != 0;
            // Clearing the removed bit first makes the rotation act as an unsigned shift, so
            // nothing wraps into bit 63.
            word &= ~mask;
            long lowBits = mask - 1L;
            word = (word & lowBits) | (Long.rotateRight(word & ~lowBits, 1));
            if (next != null) {
                // The next node's bit 0 refills bit 63; the chain never shrinks.
                if (next.get(0)) {
                    set(BITS_PER_WORD - 1);
                }
                next.remove(0);
            }
            return value;
        }
    }

    /**
     * Returns the number of bits set to true in this LongBitSet whose indices are less than the
     * given index.
     */
    public int countBitsBelow(int index) {
        if (next == null) {
            if (index >= BITS_PER_WORD) {
                return Long.bitCount(word);
            } else {
                return Long.bitCount(word & ((1L << index) - 1));
            }
        } else {
            if (index < BITS_PER_WORD) {
                return Long.bitCount(word & ((1L << index) - 1));
            } else {
                return next.countBitsBelow(index - BITS_PER_WORD) + Long.bitCount(word);
            }
        }
    }

    @Override
    public String toString() {
        return next == null ? Long.toBinaryString(word) : next.toString() + "xx" + Long.toBinaryString(word);
    }

}
