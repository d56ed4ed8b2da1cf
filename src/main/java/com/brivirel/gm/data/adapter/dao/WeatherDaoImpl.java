/*
 * Keeps hourly weather as WeatherHourRealm rows in Realm and converts them with WeatherMapper.
 * getAll emits every stored hour mapped to domain objects. replace clears the table and inserts
 * the new list within a single transaction.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.adapter.mapper.WeatherMapper;
import com.brivirel.gm.data.domain.entity.WeatherHour;
import com.brivirel.gm.data.impl.RxRealm;
import com.brivirel.gm.data.impl.entity.WeatherHourRealm;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class WeatherDaoImpl implements WeatherDao
{

    private WeatherMapper mapper;

    public WeatherDaoImpl( WeatherMapper mapper )
    {
        this.mapper = mapper;
    }

    @Override
    public Observable< List< WeatherHour > > getAll()
    {
        return RxRealm.queryList( WeatherDaoImpl::queryAllHours,
                                  mapper::mapListFromDb );
    }

    @Override
    public Completable replace( List< WeatherHour > hourly )
    {
        return RxRealm.transaction( realm -> replaceAll( hourly, realm ) );
    }

    private static RealmResults< WeatherHourRealm > queryAllHours( Realm realm )
    {
        return realm.where( WeatherHourRealm.class ).findAllAsync();
    }

    private void replaceAll( List< WeatherHour > hourly, Realm realm )
    {
        // The delete runs first in the same transaction as the insert, so an empty hourly list
        // leaves the table empty rather than unchanged.
        realm.delete( WeatherHourRealm.class );

        List< WeatherHourRealm > realmList = mapper.mapListToDb( hourly );
        realm.insert( realmList );
    }
}
