/*
 * Fills a StatEvent's id, oid and, for one case, src from keys in its data map, choosing the keys
 * by action and otype, both compared case-insensitively. StatLogger calls it on the reporter
 * handler before dispatch and caching, so the derived fields reach both. Action and otype pairs
 * that are not matched leave every field unchanged.
 */
package analytics2;

import java.util.HashMap;

public class RouteIdResolver {

    /**
     * A null event is ignored. Each value is cast to long through Long, so an Integer or String
     * value throws ClassCastException and a null value throws NullPointerException, and either one
     * leaves this method.
     */
    public static void resolveIds(StatEvent event) throws Exception {
        if (event == null)
            return;

        String action = event.action;
        String otype = event.otype;

        if (event.data == null) {
            // Gives a missing map a new empty one that stays on the event, so the containsKey
            // checks below and later callers never see null.
            event.data = new HashMap<>();
        }

        if ("topicsug".equalsIgnoreCase(action)) {
            if ("search".equalsIgnoreCase(otype) && event.data.containsKey("tid")) {
                // For topicsug only the search otype is handled, and tid becomes id.
                event.id = (long) event.data.get("tid");
            }
        } else if ("view".equalsIgnoreCase(action)) {
            if ("img".equalsIgnoreCase(otype)) {
                // rid takes priority over pid for oid: with rid=5 and pid=9, oid becomes 5 and pid
                // is not read.
                if (event.data.containsKey("rid")) {
                    event.oid = (long) event.data.get("rid");
                } else if (event.data.containsKey("pid")) {
                    event.oid = (long) event.data.get("pid");
                }

                if (event.data.containsKey("imageId")) {
                    event.id = (long) event.data.get("imageId");
                }
            } else if ("postdetail".equalsIgnoreCase(otype)) {
                if (event.data.containsKey("tid")) {
                    event.oid = (long) event.data.get("tid");
                }
                if (event.data.containsKey("pid")) {
                    event.id = (long) event.data.get("pid");
                }
            } else if ("topic".equalsIgnoreCase(otype)) {
                if (event.data.containsKey("tid")) {
                    event.id = (long) event.data.get("tid");
                }
            } else if ("reviewdetail".equalsIgnoreCase(otype)) {
                if (event.data.containsKey("pid")) {
                    event.id = (long) event.data.get("pid");
                }
                if (event.data.containsKey("rid")) {
                    event.oid = (long) event.data.get("rid");
                }
            } else if ("partdetail".equalsIgnoreCase(otype)) {
                if (event.data.containsKey("part_id")) {
                    event.id = (long) event.data.get("part_id");
                }
                if (event.data.containsKey("tid")) {
                    event.oid = (long) event.data.get("tid");
                }
                // Only partdetail overrides src, taking data's source, which must be a String or
                // the cast throws.
                if (event.data.containsKey("source")) {
                    event.src = (String) event.data.get("source");
                }
            }
        } else if ("play".equalsIgnoreCase(action)) {
            if ("audio".equalsIgnoreCase(otype)) {
                if (event.data.containsKey("owner_id")) {
                    event.oid = (long) event.data.get("owner_id");
                }
            } else if ("video".equalsIgnoreCase(otype)) {
                if (event.data.containsKey("video_id")) {
                    event.id = (long) event.data.get("video_id");
                }
            }
        }
    }
}
