package buffer

import java.nio.ByteBuffer
import pool.BufferPoolFactory
import pool.Pool

val BufferPool: Pool<ByteBuffer> = BufferPoolFactory(2048, 4098)
