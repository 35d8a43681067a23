/*
 * Builds the Room AppDatabase file "app-database"; on a version change with no migration, Room
 * drops and recreates all tables.
 */
package app.di

import android.app.Application
import androidx.room.Room
import com.velsalix.purplewallpaperhd.data.db.AppDatabase
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.definition.Definition

// Define creation of our Room database
val AppDatabaseDefinition: Definition<AppDatabase> = {
    val context = try {
        // This resolves only when the Koin setup supplied an Android context.
        get<Application>()
    } catch (e: Exception) {
        // Any failure is replaced by this exception, and the original cause is dropped.
        throw MissingAndroidContextException(
            "Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration."
        )
    }

    Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        "app-database"
    )
        .fallbackToDestructiveMigration()
        .build()
}
