/*
 * Converts sleep records between the domain Sleep and the SleepRealm entity, copying every timing,
 * timezone and duration field directly. Enums are stored by name: state and quality are written
 * with getName and read back with fromName, and a null enum is written as a null name. The list
 * versions map element by element, keep null elements as null, and return null for a null list.
 * SleepDaoImpl uses map in both directions and mapListFromDb for its query results.
 */
package com.brivirel.gm.data.adapter.mapper;

import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.gm.data.domain.entity.SleepState;
import com.brivirel.gm.data.impl.entity.SleepRealm;

import java.util.ArrayList;
import java.util.List;

public class SleepMapper
{

    public Sleep map( SleepRealm entity )
    {
        if ( entity == null )
            return null;

        Sleep sleep = new Sleep();

        sleep.setSleepId( entity.getSleepId() );
        sleep.setStartTime( entity.getStartTime() );
        sleep.setEndTime( entity.getEndTime() );
        sleep.setAlarmTime( entity.getAlarmTime() );
        sleep.setAlarmId( entity.getAlarmId() );
        sleep.setSleepGoal( entity.getSleepGoal() );
        sleep.setStartTimezoneOffset( entity.getStartTimezoneOffset() );
        sleep.setEndTimezoneOffset( entity.getEndTimezoneOffset() );
        sleep.setStartTimezone( entity.getStartTimezone() );
        sleep.setEndTimezone( entity.getEndTimezone() );
        sleep.setSleepTime( entity.getSleepTime() );
        sleep.setSleepDebt( entity.getSleepDebt() );
        sleep.setAwakeDuration( entity.getAwakeDuration() );
        sleep.setLiteDuration( entity.getLiteDuration() );
        sleep.setDeepDuration( entity.getDeepDuration() );
        sleep.setRemDuration( entity.getRemDuration() );
        sleep.setNoDataDuration( entity.getNoDataDuration() );
        // A stored null name, as written by map(Sleep) for a missing state or quality, is passed
        // straight to fromName.
        sleep.setState( SleepState.fromName( entity.getStateName() ) );
        sleep.setSleepQuality( SleepQuality.fromName( entity.getQualityName() ) );

        return sleep;
    }

    public SleepRealm map( Sleep model )
    {
        if ( model == null )
            return null;

        SleepRealm sleep = new SleepRealm();

        // The id is copied as is; SleepDaoImpl.add then overwrites it with its own next id.
        sleep.setSleepId( model.getSleepId() ) ;
        sleep.setStartTime( model.getStartTime() ) ;
        sleep.setEndTime( model.getEndTime() ) ;
        sleep.setAlarmTime( model.getAlarmTime() ) ;
        sleep.setAlarmId( model.getAlarmId() ) ;
        sleep.setSleepGoal( model.getSleepGoal() ) ;
        sleep.setStartTimezoneOffset( model.getStartTimezoneOffset() ) ;
        sleep.setEndTimezoneOffset( model.getEndTimezoneOffset() ) ;
        sleep.setStartTimezone( model.getStartTimezone() ) ;
        sleep.setEndTimezone( model.getEndTimezone() ) ;
        sleep.setSleepTime( model.getSleepTime() ) ;
        sleep.setSleepDebt( model.getSleepDebt() ) ;
        sleep.setAwakeDuration( model.getAwakeDuration() ) ;
        sleep.setLiteDuration( model.getLiteDuration() ) ;
        sleep.setDeepDuration( model.getDeepDuration() ) ;
        sleep.setRemDuration( model.getRemDuration() ) ;
        sleep.setNoDataDuration( model.getNoDataDuration() ) ;
        // The null checks let a Sleep without a state or quality still be stored.
        sleep.setStateName( model.getState()!=null ? model.getState().getName() : null ) ;
        sleep.setQualityName( model.getSleepQuality()!=null ? model.getSleepQuality().getName() : null ) ;

        return sleep;
    }

    public List<Sleep> mapListFromDb( List <SleepRealm> list )
    {
        if (list == null)
        {
            return null;
        }

        List< Sleep > modelList = new ArrayList<>( list.size() );
        for ( SleepRealm entity : list )
        {
            Sleep model = map( entity );
            // A null entity maps to a null model, which stays in the list.
            modelList.add( model );
        }
        return modelList;
    }

    public List<SleepRealm> mapListToDb( List <Sleep> list )
    {
        if (list == null)
        {
            return null;
        }

        List< SleepRealm > realmList = new ArrayList<>( list.size() );
        for ( Sleep model : list )
        {
            SleepRealm realm = map( model );
            realmList.add( realm );
        }
        return realmList;
    }
}
