/*
 * Stores and reads sleep records in a Realm database, converting between domain Sleep objects and
 * SleepRealm entities through one SleepMapper. Writes such as update, delete and the state or
 * end-time changes run inside RxRealm.transaction and return a Completable. Reads give
 * RxRealm.queryObject or queryList a query function and a separate mapping function, and return an
 * Observable. A new record takes its id from the current highest sleepId plus one, inside the same
 * transaction that inserts it. Completed sleeps are then given a snore count from the SnoreRealm
 * rows that share their sleepId.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.adapter.mapper.SleepMapper;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepState;
import com.brivirel.gm.data.impl.RxRealm;
import com.brivirel.gm.data.impl.entity.SleepRealm;
import com.brivirel.gm.data.impl.entity.SnoreRealm;
import com.brivirel.gm.util.Optional;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class SleepDaoImpl implements SleepDao
{
    /**
     * Converts in both directions; it is the only instance state and is assigned only in the
     * constructor.
     */
    private SleepMapper mapper;

    public SleepDaoImpl( SleepMapper mapper )
    {
        this.mapper = mapper;
    }

    @Override
    public Completable update( Sleep sleep )
    {
        // Runs in one Realm transaction; insertOrUpdate writes the mapped row whether or not a row
        // with its key already exists.
        return RxRealm.transaction( realm -> insertSleep( sleep, realm ) );
    }

    private void insertSleep( Sleep sleep, Realm realm )
    {
        realm.insertOrUpdate( mapper.map( sleep ) );
    }

    @Override
    public Observable< Optional< Sleep > > get( long sleepId )
    {
        // The query and the mapping go to RxRealm separately; toOptionalById wraps whatever
        // SleepRealm the query yields.
        return RxRealm.queryObject( realm -> findSleepRealm( sleepId, realm ),
                                    this::toOptionalById );
    }

    private static SleepRealm findSleepRealm( long sleepId, Realm realm )
    {
        // findFirstAsync returns at once and loads the match in the background, so the object is
        // only meaningful once Realm reports it loaded.
        return realm.where( SleepRealm.class )
                    .equalTo( "sleepId", sleepId )
                    .findFirstAsync();
    }

    private Optional< Sleep > toOptionalById( SleepRealm realm )
    {
        // mapper.map returns null for a null entity, and that null is passed to the Optional
        // constructor as is.
        return new Optional<>( mapper.map( realm ) );
    }

    @Override
    public Single< Sleep > add( Sleep sleep )
    {
        // Id allocation and insert both run on the Realm that RxRealm.single provides, and the
        // emitted Sleep carries the new id.
        return RxRealm.single( realm -> addSleepRecord( sleep, realm ) );
    }

    private Sleep addSleepRecord( Sleep sleep, Realm realm )
    {
        long id;
        // The transaction is opened by hand so that the max-id read and the insert see the same
        // data, with no other write able to take the id in between.
        realm.beginTransaction();
            // Any Throwable goes through realm.cancelTransaction() and is rethrown, so nothing after a failed step
            // is treated as done.
            try {
                Number maxId = realm.where( SleepRealm.class )
                                    .max( "sleepId" );
                // An empty table starts at 1; otherwise the next id is the highest plus one, so
                // stored ids 3 and 7 give 8. Deleted ids below the current maximum are not reused.
                id = (maxId == null) ? 1 : maxId.longValue() + 1;

                SleepRealm sleepRealm = mapper.map( sleep );
                // Whatever id the caller put on sleep is overwritten here.
                sleepRealm.setSleepId(id) ;

                realm.copyToRealm( sleepRealm );

                // sleepRealm stays unmanaged, because copyToRealm returns a separate managed copy.
                // It is mapped before commit, so the returned Sleep holds the assigned id.
                Sleep inserted = mapper.map( sleepRealm );
                realm.commitTransaction();
	            return inserted;
            } catch( Throwable e ) {
	            realm.cancelTransaction();
	            throw e;
            }
    }

    @Override
    public Observable< Optional< Sleep > > getLast()
    {
        // "Last" means the highest sleepId, which under add's numbering is the record added most
        // recently.
        return RxRealm.queryObject( SleepDaoImpl::findLastSleepRealm,
                                    this::toOptionalLast );
    }

    private static SleepRealm findLastSleepRealm( Realm realm )
    {
        Number maxId = realm.where( SleepRealm.class ).max( "sleepId" );

        // On an empty table max gives null, and null is handed to RxRealm in place of a result.
        if ( maxId == null )
        {
            return null;
        }

        // A second query by the found id is needed because max returns only the number, not the
        // row.
        return realm.where( SleepRealm.class )
                    .equalTo( "sleepId", maxId.longValue() )
                    .findFirstAsync();
    }

    private Optional< Sleep > toOptionalLast( SleepRealm realm )
    {
        return new Optional<>( mapper.map( realm ) );
    }

    @Override
    public Observable< List< Sleep > > getList( long[] alarmIds )
    {
        // The values in alarmIds are matched against the sleepId field.
        return RxRealm.queryList(
                realm -> queryByIds( alarmIds, realm ),
                this::mapIdList
        );
    }

    private static RealmResults< SleepRealm > queryByIds( long[] alarmIds, Realm realm )
    {
        // Realm's in() filter takes a Long array, so the primitive ids are boxed one by one.
        Long[] boxed = new Long[alarmIds.length];
        for ( int i = 0; i < alarmIds.length; i++ )
        {
            boxed[i] = alarmIds[i];
        }

        return realm.where( SleepRealm.class )
                    .in( "sleepId", boxed )
                    .findAllAsync();
    }

    private List< Sleep > mapIdList( RealmResults< SleepRealm > list )
    {
        return mapper.mapListFromDb( list );
    }

    @Override
    public Completable delete( long sleepId )
    {
        // Removes every row with that sleepId; if no row matches, the transaction has nothing to
        // delete.
        return RxRealm.transaction( realm -> deleteSleep( sleepId, realm ) );
    }

    @Override
    public Observable< List< Sleep > > queryCompleted()
    {
        // Two stages: the query maps COMPLETED rows to Sleep objects, then fillSnoresCount fills
        // in snore counts on each emitted list before subscribers receive it.
        return RxRealm.queryList( SleepDaoImpl::queryCompletedSleeps,
                                  this::mapCompletedList )
                      .map( this::fillSnoresCount );
    }

    @Override
    public Completable setState( long sleepId, SleepState state )
    {
        // Both setters go through updateSleepById and pass a Consumer that changes one field of
        // the managed row inside the transaction.
        return updateSleepById( sleepId,
                                SleepDaoImpl.applyState( state ) );
    }

    @Override
    public Completable setRealEndTime( long sleepId, long realEndTime )
    {
        return updateSleepById( sleepId,
                                SleepDaoImpl.applyEndTime( realEndTime ) );
    }

    private static RealmResults< SleepRealm > queryCompletedSleeps( Realm realm )
    {
        // The state is stored as its name string, so the filter compares against
        // SleepState.COMPLETED.getName().
        return realm.where( SleepRealm.class ).equalTo( "stateName", SleepState.COMPLETED.getName() ).findAllAsync();
    }

    private List< Sleep > mapCompletedList( RealmResults< SleepRealm > sleepRealms )
    {
        return mapper.mapListFromDb( sleepRealms );
    }

    /**
     * The end time is captured now and applied later to the row found inside the transaction.
     */
    private static Consumer< SleepRealm > applyEndTime( long realEndTime )
    {
        return sleep -> SleepDaoImpl.setRealEndTime( realEndTime, sleep );
    }

    private static void setRealEndTime( long realEndTime, SleepRealm sleep )
    {
        // The real end time is stored in the entity's endTime field.
        sleep.setEndTime( realEndTime );
    }

    private static Consumer< SleepRealm > applyState( final SleepState state )
    {
        return sleep -> SleepDaoImpl.setState( state, sleep );
    }

    private static void setState( final SleepState state, final SleepRealm sleep )
    {
        // Stored by name, which is the form queryCompletedSleeps filters on and SleepMapper reads
        // back through SleepState.fromName.
        sleep.setStateName( state.getName() );
    }

    private static void consumeSleepById( long sleepId, Consumer< SleepRealm > onConsume, Realm realm ) throws Exception
    {
        // Uses a synchronous findFirst because the Consumer must act on a loaded row within this
        // transaction; an unknown id is skipped without any error from this method.
        SleepRealm realmSleep = realm.where( SleepRealm.class ).equalTo( "sleepId", sleepId ).findFirst();
        if ( realmSleep != null )
        {
            onConsume.accept( realmSleep );
        }
    }

    private static void deleteSleep( long sleepId, Realm realm )
    {
        // findAll removes every row that shares the id, not only the first.
        final RealmResults< SleepRealm > results = realm.where( SleepRealm.class ).equalTo( "sleepId", sleepId ).findAll();
        results.deleteAllFromRealm();
    }

    private List< Sleep > fillSnoresCount( List< Sleep > sleeps )
    {
        for ( Sleep sleep : sleeps )
        {
            // Each sleep gets its own RxRealm.single, awaited with blockingGet on the calling
            // thread, so a list of N sleeps runs N count queries one after another.
            Single< Integer > single = RxRealm.single( realm -> SleepDaoImpl.countSnores( sleep, realm ) );
            Integer count = single.blockingGet();
            // Mutates the Sleep objects in place; the same list is returned, not a copy.
            sleep.setSnoresCount( count );
        }

        return sleeps;
    }

    private static Integer countSnores( Sleep sleep, Realm realm )
    {
        // Realm's count is a long, narrowed to int here.
        return (int) realm.where( SnoreRealm.class ).equalTo( "sleepId", sleep.getSleepId() ).count();
    }

    private Completable updateSleepById( long sleepId, Consumer< SleepRealm > onConsume )
    {
        return RxRealm.transaction(
                realm -> consumeSleepById( sleepId, onConsume, realm ) // Expected to modify consumed sleep.
        );
    }
}
