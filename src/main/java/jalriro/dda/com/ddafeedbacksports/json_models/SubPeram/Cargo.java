/*
 * Gson model for one parameter, with @SerializedName binding each field to its upper-case key,
 * which overrides the converter's underscore naming policy. The sub-parameter id, name and flag
 * are typed Object, so Gson fills them with whatever JSON type arrives: a Double for any number, a
 * String for text, or null when the key is absent.
 */
package jalriro.dda.com.ddafeedbacksports.json_models.SubPeram;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jalriro.dda.com.ddafeedbacksports.json.IPoJo;

public class Cargo implements IPoJo {

    @SerializedName("PARAMETERID")
    @Expose
    private Integer PARAMETERID;
    @SerializedName("PARAMETERNAME")
    @Expose
    private String PARAMETERNAME;
    @SerializedName("SUBPARAMETERID")
    @Expose
    private Object SUBPARAMETERID;
    @SerializedName("SUBPARAMETERNAME")
    @Expose
    private Object SUBPARAMETERNAME;
    @SerializedName("FLAG")
    @Expose
    private Object FLAG;

    public Integer getPARAMETERID() {
        return PARAMETERID;
    }

    public void setPARAMETERID(Integer PARAMETERID) {
        this.PARAMETERID = PARAMETERID;
    }

    public String getPARAMETERNAME() {
        return PARAMETERNAME;
    }

    public void setPARAMETERNAME(String PARAMETERNAME) {
        this.PARAMETERNAME = PARAMETERNAME;
    }

    /**
     * Because a number lands in an Object field as a Double, an id of 12 reads back as 12.0. This
     * getter cuts at the last dot, so it returns the String "12". A value with no dot, or null, is
     * returned unchanged in its original type, so callers get either a String or the raw object.
     */
    public Object getSUBPARAMETERID() {
        return SUBPARAMETERID != null && SUBPARAMETERID.toString().contains(".") ?  SUBPARAMETERID.toString().substring(0,SUBPARAMETERID.toString().lastIndexOf(".")) : SUBPARAMETERID;
    }

    public void setSUBPARAMETERID(Object SUBPARAMETERID) {
        this.SUBPARAMETERID = SUBPARAMETERID;
    }

    public Object getSUBPARAMETERNAME() {
        return SUBPARAMETERNAME;
    }

    public void setSUBPARAMETERNAME(Object SUBPARAMETERNAME) {
        this.SUBPARAMETERNAME = SUBPARAMETERNAME;
    }

    public Object getFLAG() {
        return FLAG;
    }

    public void setFLAG(Object FLAG) {
        this.FLAG = FLAG;
    }

}
