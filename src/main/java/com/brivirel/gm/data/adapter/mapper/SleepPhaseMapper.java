/*
 * Converts between the domain SleepCycle and the stored SleepPhaseRealm in both directions, with
 * list helpers that drop null results. The cycle's sleepId is kept in the entity's alarmId field,
 * and the phase type is stored by name through PhaseType.
 */
package com.brivirel.gm.data.adapter.mapper;

import com.brivirel.gm.data.domain.entity.PhaseType;
import com.brivirel.gm.data.domain.entity.SleepCycle;
import com.brivirel.gm.data.impl.entity.SleepPhaseRealm;

import java.util.ArrayList;
import java.util.List;

public class SleepPhaseMapper
{
    public SleepCycle map( SleepPhaseRealm entity )
    {
        if ( entity == null )
            return null;

        SleepCycle sleepCycle = new SleepCycle();

        // The entity's alarmId holds the cycle's sleepId, and map(SleepCycle) writes it back the
        // same way, so a round trip keeps the value.
        sleepCycle.setSleepId( entity.getAlarmId() );
        sleepCycle.setStartTime( entity.getStartTime() );
        sleepCycle.setEndTime( entity.getEndTime() );
		sleepCycle.setVersion( entity.getVersion() );
	    sleepCycle.setHeight( entity.getHeight() );
        // A missing type name gives a null type without calling PhaseType.fromName.
        sleepCycle.setType( entity.getTypeName() != null ? PhaseType.fromName( entity.getTypeName() ) : null );

        return sleepCycle;
    }

    public SleepPhaseRealm map( SleepCycle model )
    {
        if ( model == null )
            return null;

        SleepPhaseRealm sleepPhase = new SleepPhaseRealm();
		sleepPhase.setVersion( model.getVersion() );
	    sleepPhase.setHeight( model.getHeight() );
        sleepPhase.setAlarmId( model.getSleepId() );
        sleepPhase.setStartTime( model.getStartTime() );
        sleepPhase.setEndTime( model.getEndTime() );
        // There is no null check here, so a cycle must carry a type before it can be stored.
        sleepPhase.setTypeName( model.getType().getName() );

        return sleepPhase;
    }

    public List<SleepCycle> mapListFromDb( List <SleepPhaseRealm> list )
    {
        if (list == null)
        {
            return null;
        }

        List< SleepCycle > modelList = new ArrayList<>( list.size() );
        for ( SleepPhaseRealm entity : list )
        {
            SleepCycle model = map( entity );
            // Null results are dropped, so the result's indexes need not line up with the input's.
            if ( model != null )
            {
                modelList.add( model );
            }
        }
        return modelList;
    }

    public List<SleepPhaseRealm> mapListToDb( List <SleepCycle> list )
    {
        if (list == null)
        {
            return null;
        }

        List< SleepPhaseRealm > realmList = new ArrayList<>( list.size() );
        for ( SleepCycle model : list )
        {
            SleepPhaseRealm realm = map( model );
            if ( realm != null )
            {
                realmList.add( realm );
            }
        }
        return realmList;
    }
}
