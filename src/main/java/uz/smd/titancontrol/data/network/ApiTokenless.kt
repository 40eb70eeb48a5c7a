/*
 * Posts a refresh value as a form field to user/refresh-token and parses the reply as
 * LoginResponse.
 */
package uz.smd.titancontrol.data.network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import uz.smd.titancontrol.data.model.LoginResponse

interface ApiTokenless {
    @FormUrlEncoded
    @POST("user/refresh-token")
    suspend fun refreshToken(
        @Field("refresh") refresh: String
    ): LoginResponse
}
