/*
 * Write-only paging values that Gson serialises into a messages request. Both default to 0 until
 * set.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;

/**
 * The paging of a messages graph request.
 */
public class MailMessagePhoenix {

    @Expose
    private int limit;

    @Expose
    private int offset;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
