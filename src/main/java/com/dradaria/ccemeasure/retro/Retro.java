package com.dradaria.ccemeasure.retro;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the REST client. The server's base URL is the system property "ccemeasure.server"; by
 * default it is the server on this machine.
 */
public class Retro {

    public static final String BASE_URL_PROPERTY = "ccemeasure.server";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8085/";

    public static IRetro getRetroWS() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(IRetro.class);
    }
}
