/*
 * Converts sleep points in both directions between the domain SleepPoint and the stored
 * SleepPointRealm, copying the id, start time, end time and max data field by field. The realm
 * record keeps the sleep identifier in its alarm-id field, so the two single-item map overloads
 * swap between those two names. The list methods call the matching single-item map for each
 * element and skip any null result, so a list holding null entries comes back shorter. A null list
 * returns null rather than an empty list.
 */
package com.brivirel.gm.data.adapter.mapper;

import com.brivirel.gm.data.domain.entity.SleepPoint;
import com.brivirel.gm.data.impl.entity.SleepPointRealm;

import java.util.ArrayList;
import java.util.List;

public class SleepPointMapper {

    public SleepPoint map(SleepPointRealm realmSleep) {
        if (realmSleep == null) {
            return null;
        }
        SleepPoint sleepPoint = new SleepPoint();
        // The sleep id is stored in the realm's alarm-id field, and the reverse map reads it back
        // from there.
        sleepPoint.setSleepId(realmSleep.getAlarmId());
        sleepPoint.setStartTime(realmSleep.getStartTime());
        sleepPoint.setEndTime(realmSleep.getEndTime());
        sleepPoint.setMaxData(realmSleep.getMaxData());
        return sleepPoint;
    }

    public SleepPointRealm map(SleepPoint sleepPoint) {
        if (sleepPoint == null) {
            return null;
        }
        SleepPointRealm sleepPointRealm = new SleepPointRealm();
        sleepPointRealm.setAlarmId(sleepPoint.getSleepId());
        sleepPointRealm.setStartTime(sleepPoint.getStartTime());
        sleepPointRealm.setEndTime(sleepPoint.getEndTime());
        sleepPointRealm.setMaxData(sleepPoint.getMaxData());
        return sleepPointRealm;
    }

    public List<SleepPoint> mapListFromDb(List<SleepPointRealm> listDbEntities) {
        if (listDbEntities == null) {
            return null;
        }
        // The capacity is the input size, but null elements are dropped, so the result may hold
        // fewer items. For example, [a, null, b] yields two points.
        List<SleepPoint> sleepPoints = new ArrayList<>(listDbEntities.size());
        for (SleepPointRealm sleepPointRealm : listDbEntities) {
            SleepPoint sleepPoint = map(sleepPointRealm);
            if (sleepPoint != null) {
                sleepPoints.add(sleepPoint);
            }
        }
        return sleepPoints;
    }

    public List<SleepPointRealm> mapListToDb(List<SleepPoint> listEntities) {
        if (listEntities == null) {
            return null;
        }
        List<SleepPointRealm> sleepPointRealms = new ArrayList<>(listEntities.size());
        for (SleepPoint sleepPoint : listEntities) {
            // Overload resolution picks the domain-to-realm map here because the loop variable is
            // a SleepPoint.
            SleepPointRealm sleepPointRealm = map(sleepPoint);
            if (sleepPointRealm != null) {
                sleepPointRealms.add(sleepPointRealm);
            }
        }
        return sleepPointRealms;
    }
}
