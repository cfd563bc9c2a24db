/*
 * Holds re2j regular expressions for matching parts of stack trace text, such as whitespace, line
 * markers, addresses and offsets. Each one is compiled lazily on first access and then reused.
 */
package androidx.app.frodo.insight.procesor

import com.google.re2j.Pattern

object InsightPatternProc {


  val whiteSpacePattern by lazy {
    Pattern.compile("\\s")
  }

  val codeLinePattern by lazy {
    // (:65)
    Pattern.compile("\\(?[+:]\\d{1,6}\\)")
  }

  // (129)
  val nativeLinePattern by lazy {
    Pattern.compile("\\(\\d{1,6}\\)")
  }

  val nativePattern by lazy {
    Pattern.compile("[#0-9a-fpc ]{15,18}")
  }

  val addressPattern by lazy {
    Pattern.compile("[xb0-9a-f()]{12}")
  }

  val systemLibraryPattern by lazy { Pattern.compile("[ (_Z]{4}") }

  val offsetPattern by lazy { Pattern.compile("offset [bxa-f0-9]{8,10}") }

  val stackPattern by lazy { Pattern.compile("r.  [0-9a-f]{8,16}") }

}
