/*
 * Room database with one event table at schema version 1; the date converters are registered so
 * that OffsetDateTime columns are stored as text.
 */
package uz.smd.titancontrol.data.local.events_repo

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import uz.smd.titancontrol.data.local.events_repo.model.EventModelData

@Database(
    entities = [EventModelData::class],
    version = 1,
)
@TypeConverters(DateConverterImpl::class)
abstract class EventsDatabase: RoomDatabase() {
    abstract fun dao(): EventsRepositoryDao
}
