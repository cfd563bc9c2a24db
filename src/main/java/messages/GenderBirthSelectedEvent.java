package messages;

/**
 * The member chose gender and birth year, so the feed is fetched again for them.
 */
public class GenderBirthSelectedEvent {
}
