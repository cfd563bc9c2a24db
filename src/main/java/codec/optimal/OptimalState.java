/*
 * Immutable search state for an optimal-cost encoder: the chunk chain emitted so far, the current
 * mode, the length of a pending literal run and the cost that toString labels bits. Each
 * transition returns a new state sharing the old chain, canReach lets a search drop dominated
 * states, and encode flushes the run and writes the chain oldest first.
 */
package codec.optimal;

import java.util.Deque;
import java.util.LinkedList;

import util.bits.BitVector;

public final class OptimalState {

	public static final OptimalState ROOT = new OptimalState(OptimalChunk.EMPTY_CHUNK, 0, 0, 0);

	public final OptimalChunk tail;
	public final int mode;
	public final int length;
	public final int cost;

	public OptimalState(final OptimalChunk tail, final int mode, final int length, final int cost) {
		this.tail = tail;
		this.mode = mode;
		this.length = length;
		this.cost = cost;
	}

	public OptimalState advance(int pos) {
		OptimalChunk tail = this.tail;
		int cost = this.cost;
		int mode = this.mode;

		// Modes 2 and 4 latch back to mode 0 first
		if (mode == 2 || mode == 4) {
			// Switch codes pack a value in the low 16 bits and its bit length, which is also added
			// to cost, in the high bits.
			int ull = DetailExposeTracker.MODE_SWITCH_CODES[mode][0];
			tail = tail.appendCopy(ull & 0xFFFF, ull >> 16);
			cost += ull >> 16;
			mode = 0;
		}

		// Extend the current run by one byte
		int adv = 0;
		// Per-byte run cost is 18 at lengths 0 and 31, 9 at 62 and 8 otherwise, so a three-byte
		// run costs 18 + 8 + 8 = 34.
		if (length == 0 || length == 31) {
			adv = 18;
		} else if (length == 62) {
			adv = 9;
		} else {
			adv = 8;
		}

		final OptimalState st = new OptimalState(tail, mode, length + 1, cost + adv);

		if (st.length == 2078) {
			// Flush the run once it reaches 2078 bytes
			return st.flush(pos + 1);
		}
		return st;
	}

	public OptimalState flush(int pos) {
		if (length == 0) {
			return this;
		}
		OptimalChunk tail = this.tail;
		// The run ends just before pos, so it starts at pos - length; an empty run returns this
		// state unchanged.
		tail = tail.appendLiterals(pos - length, length);
		return new OptimalState(tail, mode, 0, cost);
	}

	public int getLength() {
		return length;
	}

	public int getCost() {
		return cost;
	}

	public int getMode() {
		return mode;
	}

	public boolean canReach(final OptimalState st) {
		int cost = this.cost;

		// Compute cost of switching modes
		cost += (DetailExposeTracker.MODE_SWITCH_CODES[this.mode][st.mode] >> 16);

		// Extra cost when the other state has a run that this state lacks or exceeds
		if (st.length > 0 && (this.length == 0 || this.length > st.length)) {
			cost += 10;
		}

		return cost <= st.cost;
	}

	public OptimalState withMatch(int mode, int offset) {
		int cost = this.cost;
		OptimalChunk tail = this.tail;

		// If mode has changed, add switch op
		if (mode != this.mode) {
			int mc = DetailExposeTracker.MODE_SWITCH_CODES[this.mode][mode];
			tail = tail.appendCopy(mc & 0xFFFF, mc >> 16);
			cost += (mc >> 16);
		}

		int modecost = 5;
		if (mode == 2) {
			modecost = 4;
		} else if (mode == 4) {
			modecost = 5;
		}
		tail = tail.appendCopy(offset, modecost);

		return new OptimalState(tail, mode, 0, cost + modecost);
	}

	public OptimalState withLiteral(int mode, int lit) {
		OptimalChunk tail = this.tail;

		int modecost = 5;
		if (this.mode == 2) {
			tail = tail.appendCopy(DetailExposeTracker.SHIFT_CODES[this.mode][mode], 4);
			modecost = 4;
		} else {
			tail = tail.appendCopy(DetailExposeTracker.SHIFT_CODES[this.mode][mode], 5);
		}
		tail = tail.appendCopy(lit, 5);

		return new OptimalState(tail, this.mode, 0, this.cost + modecost + 5);
	}

	public BitVector encode(byte[] doc) {
		OptimalState st = this.flush(doc.length);
		final Deque<OptimalChunk> stack = new LinkedList<OptimalChunk>();
		OptimalChunk cur = st.tail;
		while (cur != null) {
			stack.addFirst(cur);
			cur = cur.getPrevious();
		}
		BitVector vec = new BitVector();
		for (OptimalChunk chunk : stack) {
			chunk.writeTo(vec, doc);
		}
		return vec;
	}

	@Override
	public String toString() {
		return String.format("%s bits=%d bytes=%d", DetailExposeTracker.MODE_NAMES[this.mode], this.cost, this.length);
	}
}
