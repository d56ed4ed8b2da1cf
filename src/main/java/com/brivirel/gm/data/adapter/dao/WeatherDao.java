/*
 * Contract for hourly weather storage: read the whole stored list, or replace all of it at once.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.domain.entity.WeatherHour;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface WeatherDao
{
	Observable< List< WeatherHour > > getAll();

	Completable replace( List< WeatherHour > hourly );
}
