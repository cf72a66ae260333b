/*
 * Holds the funnel texts as parallel string arrays, one per choice kind. A stored numeric id is
 * the array index, so id 2 of religion reads religion[2]; a missing key leaves that array null.
 */
package tn.network.core.models.data.funnel;

import com.google.gson.annotations.Expose;

/**
 * The texts of each funnel choice, indexed by the choice's numeric id.
 */
public class FunnelLabels {

    @Expose
    private String[] naughtyMode;

    @Expose
    private String[] religion;

    @Expose
    private String[] race;

    @Expose
    private String[] photoLevel;

    public String[] getNaughtyMode() {
        return naughtyMode;
    }

    public String[] getReligion() {
        return religion;
    }

    public String[] getRace() {
        return race;
    }

    public String[] getPhotoLevel() {
        return photoLevel;
    }
}
