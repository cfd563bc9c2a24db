package testing

/**
 * A [TestNode] that can be run by a [TestRunner].
 */
public interface TestSuite : TestNode {
    /**
     * Runs this suite with the given [runner].
     */
    public fun run(runner: TestRunner)
}
