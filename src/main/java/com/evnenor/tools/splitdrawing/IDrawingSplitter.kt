/*
 * Lets callers release a drawing splitter through Closeable's close or use.
 */
package com.evnenor.tools.splitdrawing

import java.io.Closeable

interface IDrawingSplitter : Closeable
