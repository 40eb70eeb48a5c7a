/*
 * Room queries over local_event_table: suspend writes, blocking single-row lookups, and flows that
 * emit again whenever the table changes.
 */
package uz.smd.titancontrol.data.local.events_repo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import uz.smd.titancontrol.data.local.events_repo.model.EventModelData

@Dao
interface EventsRepositoryDao {

    /**
     * Because of IGNORE, a row whose key already exists is skipped, and the call then returns -1
     * instead of the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertEvent(event: EventModelData): Long

    @Query("delete from local_event_table where eventId = :id")
    suspend fun deleteEvent(id: Long)

    @Update
    suspend fun updateEvent(event: EventModelData)

    /**
     * Not suspend, so the query blocks the calling thread; it returns null when no row matches.
     */
    @Query("select * from local_event_table where eventId = :id")
    fun getById(id: Long): EventModelData?

    @Query("select * from local_event_table where alarmId = :id")
    fun getByAlarmId(id: Long): EventModelData?

    @Query("select * from local_event_table where errorCode = 2 order by joined_date desc")
    fun getErrorState(): Flow<List<EventModelData>>

    /**
     * Returns the same rows as getErrorState, but as a one-time snapshot with no ordering.
     */
    @Query("select * from local_event_table where errorCode = 2")
    fun getErrorStateList(): List<EventModelData>

    @Query("select * from local_event_table order by joined_date desc")
    fun getAllEvents(): Flow<List<EventModelData>>

    /**
     * Leaves out errorCode 0 and 2, so only the other codes count as error events here.
     */
    @Query("select * from local_event_table where errorCode!=0 and errorCode !=2 order by joined_date desc")
    fun getErrorEvents(): Flow<List<EventModelData>>
}
