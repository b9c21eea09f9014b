/*
 * Gson model for the login response: it holds an exception message, a numeric status and a Body
 * wrapper whose data array lists the returned member rows. Callers reach those rows through
 * getRows rather than through Body.
 */
package jalriro.dda.com.ddafeedbacksports.json_models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jalriro.dda.com.ddafeedbacksports.json.IPoJo;

import java.util.List;

public class LoginReturn implements IPoJo {
    /**
     * The ExceptionMessage key lands in a field named cargo, so getCargo returns the server's
     * error text.
     */
    @SerializedName("ExceptionMessage")
    @Expose
    private String cargo;

    @SerializedName("Body")
    @Expose
    private Body body;
    @SerializedName("Status")
    @Expose
    private Integer status;


    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns null when the response has no Body, so callers must check for null before reading
     * rows.
     */
    public List<Row> getRows() {
        if (body != null) {
            return body.data;
        }
        return null;
    }

    public static class Body {
        @SerializedName("data")
        @Expose
        private List<Row> data;
    }

    public static class Row {
        @SerializedName("MEMBERSHIPNO")
        @Expose
        private String membershipNo;
        @SerializedName("MEMBERNAME")
        @Expose
        private String memberName;
        @SerializedName("MEMBERADDRESS")
        @Expose
        private String address;
        @SerializedName("MEMBERPASSWORD")
        @Expose
        private String memberPassword;
        @SerializedName("CATEGORYID")
        @Expose
        private String categoryId;
        @SerializedName("MEMBEREMAILID")
        @Expose
        private String email;
        @SerializedName("MEMBERMOBILENO")
        @Expose
        private String mobile;


        /**
         * This is the only accessor in Row, so the other member fields are parsed but cannot be
         * read outside this file; the category id comes back as a string.
         */
        public String getCATEGORYID() {
            return categoryId;
        }
    }
}
