/*
 * Base for local event storage, where subclasses supply the queries and writes through the
 * abstract load and insert methods. insertEvent maps an event, merges it with any info already
 * stored under the same hashed id, and then writes the info followed by its data rows. The two
 * getInfoAndData methods read infos back and attach each one's data rows.
 */
package com.brivirel.android.event.db;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.brivirel.android.security.Sha1;
import com.brivirel.bigfoot.model.events.AppEvent;

import java.util.List;

/**
 * Local storage for app events
 */
abstract class AppEventStorage
{
    public static final String LOG_TAG = "StateManager";


    /**
     * Inserts an app event into storage, merging it with an already stored event of the same name.
     *
     * @param event app event to be inserted
     */
    void insertEvent(AppEvent event)
    {

        AppEventInfo info = AppEventMapper.createInfo(event);
        // A stored row with the same id is loaded so that its state can be merged into the new
        // info before anything is written.
        AppEventInfo rowInfo = loadInfo(info.id);
        if(rowInfo != null)
        {
            info.mergeWith(rowInfo);
        }
        insertInfo(info);

        // The data rows are read from info after mergeWith has run, so what the merge leaves in
        // them is what gets inserted.
        List<AppEventData> data = info.getData();
        insertData(data);
    }


    abstract long queryCount(SupportSQLiteQuery query);

    abstract List<AppEventData> loadData(String id);

    abstract List<AppEventInfo> loadAllInfos();

    abstract AppEventInfo loadInfo(String id);


    abstract void insertInfo(AppEventInfo info);

    abstract void insertData(List<AppEventData> data);

    public List<AppEventInfo>getInfoAndData(){
        List<AppEventInfo> infos = loadAllInfos();
        for(AppEventInfo info: infos){
            List<AppEventData> data=loadData(info.id);
            info.setData(data);
        }
        return infos;
    }

    public AppEventInfo getInfoAndData(String eventName)
    {
        // The name is hashed the same way AppEventMapper does it, so the lookup finds ids written
        // by insertEvent. It returns null, with no data loaded, when no info row exists.
        final String eventId = Sha1.optHash(eventName);
        final AppEventInfo info = loadInfo(eventId);
        if (info != null) {
            List<AppEventData> data = loadData(eventId);
            info.setData(data);
        }
        return info;
    }
}
