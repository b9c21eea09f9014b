/*
 * Gson model for one locality record: the LCLTY_ID and LCLTY_DSC JSON keys map onto two string
 * fields, which are read and written only through plain getters and setters.
 */
package jalriro.dda.com.ddafeedbacksports.json_models.locality;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jalriro.dda.com.ddafeedbacksports.json.IPoJo;

/**
 * POJO
 */

public class Cargo implements IPoJo {
    @SerializedName("LCLTY_ID")
    @Expose
    private String LCLTYID;
    @SerializedName("LCLTY_DSC")
    @Expose
    private String LCLTYDSC;

    public String getLCLTYID() {
        return LCLTYID;
    }

    public void setLCLTYID(String LCLTYID) {
        this.LCLTYID = LCLTYID;
    }

    public String getLCLTYDSC() {
        return LCLTYDSC;
    }

    public void setLCLTYDSC(String LCLTYDSC) {
        this.LCLTYDSC = LCLTYDSC;
    }


}
