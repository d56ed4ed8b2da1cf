/*
 * Copies music track fields one to one between the domain MusicTrack and the MusicTrackRealm
 * entity, with list versions for both directions. Each single map returns null for null input. The
 * list versions return null for a null list and keep null elements as null entries, so a non-null
 * result has the same size as the input.
 */
package com.brivirel.gm.data.adapter.mapper;

import com.brivirel.gm.data.domain.entity.MusicTrack;
import com.brivirel.gm.data.impl.entity.MusicTrackRealm;

import java.util.ArrayList;
import java.util.List;

public class MusicTrackMapper
{
	public MusicTrack map( MusicTrackRealm entity )
	{
		if ( entity == null )
			return null;

		MusicTrack musicTrack = new MusicTrack();

		musicTrack.setId( entity.getId() );
		musicTrack.setPath( entity.getPath() );
		musicTrack.setArtist( entity.getArtist() );
		musicTrack.setTrackName( entity.getTrackName() );
		musicTrack.setImagePath( entity.getImagePath() );
		musicTrack.setOrder( entity.getOrder() );
		musicTrack.setTemporaryFile( entity.isTemporaryFile() );

		return musicTrack;
	}

	public MusicTrackRealm map( MusicTrack model )
	{
		if ( model == null )
			return null;

		MusicTrackRealm musicTrack = new MusicTrackRealm();

		musicTrack.setId( model.getId() );
		musicTrack.setPath( model.getPath() );
		musicTrack.setArtist( model.getArtist() );
		musicTrack.setTrackName( model.getTrackName() );
		musicTrack.setImagePath( model.getImagePath() );
		musicTrack.setOrder( model.getOrder() );
		musicTrack.setTemporaryFile( model.isTemporaryFile() );

		return musicTrack;
	}

	public List< MusicTrack > mapFromDb( List< MusicTrackRealm > list )
	{
		if ( list == null )
			return null;

		List< MusicTrack > modelList = new ArrayList<>( list.size() );
		for ( MusicTrackRealm entity : list )
		{
			MusicTrack model = map( entity );
			// Null entries are not filtered out, so position i of the result matches position i of
			// the input.
			modelList.add( model );
		}
		return modelList;
	}

	public List< MusicTrackRealm > mapToDb( List< MusicTrack > list )
	{
		if ( list == null )
			return null;

		List< MusicTrackRealm > entityList = new ArrayList<>( list.size() );
		for ( MusicTrack model : list )
		{
			MusicTrackRealm entity = map( model );
			entityList.add( entity );
		}
		return entityList;
	}
}
