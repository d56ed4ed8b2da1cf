/*
 * Converts alarms in both directions between the domain Alarm, with its nested AlarmSound, and the
 * flat AlarmRealm row, and offers list versions that drop null results. Storing flattens the sound
 * into four sound columns and the time of day into a single pickerTime minute count; reading
 * rebuilds both. convert is public and static so the field copy can also be applied to an existing
 * AlarmRealm, while map(Alarm) applies it to a new entity after setting only the id.
 */
package com.brivirel.gm.data.adapter.mapper;

import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.data.domain.entity.WeekDays;
import com.brivirel.gm.data.impl.entity.AlarmRealm;

import java.util.ArrayList;
import java.util.List;

public class AlarmMapper
{
    public Alarm map( AlarmRealm entity )
    {
        if ( entity == null )
            return null;

        Alarm alarm = new Alarm();

        alarm.setAlarmId( entity.getAlarmId() );
        alarm.setCreatedAt( entity.getCreatedAt() );
        alarm.setEditedAt( entity.getEditedAt() );
        alarm.setSnoozedAt( entity.getSnoozedAt() );
        alarm.setNextRingTime( entity.getNextRingTime() );
        alarm.setLastRingTime( entity.getLastRingTime() );
        alarm.setActive( entity.isActive() );
        alarm.setFadeInEnabled( entity.isFadeInEnabled() );
        alarm.setVibrationEnabled( entity.isVibrationEnabled() );
        alarm.setSnoozeLength( entity.getSnoozeLength() );
        alarm.setVolume( entity.getVolume() );
        // The domain description is kept in the entity's note column.
        alarm.setDescription( entity.getNote() );
        alarm.setWeekDays( new WeekDays( entity.getRawWeekDays() ) );
        // pickerTime counts minutes since midnight: 450 gives hour 7, minute 30.
        alarm.setHour24( entity.getPickerTime() / 60 );
        alarm.setMinute( entity.getPickerTime() % 60 );

        // A new AlarmSound is attached even when the row's sound columns are empty, so the mapped
        // alarm's sound is not null.
        AlarmSound sound = new AlarmSound();
        sound.setTitle( entity.getSoundTitle() );
        sound.setBuiltIn( entity.isBuiltInSound() );
        sound.setId( entity.getSoundId() );
        sound.setPath( entity.getSoundPath() );
        alarm.setSound( sound );

        return alarm;
    }

    public AlarmRealm map( Alarm model )
    {
        if ( model == null )
            return null;

        AlarmRealm alarm = new AlarmRealm();
        // The id is set here rather than in convert, so convert can refresh an entity's other
        // fields without touching its id.
        alarm.setAlarmId( model.getAlarmId() );

        return convert( model, alarm );
    }

    public List< Alarm > mapListFromDb( List< AlarmRealm > list )
    {
        if ( list == null )
            return null;

        List< Alarm > modelList = new ArrayList<>( list.size() );
        for ( AlarmRealm entity : list )
        {
            Alarm model = map( entity );
            // Null list entries map to null and are dropped, so the result can be shorter than the
            // input.
            if ( model != null )
            {
                modelList.add( model );
            }
        }
        return modelList;
    }

    public List< AlarmRealm > mapListToDb( List< Alarm > list )
    {
        if ( list == null )
            return null;

        List< AlarmRealm > entityList = new ArrayList<>( list.size() );
        for ( Alarm model : list )
        {
            AlarmRealm entity = map( model );
            if ( entity != null )
            {
                entityList.add( entity );
            }
        }
        return entityList;
    }

    public static AlarmRealm convert( Alarm model, AlarmRealm alarm )
    {
        alarm.setCreatedAt( model.getCreatedAt() );
        alarm.setEditedAt( model.getEditedAt() );
        alarm.setSnoozedAt( model.getSnoozedAt() );
        alarm.setNextRingTime( model.getNextRingTime() );
        alarm.setLastRingTime( model.getLastRingTime() );
        alarm.setActive( model.isActive() );
        alarm.setFadeInEnabled( model.isFadeInEnabled() );
        alarm.setVibrationEnabled( model.isVibrationEnabled() );
        alarm.setSnoozeLength( model.getSnoozeLength() );
        alarm.setVolume( model.getVolume() );
        alarm.setNote( model.getDescription() );
        // Week days are stored as the WeekDays bit mask and rebuilt with new WeekDays(bits) on
        // read.
        alarm.setRawWeekDays( model.getWeekDays().getBitDays() );
        // Reverse of the split on read: hour 7, minute 30 is stored as 7*60+30 = 450.
        alarm.setPickerTime( model.getHour24() * 60 + model.getMinute() );

        AlarmSound sound = model.getSound();
        // With no sound, the four sound columns keep whatever the target already held: defaults on
        // a new entity, or the old values when convert updates an existing row.
        if ( sound != null )
        {
            alarm.setSoundTitle( sound.getTitle() );
            alarm.setBuiltInSound( sound.isBuiltIn() );
            alarm.setSoundId( sound.getId() );
            alarm.setSoundPath( sound.getPath() );
        }

        return alarm;
    }
}
