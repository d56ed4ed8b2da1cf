/*
 * Operations on stored fixes: batch insert and delete, oldest-first paging, and a live row count.
 */
package com.brivirel.geo.db;

import io.reactivex.Flowable;

import java.util.List;

public interface SdkLocationDao {

    void insertAll(SdkLocation... locationss);

    void delete(List<SdkLocation> locations);

    List<SdkLocation> get(int limit);

    Flowable<Integer> count();
}
