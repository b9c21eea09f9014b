/*
 * Gson model for a scheme entry with an integer SCHEMEID and a string SCHEMENAME. No
 * @SerializedName is given, so Gson matches JSON keys to these exact uppercase field names.
 */
package jalriro.dda.com.ddafeedbacksports.json_models.scheme;

import com.google.gson.annotations.Expose;

import jalriro.dda.com.ddafeedbacksports.json.IPoJo;

/**
 * POJO
 */

public class Cargo implements IPoJo {
    @Expose
    private Integer SCHEMEID;
    @Expose
    private String SCHEMENAME;

    public Integer getSCHEMEID() {
        return SCHEMEID;
    }

    public void setSCHEMEID(Integer SCHEMEID) {
        this.SCHEMEID = SCHEMEID;
    }

    public String getSCHEMENAME() {
        return SCHEMENAME;
    }

    public void setSCHEMENAME(String SCHEMENAME) {
        this.SCHEMENAME = SCHEMENAME;
    }


}
