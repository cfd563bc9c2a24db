/*
 * Immutable backward-linked list of encoding steps: each append returns a new chunk that points at
 * this one, so search states can share a common prefix. EMPTY_CHUNK has a null previous and ends
 * the chain.
 */
package codec.optimal;

import util.bits.BitVector;

public abstract class OptimalChunk {

	public static final OptimalChunk EMPTY_CHUNK = new CopyChunk(null, 0, 0);

	public final OptimalChunk previous;

	public OptimalChunk(final OptimalChunk previous) {
		this.previous = previous;
	}

	public final OptimalChunk appendCopy(int data, int length) {
		return new CopyChunk(this, data, length);
	}

	public final OptimalChunk appendLiterals(int offset, int length) {
		return new LiteralChunk(this, offset, length);
	}

	public final OptimalChunk getPrevious() {
		return previous;
	}

	public abstract void writeTo(BitVector vec, byte[] doc);
}
