/*
 * Holds six text fields of a member's details, each null until its setter runs. Values are kept
 * exactly as given, with no checking, so empty or malformed text passes through unchanged.
 */
package jalriro.dda.com.ddafeedbacksports.json_models;

/**
 * The member's details as UserDetail fills them, sent by UserInfoSaveAPIDataLoader.
 */
public class UserInFoSend {
    private String name;
    private String eMail;
    private String mobile;
    /**
     * The category id is kept as text; the tests pass "3".
     */
    private String categoryid;
    private String address;
    private String localityName;

    public void setName(String name) {
        this.name = name;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocalityName() {
        return localityName;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }
}
