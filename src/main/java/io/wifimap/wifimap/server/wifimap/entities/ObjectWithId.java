/*
 * Holds an id, name and time zone offset, with helpers that pull the ids out of a list.
 */
package io.wifimap.wifimap.server.wifimap.entities;

import io.wifimap.wifimap.utils.Lambda;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ObjectWithId {
    public long id;
    public String name;
    public double time_zone_offset;

    /**
     * Maps each object to its id in list order and keeps duplicates.
     */
    public static List<Long> getIds(List<ObjectWithId> objects) {
        return Lambda.map(objects, new Lambda.Function<ObjectWithId, Long>() {
            @Override
            public Long get(ObjectWithId object) {
                return object.id;
            }
        });
    }

    /**
     * Duplicates collapse here, so ids [3, 3, 5] give a set of two.
     */
    public static Set<Long> getIdsSet(List<ObjectWithId> object) {
        return new HashSet<>(getIds(object));
    }
}
