package com.talrafen.previewer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the back end's api: an error flag plus the payload.
 */
public class BaseApiResponse<T> {

    @SerializedName("isErr")
    @Expose
    private Boolean isErr;
    @SerializedName("data")
    @Expose
    private T data;

    public Boolean isErr() {
        return isErr;
    }

    public T getData() {
        return data;
    }
}
