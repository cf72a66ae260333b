/*
 * Gson-filled counts of photos accepted and rejected in one upload. Both read 0 when the server
 * omits them.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;

/**
 * How many of the photos sent for upload the server took.
 */
public class PhotoUploadStatusData {

    @Expose
    private int uploaded;

    @Expose
    private int failed;

    public int getUploaded() {
        return uploaded;
    }

    public int getFailed() {
        return failed;
    }
}
