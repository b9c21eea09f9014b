/*
 * Gson model for a user profile record, with an integer id, several string contact and address
 * fields, and an untyped user type. No field has @SerializedName, so each JSON key must match the
 * uppercase field name exactly, or that field stays null.
 */
package jalriro.dda.com.ddafeedbacksports.json_models.user;

import com.google.gson.annotations.Expose;

import jalriro.dda.com.ddafeedbacksports.json.IPoJo;

/**
 * POJO
 */

public class Cargo implements IPoJo {
    /**
     * A boxed Integer, so a missing or null USERID stays null rather than becoming zero.
     */
    @Expose
    private Integer USERID;
    @Expose
    private String APPLICATIONNO;
    @Expose
    private String USERNAME;
    @Expose
    private String EMAILID;
    @Expose
    private String MOBILENO;
    @Expose
    private String ADDRESS;
    @Expose
    private String ALLOTEDFLATADDRESS;
    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds, for example a String, a
     * Double for numbers, a Boolean, or a map or list.
     */
    @Expose
    private Object USERTYPE;

    public Integer getUSERID() {
        return USERID;
    }

    public void setUSERID(Integer USERID) {
        this.USERID = USERID;
    }

    public String getAPPLICATIONNO() {
        return APPLICATIONNO;
    }

    public void setAPPLICATIONNO(String APPLICATIONNO) {
        this.APPLICATIONNO = APPLICATIONNO;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getEMAILID() {
        return EMAILID;
    }

    public void setEMAILID(String EMAILID) {
        this.EMAILID = EMAILID;
    }

    public String getMOBILENO() {
        return MOBILENO;
    }

    public void setMOBILENO(String MOBILENO) {
        this.MOBILENO = MOBILENO;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getALLOTEDFLATADDRESS() {
        return ALLOTEDFLATADDRESS;
    }

    public void setALLOTEDFLATADDRESS(String ALLOTEDFLATADDRESS) {
        this.ALLOTEDFLATADDRESS = ALLOTEDFLATADDRESS;
    }

    /**
     * Returns the raw parsed value, so callers must check its runtime type before using it.
     */
    public Object getUSERTYPE() {
        return USERTYPE;
    }

    public void setUSERTYPE(Object USERTYPE) {
        this.USERTYPE = USERTYPE;
    }

}
