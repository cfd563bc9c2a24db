/*
 * Shared pool reusing ByteBuffers: up to 2048 kept, each 4098 bytes.
 */
package buffer

import java.nio.ByteBuffer
import io.ktor.utils.io.pool.ByteBufferPool
import io.ktor.utils.io.pool.ObjectPool

val BufferPool: ObjectPool<ByteBuffer> = ByteBufferPool(2048, 4098)
