/*
 * Opens CommonDatabase through CommonDatabaseProvider on a fresh Koin application that holds only
 * the Android context. One test updates the SLIDE transition type in the database shipped with the
 * app. The other first writes a version-1 database named common with the framework helper, so that
 * the provider must migrate it when it opens the file, then checks the migrated rows.
 */
package com.ralvalix.ce.common_ui.data.source.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternal
import org.koin.core.parameter.emptyParametersHolder
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CommonDatabaseProvider
import unnamed.TransitionTypeEntity.TransitionType

@RunWith(RobolectricTestRunner::class)
class CommonDatabaseTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * scopeRegistry is marked KoinInternal, so the opt-in is needed to reach the root scope.
     */
    @OptIn(KoinInternal::class)
    private fun open(): CommonDatabase {
        val koin = koinApplication { androidContext(app) }.koin
        // The provider is called with the root scope and no parameters.
        return CommonDatabaseProvider(koin.scopeRegistry.rootScope, emptyParametersHolder())
    }

    @Test
    fun updatesATransitionTypeOfTheBundledDatabase() = runBlocking {
        val dao = open().shotDao()
        // single fails if SLIDE is missing or appears twice.
        val slide = dao.getAll().single { it.type == TransitionType.SLIDE }
        dao.updateTransitionType(slide.copy(durationMs = 1200, reverse = true))
        assertEquals(slide.copy(durationMs = 1200, reverse = true), dao.getAll().single { it.type == TransitionType.SLIDE })
    }

    @Test
    fun migratesAVersionOneDatabase() {
        // Version 1: transition_type with type and duration only.
        val v1 = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(app).name("common")
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE transition_type (type INTEGER NOT NULL, duration_ms INTEGER NOT NULL, PRIMARY KEY(type))")
                        // Two rows: type 0 with duration 1 and type 1 with duration 300.
                        db.execSQL("INSERT INTO transition_type VALUES (0, 1), (1, 300)")
                    }
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )
        // Opening writably runs onCreate and writes the file; closing it releases the file before
        // the provider opens it.
        v1.writableDatabase
        v1.close()

        val rows = runBlocking { open().shotDao().getAll() }
        // After migration every TransitionType value has a row, in declaration order.
        assertEquals(TransitionType.values().toList(), rows.map { it.type })
        // Type 0 had 1 and now has 500, type 1 keeps its 300, and the three added types get 500.
        assertEquals(listOf(500, 300, 500, 500, 500), rows.map { it.durationMs })
        // The added types get the bundled database's feathering and no reverse.
        assertEquals(listOf(10, 10, 10), rows.drop(2).map { it.featheringWidth })
        assertEquals(listOf(false, false, false), rows.drop(2).map { it.reverse })
    }
}
