/*
 * Reads and writes the transaction manager's two tables directly on the writable SQLite database
 * behind the Room open helper. PurchaseDataDao maps PurchaseDataDbo to and from purchase_data
 * rows: enums are stored by name, purposes as JSON through Gson with the InAppPurpose adapters,
 * and booleans as 1 or 0. Its reads all go through one private query helper that adds an optional
 * WHERE clause. NextTimeToCheckDao reads and writes the next check time. Neither DAO opens a
 * transaction of its own.
 */
package com.brivirel.android.transaction.manager.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase.Companion.NEXT_TIME_TO_CHECK
import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase.Companion.PURCHASE_DATA
import com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo
import com.brivirel.android.transaction.manager.model.data.InAppPurpose
import com.brivirel.android.transaction.manager.model.data.InAppPurposeDeserializer
import com.brivirel.android.transaction.manager.model.data.InAppPurposeSerializer
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.verification.data.Status
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * Reads and writes purchase_data. Rows are keyed by product id; an insert replaces a row with the
 * same id.
 */
class PurchaseDataDao internal constructor(private val database: RoomDatabase) {

    /**
     * Fetched on each use rather than kept, so each call gets the database from the open helper at
     * that moment.
     */
    private val db get() = database.openHelper.writableDatabase

    private fun query(selection: String? = null, vararg args: String): List<PurchaseDataDbo> {
        // For example, query("product_id = ?", "abc") runs SELECT * FROM `purchase_data` WHERE
        // product_id = ? with "abc" bound; with no selection, every row is read.
        val sql = "SELECT * FROM `$PURCHASE_DATA`" + (selection?.let { " WHERE $it" } ?: "")
        // The sequence ends at the first null, which comes when moveToNext fails, and use closes
        // the cursor afterwards.
        return db.query(sql, args).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.toPurchaseDataDbo() else null }.toList()
        }
    }

    /**
     * The row with that product id, or null when none exists.
     */
    fun findPurchaseDataById(productId: String): PurchaseDataDbo? = query("product_id = ?", productId).firstOrNull()

    fun getAllPurchasesData(): List<PurchaseDataDbo> = query()

    /**
     * Matches rows whose stored billing_type equals the name of billingType.
     */
    fun getAllPurchasesData(billingType: BillingType): List<PurchaseDataDbo> =
        query("billing_type = ?", billingType.name)

    /**
     * The purchases the store or the web billing still has.
     */
    fun getPurchasesDataToVerify(): List<PurchaseDataDbo> = query("exist_on_google = 1")

    /**
     * Each purchase is written on its own: an existing row with the same key is replaced, and a
     * failure partway keeps the rows already written.
     */
    fun insertPurchaseData(purchases: List<PurchaseDataDbo>) {
        purchases.forEach { db.insert(PURCHASE_DATA, SQLiteDatabase.CONFLICT_REPLACE, it.toContentValues()) }
    }

    fun updatePurchaseData(purchases: List<PurchaseDataDbo>) {
        purchases.forEach { updatePurchaseData(it) }
    }

    fun updatePurchaseData(purchase: PurchaseDataDbo) {
        // Rewrites the row with the purchase's product id; when no row has that id, nothing
        // changes.
        db.update(PURCHASE_DATA, SQLiteDatabase.CONFLICT_REPLACE, purchase.toContentValues(), "product_id = ?", arrayOf(purchase.productId))
    }

    fun deletePurchaseData(purchase: PurchaseDataDbo) = delete(purchase.productId)

    fun delete(productId: String) {
        // Deleting an id with no row is a no-op.
        db.delete(PURCHASE_DATA, "product_id = ?", arrayOf(productId))
    }

    fun deleteAll() {
        db.delete(PURCHASE_DATA, null, null)
    }

    private fun PurchaseDataDbo.toContentValues() = ContentValues().apply {
        put("product_id", productId)
        put("type", type.name)
        put("purchase_token", purchaseToken)
        put("order_id", orderId)
        put("bundle_id", bundleId)
        put("developer_payload", developerPayload)
        // Booleans are stored as 1 or 0, which toPurchaseDataDbo reads back by comparing the text
        // with "1".
        put("exist_on_google", existOnGoogle)
        put("sdk_version", sdkVersion)
        put("billing_type", billingType.name)
        // Null purposes stay SQL NULL; otherwise the list is stored as JSON text.
        put("purposes", purposes?.let { gson.toJson(it, purposesType) })
        put("subscription_id", subscriptionId)
        put("validation_status", validationStatus.name)
        put("is_active", isActive)
    }

    private fun Cursor.toPurchaseDataDbo(): PurchaseDataDbo {
        // Returns null for SQL NULL and throws if the column is missing. The !! on the required
        // columns below throws on NULL, and valueOf throws on an unknown enum name.
        fun string(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
        return PurchaseDataDbo(
            productId = string("product_id")!!,
            type = PurchaseType.valueOf(string("type")!!),
            purchaseToken = string("purchase_token")!!,
            orderId = string("order_id"),
            bundleId = string("bundle_id")!!,
            developerPayload = string("developer_payload"),
            existOnGoogle = string("exist_on_google") == "1",
            sdkVersion = string("sdk_version"),
            billingType = toBillingType(string("billing_type")!!),
            purposes = string("purposes")?.let { gson.fromJson<List<InAppPurpose>>(it, purposesType) },
            subscriptionId = string("subscription_id"),
            validationStatus = Status.valueOf(string("validation_status")!!),
            isActive = string("is_active") == "1"
        )
    }

    /**
     * Any name other than Google or Huawei becomes a Web billing type that carries the stored
     * name.
     */
    private fun toBillingType(name: String): BillingType = when (name) {
        BillingType.Google.name -> BillingType.Google
        BillingType.Huawei.name -> BillingType.Huawei
        else -> BillingType.Web(name)
    }

    private companion object {
        /**
         * The TypeToken keeps the list's element type, so Gson builds InAppPurpose objects through
         * the registered deserializer instead of generic maps.
         */
        val purposesType = object : TypeToken<List<InAppPurpose>>() {}.type
        val gson = GsonBuilder()
            .registerTypeAdapter(InAppPurpose::class.java, InAppPurposeSerializer())
            .registerTypeAdapter(InAppPurpose::class.java, InAppPurposeDeserializer())
            .create()
    }
}

/**
 * Reads and writes next_time_to_check, which holds at most one row.
 */
class NextTimeToCheckDao internal constructor(private val database: RoomDatabase) {

    private val db get() = database.openHelper.writableDatabase

    /**
     * Reads the first row as id and time, or null when the table is empty.
     */
    fun find(): NextTimeToCheckDbo? =
        db.query("SELECT `id`, `next_time_to_check` FROM `$NEXT_TIME_TO_CHECK` LIMIT 1").use {
            if (it.moveToFirst()) NextTimeToCheckDbo(it.getLong(0), it.getLong(1)) else null
        }

    fun insert(nextTimeToCheck: NextTimeToCheckDbo) {
        // Writes only the next_time_to_check column of the given value.
        db.insert(NEXT_TIME_TO_CHECK, SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("next_time_to_check", nextTimeToCheck.nextTimeToCheck)
        })
    }

    fun deleteAll() {
        // Empties the table, so find returns null until the next insert.
        db.delete(NEXT_TIME_TO_CHECK, null, null)
    }
}
