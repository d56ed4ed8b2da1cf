/*
 * Maps content records between the public ContentInfo model and the ContentInfoData database type,
 * passing the same six fields by name in each direction.
 */
package com.brivirel.android.web.internal.repository.converter

import com.brivirel.android.web.ContentInfo
import com.brivirel.android.web.internal.db.content.ContentInfoData

internal object ContentInfoConverter {

    /**
     * A field added to both types has to be added here and in toModel as well to be carried
     * across.
     */
    fun toDb(src: ContentInfo): ContentInfoData {
        return ContentInfoData(
            webUrl = src.webUrl,
            localPageFile = src.localPageFile,
            lastUpdateTime = src.lastUpdateTime,
            eTag = src.eTag,
            type = src.type,
            version = src.version
        )
    }

    fun toModel(src: ContentInfoData): ContentInfo {
        return ContentInfo(
            webUrl = src.webUrl,
            localPageFile = src.localPageFile,
            lastUpdateTime = src.lastUpdateTime,
            eTag = src.eTag,
            type = src.type,
            version = src.version
        )
    }
}
