package com.dradaria.ccemeasure.retro;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope: a response code, a message and the data of the call.
 */
public class ResponseBody<T> {

    @SerializedName("responseCode")
    private int responseCode;

    @SerializedName("responseMessage")
    private String responseMessage;

    @SerializedName("data")
    private T data;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public T getData() {
        return data;
    }
}
