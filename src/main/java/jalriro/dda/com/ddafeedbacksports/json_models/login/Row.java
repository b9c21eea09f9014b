/*
 * Gson model holding a single CATEGORYID value parsed as an Integer, while LoginReturn.Row reads
 * the same key as a string.
 */
package jalriro.dda.com.ddafeedbacksports.json_models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jalriro.dda.com.ddafeedbacksports.json.IPoJo;

public class Row implements IPoJo{
    @SerializedName("CATEGORYID")
    @Expose
    private Integer CATEGORYID;

    public Integer getCATEGORYID() {
        return CATEGORYID;
    }

    public void setCATEGORYID(Integer CATEGORYID) {
        this.CATEGORYID = CATEGORYID;
    }
}
