package richtextspan;

/**
 * Marks a span as an @mention: the text it covers is edited and deleted as one piece.
 */
public interface MentionMarker {
}
