package lib.app.live.control.operator;

/** What the console of a patrolling super manager does to the room: warn the anchor, or end the live. */
public interface SuperConsoleOperator {
    void warn();

    void shutdown();
}
