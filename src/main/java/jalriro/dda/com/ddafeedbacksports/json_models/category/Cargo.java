/*
 * One sports complex as read by Gson. Each field is filled only from the JSON key given in
 * @SerializedName, and stays null when that key is absent.
 */
package jalriro.dda.com.ddafeedbacksports.json_models.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jalriro.dda.com.ddafeedbacksports.json.IPoJo;

public class Cargo implements IPoJo {

    @SerializedName("CATEGORYID")
    @Expose
    private String CATEGORYID;
    @SerializedName("CATEGORYNAME")
    @Expose
    private String CATEGORYNAME;

    public String getCATEGORYID() {
        return CATEGORYID;
    }

    public String getCATEGORYNAME() {
        return CATEGORYNAME;
    }
}
