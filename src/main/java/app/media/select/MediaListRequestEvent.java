package app.media.select;

/**
 * Posted on "event_req_media_list" when a page asks the source screen to load the media list.
 */
public class MediaListRequestEvent {
}
