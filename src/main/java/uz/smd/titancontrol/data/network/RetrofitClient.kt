/*
 * Provides three singleton Retrofit services through Hilt. All three use the same base URL and
 * lenient Gson, and each has its own OkHttpClient with fallback DNS, a no-connection check,
 * Chucker and basic logging. Api and ApiMedia add a bearer header from Prefs to each request, and
 * ApiMedia allows much longer timeouts. ApiTokenless adds no header, and RefreshTokenEx calls it
 * to get new tokens.
 */
@file:JvmName("RetrofitClientKt")

package uz.smd.titancontrol.data.network

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uz.smd.titancontrol.data.local.Prefs

/**
 * The system property titancontrol.baseUrl overrides the default URL. Retrofit's baseUrl rejects a
 * URL whose path does not end in "/", so an override needs that trailing slash.
 */
fun baseUrl(): String {
    return System.getProperty("titancontrol.baseUrl") ?: "https://api.crm-service.example/api/v2/"
}

@Module
@InstallIn(SingletonComponent::class)
object RetrofitClient {

    /**
     * This one Gson instance feeds all three converters. Because it is a var, reassigning it
     * affects only services built afterwards.
     */
    var gson: Gson = GsonBuilder().setLenient().create()

    @Singleton
    @Provides
    fun getApi(@ApplicationContext context: Context): Api {
        // Read and connect timeouts here are 120 seconds each.
        val okHttpClientBuilder = OkHttpClient
            .Builder()
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(120, TimeUnit.SECONDS)
            // Делаем запрос через наш Fallback DNS
            .dns(FallbackDns.get(context))
            .addInterceptor(NoConnectionInterceptor(context))
            .addInterceptor(ChuckerInterceptor.Builder(context).build())
            .addInterceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                // Prefs is read on each request, so a token that RefreshTokenEx saves applies to
                // the next call without rebuilding the client.
                when {
                    Prefs.token.isNotEmpty() -> {
                        requestBuilder.addHeader("Authorization", "Bearer ${Prefs.token}")
                    }

                    // When the access token is empty, for example after cacheToken, the refresh
                    // token goes out as the bearer; with both empty, no header is added.
                    Prefs.refreshToken.isNotEmpty() -> {
                        requestBuilder.addHeader("Authorization", "Bearer ${Prefs.refreshToken}")
                    }
                }
                // OkHttp runs application interceptors in the order they were added. Chucker runs
                // before this one, so Chucker records the request without the Authorization
                // header.
                chain.proceed(requestBuilder.build())
            }
        val loggingInterceptor = HttpLoggingInterceptor()
            .apply {
                // BASIC logs only the request and response lines, not headers or bodies, so tokens
                // in headers do not appear in this log.
                level = HttpLoggingInterceptor.Level.BASIC
            }
        val okHttpClient = okHttpClientBuilder
            .addInterceptor(loggingInterceptor)
            .build()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return retrofit.create(Api::class.java)
    }

    @Singleton
    @Provides
    fun getApiMedia(@ApplicationContext context: Context): ApiMedia {
        // Timeouts here are 1200 seconds, or 20 minutes, ten times those of the Api client.
        val okHttpClientBuilder = OkHttpClient
            .Builder()
            .readTimeout(1200, TimeUnit.SECONDS)
            .connectTimeout(1200, TimeUnit.SECONDS)
            .addInterceptor(NoConnectionInterceptor(context))
            // Делаем запрос через наш Fallback DNS
            .dns(FallbackDns.get(context))
            .addInterceptor(ChuckerInterceptor.Builder(context).build())
            .addInterceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                // The header rule is the same as in getApi: the access token is preferred, the
                // refresh token is the fallback, and with neither no header is added.
                when {
                    Prefs.token.isNotEmpty() -> {
                        requestBuilder.addHeader("Authorization", "Bearer ${Prefs.token}")
                    }

                    Prefs.refreshToken.isNotEmpty() -> {
                        requestBuilder.addHeader("Authorization", "Bearer ${Prefs.refreshToken}")
                    }
                }
                chain.proceed(requestBuilder.build())
            }
        val loggingInterceptor = HttpLoggingInterceptor()
            .apply {
                level = HttpLoggingInterceptor.Level.BASIC
            }
        val okHttpClient = okHttpClientBuilder
            .addInterceptor(loggingInterceptor)
            .build()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return retrofit.create(ApiMedia::class.java)
    }

    @Singleton
    @Provides
    fun getApiTokenless(@ApplicationContext context: Context): ApiTokenless {

        // This client has no Authorization interceptor, so the refresh request sends no bearer
        // header, and the refresh token goes in only as the argument RefreshTokenEx passes.
        val okHttpClientBuilder = OkHttpClient
            .Builder()
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(120, TimeUnit.SECONDS)

            // Делаем запрос через наш Fallback DNS
            .dns(FallbackDns.get(context))
            .addInterceptor(NoConnectionInterceptor(context))
            .addInterceptor(ChuckerInterceptor.Builder(context).build())

        val loggingInterceptor = HttpLoggingInterceptor()
            .apply {
                level = HttpLoggingInterceptor.Level.BASIC
            }
        val okHttpClient = okHttpClientBuilder
            .addInterceptor(loggingInterceptor)
            .build()
        // The base URL and Gson are the same as the other two services, so only the client
        // settings differ.
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return retrofit.create(ApiTokenless::class.java)
    }


}
