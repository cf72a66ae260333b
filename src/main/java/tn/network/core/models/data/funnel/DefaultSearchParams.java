/*
 * Gson model of default search values: naughty mode and religion hold several Property values,
 * race and photo level one each. All four start null, and the setters replace each one whole.
 */
package tn.network.core.models.data.funnel;

import com.google.gson.annotations.Expose;

import tn.network.core.models.data.Property;

public class DefaultSearchParams {

    @Expose
    private Property[] naughtyMode;

    @Expose
    private Property[] religion;

    @Expose
    private Property race;

    @Expose
    private Property photoLevel;

    /**
     * Returns the stored array itself, so writing into its slots changes these defaults.
     */
    public Property[] getNaughtyMode() {
        return naughtyMode;
    }

    public void setNaughtyMode(Property[] naughtyMode) {
        this.naughtyMode = naughtyMode;
    }

    public Property[] getReligion() {
        return religion;
    }

    public void setReligion(Property[] religion) {
        this.religion = religion;
    }

    public Property getRace() {
        return race;
    }

    public void setRace(Property race) {
        this.race = race;
    }

    public Property getPhotoLevel() {
        return photoLevel;
    }

    public void setPhotoLevel(Property photoLevel) {
        this.photoLevel = photoLevel;
    }
}
