/*
 * Gson model for a member's record: membership number, name, password, category, contact details,
 * validity, audit fields and status values. @SerializedName binds each field to the server's
 * upper-case key and overrides the converter's underscore policy, so a Java field can be renamed
 * as long as its annotation stays. Every getter returns its field unchanged, with no null
 * defaults, so an absent key reads back as null.
 */
package jalriro.dda.com.ddafeedbacksports.json_models.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jalriro.dda.com.ddafeedbacksports.json.IPoJo;

public class Cargo implements IPoJo {

    @SerializedName("MEMBERSHIPNO")
    @Expose
    private String MEMBERSHIPNO;
    @SerializedName("MEMBERNAME")
    @Expose
    private String MEMBERNAME;
    @SerializedName("MEMBERPASSWORD")
    @Expose
    private String MEMBERPASSWORD;
    /**
     * Parsed as an Integer, so a key holding 4 or 4.0 gives 4, while a fractional value such as
     * 4.5 makes parsing fail.
     */
    @SerializedName("CATEGORYID")
    @Expose
    private Integer CATEGORYID;
    @SerializedName("MEMBEREMAILID")
    @Expose
    private String MEMBEREMAILID;
    /**
     * Kept as a String, so a number sent in quotes with a leading zero or plus sign keeps it.
     */
    @SerializedName("MEMBERMOBILENO")
    @Expose
    private String MEMBERMOBILENO;
    @SerializedName("MEMBERADDRESS")
    @Expose
    private String MEMBERADDRESS;
    /**
     * The key has an underscore that the field name drops, but Gson follows the annotation, so
     * MEMBERVALID_UPTO still fills MEMBERVALIDUPTO, and the same holds for the creation,
     * modification and status keys below. Being typed Object, this field and the others like it
     * take whatever JSON type arrives: a String for text, a Double for a number, a map for an
     * object, or null. Callers must check the type before casting.
     */
    @SerializedName("MEMBERVALID_UPTO")
    @Expose
    private Object MEMBERVALIDUPTO;
    @SerializedName("TYPE")
    @Expose
    private String TYPE;
    @SerializedName("CREATION_DATE")
    @Expose
    private Object CREATIONDATE;
    @SerializedName("CREATION_BY")
    @Expose
    private Object CREATIONBY;
    @SerializedName("MODIFICATION_DATE")
    @Expose
    private Object MODIFICATIONDATE;
    @SerializedName("MODIFICATION_BY")
    @Expose
    private Object MODIFICATIONBY;
    @SerializedName("LOGIN_STATUS")
    @Expose
    private Object LOGINSTATUS;
    /**
     * Unlike the other status keys, this one is a String, so a numeric value such as 1 arrives as
     * the text "1".
     */
    @SerializedName("PT_STATUS")
    @Expose
    private String PTSTATUS;
    @SerializedName("BLOCK_STATUS")
    @Expose
    private Object BLOCKSTATUS;

    public String getMEMBERSHIPNO() {
        return MEMBERSHIPNO;
    }

    public void setMEMBERSHIPNO(String MEMBERSHIPNO) {
        this.MEMBERSHIPNO = MEMBERSHIPNO;
    }

    public String getMEMBERNAME() {
        return MEMBERNAME;
    }

    public void setMEMBERNAME(String MEMBERNAME) {
        this.MEMBERNAME = MEMBERNAME;
    }

    public String getMEMBERPASSWORD() {
        return MEMBERPASSWORD;
    }

    public void setMEMBERPASSWORD(String MEMBERPASSWORD) {
        this.MEMBERPASSWORD = MEMBERPASSWORD;
    }

    public Integer getCATEGORYID() {
        return CATEGORYID;
    }

    public void setCATEGORYID(Integer CATEGORYID) {
        this.CATEGORYID = CATEGORYID;
    }

    public String getMEMBEREMAILID() {
        return MEMBEREMAILID;
    }

    public void setMEMBEREMAILID(String MEMBEREMAILID) {
        this.MEMBEREMAILID = MEMBEREMAILID;
    }

    public String getMEMBERMOBILENO() {
        return MEMBERMOBILENO;
    }

    public void setMEMBERMOBILENO(String MEMBERMOBILENO) {
        this.MEMBERMOBILENO = MEMBERMOBILENO;
    }

    public String getMEMBERADDRESS() {
        return MEMBERADDRESS;
    }

    public void setMEMBERADDRESS(String MEMBERADDRESS) {
        this.MEMBERADDRESS = MEMBERADDRESS;
    }

    public Object getMEMBERVALIDUPTO() {
        return MEMBERVALIDUPTO;
    }

    public void setMEMBERVALIDUPTO(Object MEMBERVALIDUPTO) {
        this.MEMBERVALIDUPTO = MEMBERVALIDUPTO;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public Object getCREATIONDATE() {
        return CREATIONDATE;
    }

    public void setCREATIONDATE(Object CREATIONDATE) {
        this.CREATIONDATE = CREATIONDATE;
    }

    public Object getCREATIONBY() {
        return CREATIONBY;
    }

    public void setCREATIONBY(Object CREATIONBY) {
        this.CREATIONBY = CREATIONBY;
    }

    public Object getMODIFICATIONDATE() {
        return MODIFICATIONDATE;
    }

    public void setMODIFICATIONDATE(Object MODIFICATIONDATE) {
        this.MODIFICATIONDATE = MODIFICATIONDATE;
    }

    public Object getMODIFICATIONBY() {
        return MODIFICATIONBY;
    }

    public void setMODIFICATIONBY(Object MODIFICATIONBY) {
        this.MODIFICATIONBY = MODIFICATIONBY;
    }

    public Object getLOGINSTATUS() {
        return LOGINSTATUS;
    }

    public void setLOGINSTATUS(Object LOGINSTATUS) {
        this.LOGINSTATUS = LOGINSTATUS;
    }

    public String getPTSTATUS() {
        return PTSTATUS;
    }

    public void setPTSTATUS(String PTSTATUS) {
        this.PTSTATUS = PTSTATUS;
    }

    public Object getBLOCKSTATUS() {
        return BLOCKSTATUS;
    }

    public void setBLOCKSTATUS(Object BLOCKSTATUS) {
        this.BLOCKSTATUS = BLOCKSTATUS;
    }

}
