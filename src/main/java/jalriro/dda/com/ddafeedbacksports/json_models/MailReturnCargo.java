package jalriro.dda.com.ddafeedbacksports.json_models;

import com.google.gson.annotations.Expose;

import jalriro.dda.com.ddafeedbacksports.json.IPoJo;

/**
 * Two digits as text: mail sent, then message sent ("11", "10", "01", "00"). Kept as text so that
 * "01" keeps its leading zero.
 */
public class MailReturnCargo implements IPoJo {

    @Expose
    private String cargo;

    public String getCargo() {
        return cargo;
    }
}
