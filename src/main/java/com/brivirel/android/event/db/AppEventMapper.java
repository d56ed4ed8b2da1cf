/*
 * Turns an AppEvent into an AppEventInfo keyed by the SHA-1 of its unique name. The info carries
 * one AppEventData row per entry of the event's data bundle, and each row is tagged with that same
 * id.
 */
package com.brivirel.android.event.db;

import android.os.Bundle;

import com.brivirel.android.security.Sha1;
import com.brivirel.bigfoot.model.events.AppEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Util class to convert {@link AppEvent} into DB entities
 */
abstract class AppEventMapper {



    public static AppEventInfo createInfo(AppEvent event)
    {
        // If hashing throws, optHash falls back to the raw name, so the id is either 40 lowercase
        // hex characters or the name itself.
        final String eventId = Sha1.optHash(event.getUniqueName());

        AppEventInfo info = new AppEventInfo(eventId);
        return info.setData(createDataList(eventId, event.data));
    }

    private static List createDataList(String eventId, Bundle eventProp)
    {
        List<AppEventData> list = new ArrayList<>();
        for (String key : eventProp.keySet())
        {
            Object value = eventProp.get(key);
            // Each bundle value is stored as its toString text, and a null value stays null.
            String valueStr = value != null ? value.toString() : null;
            AppEventData entry = new AppEventData(eventId, key, valueStr);
            list.add(entry);
        }
        return list;
    }
}
