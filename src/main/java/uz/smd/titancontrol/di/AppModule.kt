/*
 * Declares Hilt singleton-component providers: one Room events database, its DAO, a shared Gson,
 * and bindings from the events repository and file helper interfaces to their implementations.
 * Hilt builds each argument, so each binding only hands back the given implementation under its
 * interface type.
 */
package uz.smd.titancontrol.di

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import uz.smd.titancontrol.data.local.FileHelperImpl
import uz.smd.titancontrol.data.local.FileHelperImplNew
import uz.smd.titancontrol.data.local.events_repo.EventsDatabase
import uz.smd.titancontrol.data.local.events_repo.EventsRepositoryDao
import uz.smd.titancontrol.data.local.events_repo.EventsRepositoryImpl
import uz.smd.titancontrol.domain.event_repo.EventsRepository
import uz.smd.titancontrol.utils.components.uploading.FileHelper
import uz.smd.titancontrol.utils.components.uploading.FileHelperNew

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Volatile
    private var database: EventsDatabase? = null

    /**
     * One database per process: UploadingService calls this directly, and sharing the instance
     * lets Room's change notifications reach the screens when the service writes.
     */
    @Singleton
    @Provides
    fun provideDB(@ApplicationContext context: Context): EventsDatabase =
        database ?: synchronized(this) {
            // Rechecked under the lock so two threads racing past the first null check still build
            // only one database.
            database ?: Room.databaseBuilder(
                context.applicationContext,
                EventsDatabase::class.java,
                "events_database"
            ).build().also { database = it }
        }

    /**
     * Not scoped: every injection asks the shared database for its DAO.
     */
    @Provides
    fun provideDao(eventsDatabase: EventsDatabase): EventsRepositoryDao = eventsDatabase.dao()

    @Singleton
    @Provides
    fun provideGenericGson(): Gson = Gson()

    @Provides
    fun provideEventsRepository(repository: EventsRepositoryImpl): EventsRepository = repository

    @Provides
    fun provideFileHelper(fileHelper: FileHelperImpl): FileHelper = fileHelper

    @Provides
    fun provideFileHelperNew(fileHelper: FileHelperImplNew): FileHelperNew = fileHelper
}
