/*
 * Declares the Retrofit API for image search: a single multipart POST to the relative path query,
 * resolved against whatever base URL the Retrofit instance that builds this interface was given.
 */
package com.zenvato.alaWad3k.kot.repo.network;

import com.zenvato.alaWad3k.kot.model.network.ImageSearchResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Endpoints {

    /**
     * The image travels as a multipart body part, the credential as the Authorization header, and
     * env and limit as URL query parameters; the returned Call sends nothing until it is executed
     * or enqueued.
     */
    @Multipart
    @POST("query")
    Call<ImageSearchResponse> searchImages(
            @Header("Authorization") String authorization,
            @Query("env") String env,
            @Part MultipartBody.Part imagePart,
            @Query("limit") int limit
    );
}
